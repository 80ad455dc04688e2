/*
 * Fills a RecyclerView with delivery-address rows and reports row taps to a caller-supplied
 * listener. The adapter keeps a reference to the list it was given rather than a copy, so the
 * caller changes rows by editing that list and notifying the adapter. Each bind writes the name,
 * phone and address, and marks as selected the row whose id equals the id saved in preferences. It
 * then attaches click handlers that pass the row's ConsigneeBean to OnThisClickListenerI; for
 * delete it also passes the row's position.
 */
package com.velviro.shop.adpater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velviro.common.util.LogUtils;
import com.velviro.common.util.PreferencesUtils;
import com.velviro.shop.bean.ConsigneeBean;
import com.fenbevel.R;

import java.util.List;

/**
 * 收件人列表适配器，点击选择、编辑、删除时回调
 */
public class ConsigneeInfoManagerAdapter extends RecyclerView.Adapter{

    private Context context;
    private List<ConsigneeBean> consignees;
    private LayoutInflater inflater;
    private OnThisClickListenerI listener; //每条点击或按键回调接口
    /**
     * ct is used to build the inflater and to read preferences on every bind. listener may be
     * null, and then taps do nothing.
     */
    public ConsigneeInfoManagerAdapter(Context ct, List<ConsigneeBean> data, OnThisClickListenerI listener) {
        context=ct;
        consignees = data;
        inflater = LayoutInflater.from(context);
        this.listener=listener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false gives the row the RecyclerView's layout
        // params without adding it to the parent here.
        View view = inflater.inflate(R.layout.shop_item_recycler_consignee_manager, parent, false);
        ViewHolder holder = new ViewHolder(view);


        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        final ViewHolder holder= (ViewHolder) h;
        // The row is chosen by getAdapterPosition rather than the position argument, and that same
        // value is captured for the delete callback.
        final int adapterPosition = holder.getAdapterPosition();
        final ConsigneeBean consigneeBean = consignees.get(adapterPosition);
        holder.idConsigneeName.setText(consigneeBean.getUserDeliveryAddrUsername());
        holder.idConsigneePhone.setText(consigneeBean.getUserDeliveryAddrPhone());
        holder.idConsigneeAddress.setText(consigneeBean.getUserDeliveryAddrAddress());

        /**
         * 初始化选择项，
         */
        LogUtils.d("ConsigneeInfoManagerAdapter","consigneeBean="+consigneeBean);
        LogUtils.d("ConsigneeInfoManagerAdapter","consigneeBean.getUserDeliveryAddrId="+consigneeBean.getUserDeliveryAddrId());
        // The saved selection id is read again on every bind. -1 is the fallback when nothing is
        // stored, so with no saved id a row matches only if its address id is -1.
        long currentSelectId= PreferencesUtils.getLong(context,"jkey_shop_current_consignee_id",-1L);
        LogUtils.d("ConsigneeInfoManagerAdapter","currentSelectId="+currentSelectId);
        // Example: a saved id of 42 checks only the row whose address id is 42. Every other row is
        // set back to the unchecked image, which matters because holders are reused for different
        // rows.
        if(consigneeBean.getUserDeliveryAddrId()==currentSelectId){
            holder.idImgSelectThis.setImageResource(R.drawable.img_mail_center_list_item_check_selected);
        }else {
            holder.idImgSelectThis.setImageResource(R.drawable.img_mail_center_list_item_check_normal);
        }


        //点击设置为默认
        holder.idRlSetDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        //点击本条
        holder.idRlSelectThis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check lets the adapter work without a listener.
                if (listener != null) {
                    listener.OnRlSelectThisClik(consigneeBean);
                }
            }
        });
        //点击编辑本条
        holder.idEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.OnTvEditThisClik(consigneeBean);
                }
            }
        });
        //点击删除本条
        holder.idDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    // The position captured at bind time goes to the caller so it can remove that
                    // row from the shared list.
                    listener.OnTvDeleteThisClik(consigneeBean,adapterPosition);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before any data is available.
        return consignees == null ? 0 : consignees.size();
    }

  static class ViewHolder extends RecyclerView.ViewHolder {
        //选择 本条地址（选择图片）
        @Bind(R.id.id_img_selectThis)
        ImageView idImgSelectThis;
        //RelativeLayout 包含内容
        @Bind(R.id.id_rl_selectThis)
        RelativeLayout idRlSelectThis;
        //收货人姓名
        @Bind(R.id.id_ConsigneeName)
        TextView idConsigneeName;
        //收件人手机
        @Bind(R.id.id_ConsigneePhone)
        TextView idConsigneePhone;
        //收货人地址
        @Bind(R.id.id_ConsigneeAddress)
        TextView idConsigneeAddress;
        //默认按钮图片
        @Bind(R.id.id_img_default)
        ImageView idImgDefault;
        //设置为默认
        @Bind(R.id.id_rl_setDefault)
        RelativeLayout idRlSetDefault;
        //编辑
        @Bind(R.id.id_edit)
        TextView idEdit;
        //删除
        @Bind(R.id.id_delete)
        TextView idDelete;
        ViewHolder(final View view) {
            super(view);
            // ButterKnife fills the @Bind fields from the row view here, so they are ready before
            // onBindViewHolder writes into them.
            ButterKnife.bind(this,view);

        }
    }

    /**
     * Each callback receives the tapped row's bean; only the delete callback also receives the row
     * position.
     */
    public interface OnThisClickListenerI{
        void OnRlSelectThisClik(ConsigneeBean consigneeBean);
        void OnTvEditThisClik(ConsigneeBean consigneeBean);
        void OnTvDeleteThisClik(ConsigneeBean consigneeBean,int adapterPosition);
    }
}
