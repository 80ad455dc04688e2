/*
 * Connects a FragmentTopTabIndicate to its inflated views. bind looks up the left and right tab
 * views in source, stores them in the target's fields and routes clicks on both to the target's
 * onClick. unbind clears the two fields.
 */
package com.velviro.common.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenbevel.R;

public class FragmentTopTabIndicate$$ViewBinder<T extends FragmentTopTabIndicate>
    implements ButterKnife.ViewBinder<T>
{
    
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        // findRequiredView fails with this description text if the id is absent, so the inflated
        // layout must contain both tab views.
        view = (View)finder.findRequiredView(source, R.id.id_tab_left_tv, "field 'idTabLeftTv' and method 'onClick'");
        target.idTabLeftTv = (TextView)finder.castView(view, R.id.id_tab_left_tv, "field 'idTabLeftTv'");
        // ButterKnife's debouncing wrapper filters repeated clicks before forwarding them to
        // target.onClick, ahead of the target's own fast-click check.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.id_tab_right_tv, "field 'idTabRightTv' and method 'onClick'");
        target.idTabRightTv = (TextView)finder.castView(view, R.id.id_tab_right_tv, "field 'idTabRightTv'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
    }
    
    @Override
    public void unbind(T target)
    {
        // Only the field references are cleared; the click listeners stay on the views.
        target.idTabLeftTv = null;
        target.idTabRightTv = null;
    }
    
}
