/*
 * Shows a two-segment tab switch whose left and right text views are inflated from a layout and
 * bound by ButterKnife. A tap passes a fast-click check and restyles both tabs so only the tapped
 * one is highlighted. It then reports index 0 (left) or 1 (right) to the registered
 * TopTabIndicateInterface. Calling clearAndsetTabSelection directly changes the highlight without
 * notifying the listener, for example to set the starting tab.
 */
package com.velviro.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velviro.common.util.CtUtil;
import com.fenbevel.R;

/**
 * [自定义选项卡]
 */
public class FragmentTopTabIndicate extends LinearLayout implements View.OnClickListener
{
    
    private Context context;
    
    @Bind(R.id.id_tab_left_tv)
    TextView idTabLeftTv;
    
    @Bind(R.id.id_tab_right_tv)
    TextView idTabRightTv;
    
    private TopTabIndicateInterface tabClickListener;
    
    public FragmentTopTabIndicate(Context context)
    {
        super(context);
        this.context = context;
        // In the layout editor nothing is inflated or bound, so both tab fields stay null there;
        // the same check is in each constructor.
        if (!isInEditMode())
        {
            initView();
        }
    }
    
    public FragmentTopTabIndicate(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        if (!isInEditMode())
        {
            initView();
        }
    }
    
    public FragmentTopTabIndicate(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.context = context;
        if (!isInEditMode())
        {
            initView();
        }
    }
    
    /**
     * [初始化view]
     */
    private void initView()
    {
        // Attaching to this LinearLayout makes the layout's views its children, which
        // ButterKnife.bind then finds by id to fill the fields and wire the clicks.
        LayoutInflater.from(context).inflate(R.layout.ct_inclued_toptab_bg_layout, this, true);
        ButterKnife.bind(this);
    }
    
    @Override
    @OnClick({R.id.id_tab_left_tv, R.id.id_tab_right_tv})
    public void onClick(View v)
    {
        if (CtUtil.isFastDoubleClick())
        {
            return;
        }
        
        // A listener must be set through setTabClickListener before the first tab tap, since both
        // branches call it without a null check.
        switch (v.getId())
        {
            case R.id.id_tab_left_tv:
                clearAndsetTabSelection(0);
                tabClickListener.onTabClickListener(v, 0);
                break;
            case R.id.id_tab_right_tv:
                clearAndsetTabSelection(1);
                tabClickListener.onTabClickListener(v, 1);
                break;
            
            default:
                break;
        }
    }
    
    /**
     * 设置tab选中显示
     */
    public void clearAndsetTabSelection(int index)
    {
        // Both tabs go back to white text and normal backgrounds first, so after index 0 or 1 only
        // that tab is highlighted; any other index leaves neither highlighted.
        this.resetTabs();
        switch (index)
        {
            case 0:
                idTabLeftTv.setTextColor(context.getResources().getColor(R.color.blue_title_bar_color));
                idTabLeftTv.setBackgroundResource(R.drawable.ct_bg_toptab_shape_left_press);
            break;
            case 1:
                idTabRightTv.setTextColor(context.getResources().getColor(R.color.blue_title_bar_color));
                idTabRightTv.setBackgroundResource(R.drawable.ct_bg_toptab_shape_right_press);
            break;
            
            default:
            break;
        }
    }
    
    /**
     * 重置tab背景
     */
    private void resetTabs()
    {
        idTabLeftTv.setTextColor(context.getResources().getColor(R.color.ct_white));
        idTabLeftTv.setBackgroundResource(R.drawable.ct_bg_toptab_shape_left_normal);
        idTabRightTv.setTextColor(context.getResources().getColor(R.color.ct_white));
        idTabRightTv.setBackgroundResource(R.drawable.ct_bg_toptab_shape_right_normal);
    }
    
    /**
     * Callback for tab taps; index is 0 for the left tab and 1 for the right.
     */
    public interface TopTabIndicateInterface
    {
        void onTabClickListener(View v, int index);
    }
    
    public void setTabClickListener(TopTabIndicateInterface tabClickListener)
    {
        this.tabClickListener = tabClickListener;
    }
    
    public TextView getIdTabLeftTv()
    {
        return idTabLeftTv;
    }
    
    /**
     * Replacing a tab view here changes which view later highlight calls restyle, but it does not
     * attach the click handling to the new view.
     */
    public void setIdTabLeftTv(TextView idTabLeftTv)
    {
        this.idTabLeftTv = idTabLeftTv;
    }
    
    public TextView getIdTabRightTv()
    {
        return idTabRightTv;
    }
    
    public void setIdTabRightTv(TextView idTabRightTv)
    {
        this.idTabRightTv = idTabRightTv;
    }
}
