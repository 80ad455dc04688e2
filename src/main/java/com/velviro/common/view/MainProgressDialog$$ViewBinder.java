/*
 * Looks up the message text view and the loading image in the dialog's content and stores them in
 * MainProgressDialog's fields; unbind clears both references.
 */
package com.velviro.common.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenbevel.R;

public class MainProgressDialog$$ViewBinder<T extends MainProgressDialog>
    implements ButterKnife.ViewBinder<T>
{
    
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source)
    {
        View view;
        // Both views are required; a layout missing either id makes bind fail with the given field
        // description.
        view = (View)finder.findRequiredView(source, R.id.loading_msg_tv, "field 'loading_msg_tv'");
        target.loading_msg_tv = (TextView)finder.castView(view, R.id.loading_msg_tv, "field 'loading_msg_tv'");
        view = (View)finder.findRequiredView(source, R.id.loading_img, "field 'loading_img'");
        target.loading_img = (ImageView)finder.castView(view, R.id.loading_img, "field 'loading_img'");
    }
    
    @Override
    public void unbind(T target)
    {
        target.loading_msg_tv = null;
        target.loading_img = null;
    }
    
}
