/*
 * Attaches the nine views of one consignee row to the matching fields of a
 * ConsigneeInfoManagerAdapter.ViewHolder, and detaches them again. bind resolves each id inside
 * the row view passed as source, using findRequiredView, so an absent view raises an error that
 * names the field. castView then converts each view to the field's type, such as ImageView,
 * RelativeLayout or TextView. The holder's constructor triggers this binding through
 * ButterKnife.bind(this, view).
 */
package com.velviro.shop.adpater;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenbevel.R;

public class ConsigneeInfoManagerAdapter$ViewHolder$$ViewBinder<T extends ConsigneeInfoManagerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup stands alone, and the local view is only reused between steps. The order of these
   * pairs therefore has no effect on the result, as long as every id exists in the row layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_img_selectThis, "field 'idImgSelectThis'");
    target.idImgSelectThis = finder.castView(view, R.id.id_img_selectThis, "field 'idImgSelectThis'");
    view = finder.findRequiredView(source, R.id.id_rl_selectThis, "field 'idRlSelectThis'");
    target.idRlSelectThis = finder.castView(view, R.id.id_rl_selectThis, "field 'idRlSelectThis'");
    view = finder.findRequiredView(source, R.id.id_ConsigneeName, "field 'idConsigneeName'");
    target.idConsigneeName = finder.castView(view, R.id.id_ConsigneeName, "field 'idConsigneeName'");
    view = finder.findRequiredView(source, R.id.id_ConsigneePhone, "field 'idConsigneePhone'");
    target.idConsigneePhone = finder.castView(view, R.id.id_ConsigneePhone, "field 'idConsigneePhone'");
    view = finder.findRequiredView(source, R.id.id_ConsigneeAddress, "field 'idConsigneeAddress'");
    target.idConsigneeAddress = finder.castView(view, R.id.id_ConsigneeAddress, "field 'idConsigneeAddress'");
    view = finder.findRequiredView(source, R.id.id_img_default, "field 'idImgDefault'");
    target.idImgDefault = finder.castView(view, R.id.id_img_default, "field 'idImgDefault'");
    view = finder.findRequiredView(source, R.id.id_rl_setDefault, "field 'idRlSetDefault'");
    target.idRlSetDefault = finder.castView(view, R.id.id_rl_setDefault, "field 'idRlSetDefault'");
    view = finder.findRequiredView(source, R.id.id_edit, "field 'idEdit'");
    target.idEdit = finder.castView(view, R.id.id_edit, "field 'idEdit'");
    view = finder.findRequiredView(source, R.id.id_delete, "field 'idDelete'");
    target.idDelete = finder.castView(view, R.id.id_delete, "field 'idDelete'");
  }

  /**
   * Nulls all nine view references so the holder keeps no views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.idImgSelectThis = null;
    target.idRlSelectThis = null;
    target.idConsigneeName = null;
    target.idConsigneePhone = null;
    target.idConsigneeAddress = null;
    target.idImgDefault = null;
    target.idRlSetDefault = null;
    target.idEdit = null;
    target.idDelete = null;
  }
}
