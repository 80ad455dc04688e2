/*
 * Wires the indicator's views to the target's fields by resource id, failing through
 * findRequiredView when a required id is absent from the source. Four clickable layouts are each
 * looked up once, stored in their field and given a debouncing click listener. All four listeners
 * forward to the same target.onClick. unbind clears every field that bind set, so bind must run
 * before the fields are used.
 */
package com.velviro.base.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenbevel.R;

public class MainFragmentIndicator$$ViewBinder<T extends MainFragmentIndicator>
        implements ButterKnife.ViewBinder<T> {
    @Override
    @SuppressWarnings("unchecked")
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The description string is what findRequiredView reports if the id is missing; castView
        // then converts the found view to the field's type.
        target.idTvIndex = finder
                .castView((View) (finder.findRequiredView(source,
                        R.id.id_tv_index, "field 'idTvIndex'")),
                        R.id.id_tv_index, "field 'idTvIndex'");
        target.idNewMgsIndex = finder
                .castView((View) (finder.findRequiredView(source,
                        R.id.id_new_mgs_index, "field 'idNewMgsIndex'")),
                        R.id.id_new_mgs_index, "field 'idNewMgsIndex'");
        // One local holds each clickable layout so the same found instance receives both the field
        // assignment and the click listener.
        View view;
        view = (View) finder.findRequiredView(source, R.id.id_rl_index,
                "field 'idRlIndex' and method 'onClick'");
        target.idRlIndex = finder.castView(view, R.id.id_rl_index,
                "field 'idRlIndex'");
        // DebouncingOnClickListener ignores clicks that follow too closely after an earlier one;
        // target.onClick must tell the four layouts apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.idTvTask = finder.castView((View) (finder.findRequiredView(
                source, R.id.id_tv_task, "field 'idTvTask'")),
                R.id.id_tv_task, "field 'idTvTask'");
        target.idTvWaitDealNum = finder
                .castView((View) (finder.findRequiredView(source,
                        R.id.id_tv_wait_deal_num, "field 'idTvWaitDealNum'")),
                        R.id.id_tv_wait_deal_num, "field 'idTvWaitDealNum'");

        // Second clickable layout, handled the same way as the first: stored in a field, then
        // wired to the shared onClick.
        view = (View) finder.findRequiredView(source, R.id.id_rl_task,
                "field 'idRlTask' and method 'onClick'");
        target.idRlTask = finder.castView(view, R.id.id_rl_task,
                "field 'idRlTask'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.idTvConversation = finder
                .castView((View) (finder.findRequiredView(source,
                        R.id.id_tv_conversation, "field 'idTvConversation'")),
                        R.id.id_tv_conversation, "field 'idTvConversation'");
        target.idTvUnreadMsgNumber = finder
                .castView((View) (finder.findRequiredView(source,
                        R.id.id_tv_unread_msg_number, "field 'idTvUnreadMsgNumber'")),
                        R.id.id_tv_unread_msg_number, "field 'idTvUnreadMsgNumber'");

        // Third clickable layout; its listener also lands in target.onClick.
        view = (View) finder.findRequiredView(source, R.id.id_rl_conversation,
                "field 'idRlConversation' and method 'onClick'");
        target.idRlConversation = finder.castView(view,
                R.id.id_rl_conversation, "field 'idRlConversation'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.idTvMyself = finder
                .castView((View) (finder.findRequiredView(source,
                        R.id.id_tv_myself, "field 'idTvMyself'")),
                        R.id.id_tv_myself, "field 'idTvMyself'");
        target.idNewMgsMyself = finder
                .castView((View) (finder.findRequiredView(source,
                        R.id.id_new_mgs_myself, "field 'idNewMgsMyself'")),
                        R.id.id_new_mgs_myself, "field 'idNewMgsMyself'");
        // Fourth and last clickable layout, paired with the text view and indicator bound just
        // above it.
        view = (View) finder.findRequiredView(source, R.id.id_rl_myself,
                "field 'idRlMyself' and method 'onClick'");
        target.idRlMyself = finder.castView(view, R.id.id_rl_myself,
                "field 'idRlMyself'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulls each bound field so the target stops referring to the views; the click listeners
        // set in bind stay attached to the views themselves.
        target.idTvIndex = null;
        target.idNewMgsIndex = null;
        target.idRlIndex = null;
        target.idTvTask = null;
        target.idTvWaitDealNum = null;
        target.idRlTask = null;
        target.idTvConversation = null;
        target.idTvUnreadMsgNumber = null;
        target.idRlConversation = null;
        target.idTvMyself = null;
        target.idNewMgsMyself = null;
        target.idRlMyself = null;
    }
}
