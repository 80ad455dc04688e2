/*
 * Wires the order-confirmation screen's views into an OrderAffirmByGeneralActivity. bind looks up
 * each view by resource id in the given source, casts it to the target field's type and stores it.
 * For seven of those views it also attaches a click listener that forwards to target.onClick, so
 * that one method receives taps from the consignee row, the commit button, the three payment-type
 * rows, the maintenance row and the booking-address row. unbind clears the same twenty-two fields,
 * so bind must run before the activity reads them.
 */
package com.velviro.shop.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenbevel.R;

/**
 * Typed on T so that any subclass of OrderAffirmByGeneralActivity can be bound with the same field
 * writes; the fields must be non-private for these direct assignments to compile.
 */
public class OrderAffirmByGeneralActivity$$ViewBinder<T extends com.velviro.shop.activity.OrderAffirmByGeneralActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder hides where views come from, and source is the object it searches. Every lookup below
   * is required, so a layout lacking any of these ids makes the whole bind throw instead of
   * leaving a field null.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is used only in the error message when the lookup or the cast fails.
    view = finder.findRequiredView(source, R.id.id_ConsigneeName, "field 'idConsigneeName'");
    target.idConsigneeName = finder.castView(view, R.id.id_ConsigneeName, "field 'idConsigneeName'");
    view = finder.findRequiredView(source, R.id.id_ConsigneePhone, "field 'idConsigneePhone'");
    target.idConsigneePhone = finder.castView(view, R.id.id_ConsigneePhone, "field 'idConsigneePhone'");
    view = finder.findRequiredView(source, R.id.id_ConsigneeAddress, "field 'idConsigneeAddress'");
    target.idConsigneeAddress = finder.castView(view, R.id.id_ConsigneeAddress, "field 'idConsigneeAddress'");
    // The description names both the field and onClick because this view serves both; every view
    // that gets a listener follows this same lookup, cast and listen pattern.
    view = finder.findRequiredView(source, R.id.id_rl_Consignee, "field 'idRlConsignee' and method 'onClick'");
    target.idRlConsignee = finder.castView(view, R.id.id_rl_Consignee, "field 'idRlConsignee'");
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the next
    // main-thread pass, so a quick double tap on this row reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_ll_IncludeConsigneeAll, "field 'idLlIncludeConsigneeAll'");
    target.idLlIncludeConsigneeAll = finder.castView(view, R.id.id_ll_IncludeConsigneeAll, "field 'idLlIncludeConsigneeAll'");
    view = finder.findRequiredView(source, R.id.id_final_money, "field 'idFinalMoney'");
    target.idFinalMoney = finder.castView(view, R.id.id_final_money, "field 'idFinalMoney'");
    view = finder.findRequiredView(source, R.id.id_tv_commitOrder, "field 'idTvCommitOrder' and method 'onClick'");
    target.idTvCommitOrder = finder.castView(view, R.id.id_tv_commitOrder, "field 'idTvCommitOrder'");
    // This listener forwards to the same onClick as the others; the clicked view is passed
    // through, and its id is the only thing that tells the sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_editRemark, "field 'idEditRemark'");
    target.idEditRemark = finder.castView(view, R.id.id_editRemark, "field 'idEditRemark'");
    view = finder.findRequiredView(source, R.id.id_imgSelectAlipay, "field 'idImgSelectAlipay'");
    target.idImgSelectAlipay = finder.castView(view, R.id.id_imgSelectAlipay, "field 'idImgSelectAlipay'");
    // The three payment-type rows (alipayPaytypesClientRl, weixinPaytypesClientRl,
    // unionpayPaytypesClientRl) get listeners, while their selection images idImgSelectAlipay,
    // idImgSelectWeiXin and idImgSelectUnion are bound only as fields.
    view = finder.findRequiredView(source, R.id.alipay_paytypes_client_rl, "field 'alipayPaytypesClientRl' and method 'onClick'");
    target.alipayPaytypesClientRl = finder.castView(view, R.id.alipay_paytypes_client_rl, "field 'alipayPaytypesClientRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_ll_weixin_text_all, "field 'idLlWeixinTextAll'");
    target.idLlWeixinTextAll = finder.castView(view, R.id.id_ll_weixin_text_all, "field 'idLlWeixinTextAll'");
    view = finder.findRequiredView(source, R.id.id_imgSelectWeiXin, "field 'idImgSelectWeiXin'");
    target.idImgSelectWeiXin = finder.castView(view, R.id.id_imgSelectWeiXin, "field 'idImgSelectWeiXin'");
    view = finder.findRequiredView(source, R.id.weixin_paytypes_client_rl, "field 'weixinPaytypesClientRl' and method 'onClick'");
    target.weixinPaytypesClientRl = finder.castView(view, R.id.weixin_paytypes_client_rl, "field 'weixinPaytypesClientRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_imgSelectUnion, "field 'idImgSelectUnion'");
    target.idImgSelectUnion = finder.castView(view, R.id.id_imgSelectUnion, "field 'idImgSelectUnion'");
    view = finder.findRequiredView(source, R.id.unionpay_paytypes_client_rl, "field 'unionpayPaytypesClientRl' and method 'onClick'");
    target.unionpayPaytypesClientRl = finder.castView(view, R.id.unionpay_paytypes_client_rl, "field 'unionpayPaytypesClientRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // idTvBookTime and the booking fields below have no listener; only the idLlMaintenance and
    // idRlBookAddressInfo rows react to taps.
    view = finder.findRequiredView(source, R.id.id_tvBookTime, "field 'idTvBookTime'");
    target.idTvBookTime = finder.castView(view, R.id.id_tvBookTime, "field 'idTvBookTime'");
    view = finder.findRequiredView(source, R.id.id_ll_IncludePickGoodsAll, "field 'idLlIncludePickGoodsAll'");
    target.idLlIncludePickGoodsAll = finder.castView(view, R.id.id_ll_IncludePickGoodsAll, "field 'idLlIncludePickGoodsAll'");
    view = finder.findRequiredView(source, R.id.id_ll_maintenance, "field 'idLlMaintenance' and method 'onClick'");
    target.idLlMaintenance = finder.castView(view, R.id.id_ll_maintenance, "field 'idLlMaintenance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_bookAddress, "field 'idBookAddress'");
    target.idBookAddress = finder.castView(view, R.id.id_bookAddress, "field 'idBookAddress'");
    view = finder.findRequiredView(source, R.id.id_editBookName, "field 'idEditBookName'");
    target.idEditBookName = finder.castView(view, R.id.id_editBookName, "field 'idEditBookName'");
    view = finder.findRequiredView(source, R.id.id_editBookPhone, "field 'idEditBookPhone'");
    target.idEditBookPhone = finder.castView(view, R.id.id_editBookPhone, "field 'idEditBookPhone'");
    view = finder.findRequiredView(source, R.id.id_rl_bookAddressInfo, "field 'idRlBookAddressInfo' and method 'onClick'");
    target.idRlBookAddressInfo = finder.castView(view, R.id.id_rl_bookAddressInfo, "field 'idRlBookAddressInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls the twenty-two fields that bind set, in the same order, dropping the activity's
   * references to the views; the listeners attached in bind stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.idConsigneeName = null;
    target.idConsigneePhone = null;
    target.idConsigneeAddress = null;
    target.idRlConsignee = null;
    target.idLlIncludeConsigneeAll = null;
    target.idFinalMoney = null;
    target.idTvCommitOrder = null;
    target.idEditRemark = null;
    target.idImgSelectAlipay = null;
    target.alipayPaytypesClientRl = null;
    target.idLlWeixinTextAll = null;
    target.idImgSelectWeiXin = null;
    target.weixinPaytypesClientRl = null;
    target.idImgSelectUnion = null;
    target.unionpayPaytypesClientRl = null;
    target.idTvBookTime = null;
    target.idLlIncludePickGoodsAll = null;
    target.idLlMaintenance = null;
    target.idBookAddress = null;
    target.idEditBookName = null;
    target.idEditBookPhone = null;
    target.idRlBookAddressInfo = null;
  }
}
