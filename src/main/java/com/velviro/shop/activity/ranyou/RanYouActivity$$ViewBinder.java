/*
 * Binds eleven views of RanYouActivity by id into its package-private fields. Three of them, the
 * two hint rows and the next button, also forward clicks to target.onClick through a debouncing
 * listener. unbind sets all eleven fields back to null so the activity no longer refers to the
 * views; the click listeners stay on the views themselves.
 */
package com.velviro.shop.activity.ranyou;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenbevel.R;

public class RanYouActivity$$ViewBinder<T extends RanYouActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field follows the same pair of steps: findRequiredView throws if the id is missing,
    // then castView casts the view to the field's type, with the quoted text naming the field in
    // any error.
    view = finder.findRequiredView(source, R.id.idTv_name, "field 'idTvName'");
    target.idTvName = finder.castView(view, R.id.idTv_name, "field 'idTvName'");
    view = finder.findRequiredView(source, R.id.idRl_nameHint, "field 'idRlNameHint'");
    target.idRlNameHint = finder.castView(view, R.id.idRl_nameHint, "field 'idRlNameHint'");
    view = finder.findRequiredView(source, R.id.idTv_L, "field 'idTvL'");
    target.idTvL = finder.castView(view, R.id.idTv_L, "field 'idTvL'");
    // The same local view gets both the field and the listener, so the click is attached to
    // exactly the view just stored.
    view = finder.findRequiredView(source, R.id.idRl_LHint, "field 'idRlLHint' and method 'onClick'");
    target.idRlLHint = finder.castView(view, R.id.idRl_LHint, "field 'idRlLHint'");
    // Repeated clicks are debounced here before reaching onClick, which also applies its own
    // fast-double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.idTv_money, "field 'idTvMoney'");
    target.idTvMoney = finder.castView(view, R.id.idTv_money, "field 'idTvMoney'");
    view = finder.findRequiredView(source, R.id.idRl_moneyHint, "field 'idRlMoneyHint' and method 'onClick'");
    target.idRlMoneyHint = finder.castView(view, R.id.idRl_moneyHint, "field 'idRlMoneyHint'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.idTv_moneyDetail, "field 'idTvMoneyDetail'");
    target.idTvMoneyDetail = finder.castView(view, R.id.idTv_moneyDetail, "field 'idTvMoneyDetail'");
    view = finder.findRequiredView(source, R.id.idTv_danJia, "field 'idTvDanJia'");
    target.idTvDanJia = finder.castView(view, R.id.idTv_danJia, "field 'idTvDanJia'");
    view = finder.findRequiredView(source, R.id.idTv_yuanJia, "field 'idTvYuanJia'");
    target.idTvYuanJia = finder.castView(view, R.id.idTv_yuanJia, "field 'idTvYuanJia'");
    view = finder.findRequiredView(source, R.id.idTv_xiaoLiang, "field 'idTvXiaoLiang'");
    target.idTvXiaoLiang = finder.castView(view, R.id.idTv_xiaoLiang, "field 'idTvXiaoLiang'");
    // The next button is the last view bound; its click builds the order and leaves this screen.
    view = finder.findRequiredView(source, R.id.idBtn_next, "field 'idBtnNext' and method 'onClick'");
    target.idBtnNext = finder.castView(view, R.id.idBtn_next, "field 'idBtnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared, in the same set that bind filled; a field used after unbind is
   * null.
   */
  @Override public void unbind(T target) {
    target.idTvName = null;
    target.idRlNameHint = null;
    target.idTvL = null;
    target.idRlLHint = null;
    target.idTvMoney = null;
    target.idRlMoneyHint = null;
    target.idTvMoneyDetail = null;
    target.idTvDanJia = null;
    target.idTvYuanJia = null;
    target.idTvXiaoLiang = null;
    target.idBtnNext = null;
  }
}
