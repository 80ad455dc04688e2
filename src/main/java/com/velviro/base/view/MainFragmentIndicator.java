package com.velviro.base.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenbevel.R;

/**
 * 主窗口底部导航
 */
public class MainFragmentIndicator extends LinearLayout implements
        View.OnClickListener {
    private Context context;

    /**
     * May stay null. Clicks then only restyle the tabs.
     */
    private OnIndicateListener onIndicateListener;

    @Bind(R.id.id_tv_index)
    TextView idTvIndex;

    @Bind(R.id.id_new_mgs_index)
    TextView idNewMgsIndex;

    @Bind(R.id.id_rl_index)
    RelativeLayout idRlIndex;

    @Bind(R.id.id_tv_task)
    TextView idTvTask;

    @Bind(R.id.id_tv_wait_deal_num)
    TextView idTvWaitDealNum;

    @Bind(R.id.id_rl_task)
    RelativeLayout idRlTask;

    @Bind(R.id.id_tv_conversation)
    TextView idTvConversation;

    @Bind(R.id.id_tv_unread_msg_number)
    TextView idTvUnreadMsgNumber;

    @Bind(R.id.id_rl_conversation)
    RelativeLayout idRlConversation;

    @Bind(R.id.id_tv_myself)
    TextView idTvMyself;

    @Bind(R.id.id_new_mgs_myself)
    TextView idNewMgsMyself;

    @Bind(R.id.id_rl_myself)
    RelativeLayout idRlMyself;

    public MainFragmentIndicator(Context context, AttributeSet attrs,
                                 int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        // In layout preview the layout is not inflated, so every bound field stays null and the
        // setters below would throw there.
        if (!isInEditMode()) {
            initView();
        }
    }

    public MainFragmentIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        if (!isInEditMode()) {
            initView();
        }
    }

    public MainFragmentIndicator(Context context) {
        super(context);
        this.context = context;

        if (!isInEditMode()) {
            initView();
        }
    }

    public TextView getIdTvUnreadMsgNumber() {
        return idTvUnreadMsgNumber;
    }

    /**
     * Valid only after initView has run, that is, outside edit mode.
     */
    public void setUnreadMsgNumberText(String text) {
        idTvUnreadMsgNumber.setText(text);
    }

    /**
     * 获取 待处理 标签
     */
    public TextView getIdTvWaitDealNum() {
        return idTvWaitDealNum;
    }

    public void setIdTvWaitDealNumText(String text) {
        idTvWaitDealNum.setText(text);
    }
    /**
     * Inflates with attachToRoot true so the tab views become children of this LinearLayout.
     * ButterKnife.bind must come after, because it looks the ids up among those children.
     */
    private void initView() {
        LayoutInflater.from(context).inflate(
                R.layout.ct_linearlayout_main_bottom_control_new, this, true);
        ButterKnife.bind(this);
    }


    /**
     * Each tab maps to a fixed position from 0 to 3, which both the highlight and the listener
     * receive. Keep the two numbers in step when adding a tab.
     */
    @OnClick({R.id.id_rl_index, R.id.id_rl_task, R.id.id_rl_conversation, R.id.id_rl_myself})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_rl_index:
                // The highlight changes before the listener is told, and it changes even when no
                // listener is set.
                clearAndSetTabSelection(0);
                // 通知监听切换
                if (null != onIndicateListener) {
                    onIndicateListener.onIndicate(v, 0);
                }
                break;
            case R.id.id_rl_task:
                clearAndSetTabSelection(1);
                if (null != onIndicateListener) {
                    onIndicateListener.onIndicate(v, 1);
                }
                break;
            case R.id.id_rl_conversation:
                clearAndSetTabSelection(2);
                if (null != onIndicateListener) {
                    onIndicateListener.onIndicate(v, 2);
                }
                break;
            case R.id.id_rl_myself:
                clearAndSetTabSelection(3);
                if (null != onIndicateListener) {
                    onIndicateListener.onIndicate(v, 3);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 切换图片至按下 ，其余置灰
     */
    public void clearAndSetTabSelection(int index) {
        // Every tab is reset first so at most one stays highlighted. An index outside 0 to 3
        // leaves all tabs in the normal style. Calling this directly does not notify the listener.
        resetTabStyles();

        switch (index) {
            case 0:
                idTvIndex.setTextColor(ContextCompat.getColor(context, R.color.blue_title_bar_color));
                idTvIndex.setCompoundDrawablesWithIntrinsicBounds(null,
                        ContextCompat.getDrawable(context, R.drawable.gj_index_press), null, null);
                break;
            case 1:
                idTvTask.setTextColor(ContextCompat.getColor(context, R.color.blue_title_bar_color));
                idTvTask.setCompoundDrawablesWithIntrinsicBounds(null,
                        ContextCompat.getDrawable(context, R.drawable.gj_task_press), null, null);
                break;
            case 2:
                idTvConversation.setTextColor(ContextCompat.getColor(context, R.color.blue_title_bar_color));
                idTvConversation.setCompoundDrawablesWithIntrinsicBounds(null,
                        ContextCompat.getDrawable(context, R.drawable.ct_tab_conversation_press), null, null);
                break;
            case 3:
                idTvMyself.setTextColor(ContextCompat.getColor(context, R.color.blue_title_bar_color));
                idTvMyself.setCompoundDrawablesWithIntrinsicBounds(null,
                        ContextCompat.getDrawable(context, R.drawable.gj_myself_press), null, null);
                break;
        }
    }

    /**
     * 切换所有tab至正常状态
     */
    private void resetTabStyles() {
        // Each tab's normal drawable goes on top, the same side where the pressed drawable is set.
        idTvIndex.setTextColor(ContextCompat.getColor(context, R.color.ct_gray_deep));
        idTvIndex.setCompoundDrawablesWithIntrinsicBounds(null,
                ContextCompat.getDrawable(context, R.drawable.gj_index_normal), null, null);
        idTvTask.setTextColor(ContextCompat.getColor(context, R.color.ct_gray_deep));
        idTvTask.setCompoundDrawablesWithIntrinsicBounds(null,
                ContextCompat.getDrawable(context, R.drawable.gj_task_normal), null, null);
        idTvConversation.setTextColor(ContextCompat.getColor(context, R.color.ct_gray_deep));
        idTvConversation.setCompoundDrawablesWithIntrinsicBounds(null,
                ContextCompat.getDrawable(context, R.drawable.ct_tab_conversation_normal), null, null);
        idTvMyself.setTextColor(ContextCompat.getColor(context, R.color.ct_gray_deep));
        idTvMyself.setCompoundDrawablesWithIntrinsicBounds(null,
                ContextCompat.getDrawable(context, R.drawable.gj_myself_normal), null, null);
    }

    /**
     * 回调接口
     */
    public interface OnIndicateListener {
        /**
         * 回调参数 v 为当前点击的控件
         */
        void onIndicate(View v, int position);
    }

    /**
     * Passing null stops notifications, but clicks still restyle the tabs.
     */
    public void setOnIndicateListener(OnIndicateListener onIndicateListener) {
        this.onIndicateListener = onIndicateListener;
    }

}
