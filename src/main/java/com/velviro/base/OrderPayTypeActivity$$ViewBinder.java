/*
 * Binds the pay-type screen's views to the activity. Each view is looked up by id in the source
 * and cast into the matching public field of the target. The three payment-row layouts also get a
 * listener that forwards clicks to the activity's onClick. unbind clears the same eight fields
 * that bind set.
 */
package com.velviro.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenbevel.R;

public class OrderPayTypeActivity$$ViewBinder<T extends OrderPayTypeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing from the layout, and the description
        // string is what names the field in that error. castView then casts the found view to the
        // field's declared type, here ImageView.
        view = finder.findRequiredView(source, R.id.id_imgSelectAlipay, "field 'idImgSelectAlipay'");
        target.idImgSelectAlipay = finder.castView(view, R.id.id_imgSelectAlipay, "field 'idImgSelectAlipay'");
        // The description mentions both the field and 'onClick' because this one view feeds both,
        // so a missing layout breaks the field binding and the click wiring together.
        view = finder.findRequiredView(source, R.id.alipay_paytypes_client_rl, "field 'alipayPaytypesClientRl' and method 'onClick'");
        target.alipayPaytypesClientRl = finder.castView(view, R.id.alipay_paytypes_client_rl, "field 'alipayPaytypesClientRl'");
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick. All three
        // rows share the target's single onClick, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.id_imgSelectWeiXin, "field 'idImgSelectWeiXin'");
        target.idImgSelectWeiXin = finder.castView(view, R.id.id_imgSelectWeiXin, "field 'idImgSelectWeiXin'");
        view = finder.findRequiredView(source, R.id.weixin_paytypes_client_rl, "field 'weixinPaytypesClientRl' and method 'onClick'");
        target.weixinPaytypesClientRl = finder.castView(view, R.id.weixin_paytypes_client_rl, "field 'weixinPaytypesClientRl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.id_imgSelectUnion, "field 'idImgSelectUnion'");
        target.idImgSelectUnion = finder.castView(view, R.id.id_imgSelectUnion, "field 'idImgSelectUnion'");
        view = finder.findRequiredView(source, R.id.unionpay_paytypes_client_rl, "field 'unionpayPaytypesClientRl' and method 'onClick'");
        target.unionpayPaytypesClientRl = finder.castView(view, R.id.unionpay_paytypes_client_rl, "field 'unionpayPaytypesClientRl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The commit-order text and the final-money text are bound as fields only. No click
        // listener is attached to either of them here.
        view = finder.findRequiredView(source, R.id.id_tv_commitOrder, "field 'idTvCommitOrder'");
        target.idTvCommitOrder = finder.castView(view, R.id.id_tv_commitOrder, "field 'idTvCommitOrder'");
        view = finder.findRequiredView(source, R.id.id_final_money, "field 'idFinalMoney'");
        target.idFinalMoney = finder.castView(view, R.id.id_final_money, "field 'idFinalMoney'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to the views. The listeners set in
        // bind stay attached to the views themselves.
        target.idImgSelectAlipay = null;
        target.alipayPaytypesClientRl = null;
        target.idImgSelectWeiXin = null;
        target.weixinPaytypesClientRl = null;
        target.idImgSelectUnion = null;
        target.unionpayPaytypesClientRl = null;
        target.idTvCommitOrder = null;
        target.idFinalMoney = null;
    }
}
