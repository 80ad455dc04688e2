/*
 * Lists shops and leads from each row into either the shop's goods or its order management. Rows
 * come from ListBaseAdapter's mDataList and use its mContext. Tapping the main area opens
 * GoodsListActivity with the ShopBean. The manage button first looks the shop up in employeeMap
 * and opens OrderManageListActivity only when that entry allows order inquiry; otherwise it shows
 * an alert.
 */
package com.velviro.shop.adpater;

import android.content.Context;
import android.content.Intent;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velviro.base.util.ListBaseAdapter;
import com.velviro.common.cjyimageloader.CjyImageLoaderStrategyManager;
import com.velviro.common.util.CtUtil;
import com.velviro.shop.activity.GoodsListActivity;
import com.velviro.shop.activity.OrderManageListActivity;
import com.velviro.shop.bean.ShopBean;
import com.velviro.shop.bean.ShopEmployeeBean;
import com.fenbevel.R;

public class ShopListAdapter extends ListBaseAdapter<ShopBean> {
    
    /**
     * Created once from the constructor's context and reused for every row.
     */
    private LayoutInflater layoutInflater;

    /**
     * Employee entries keyed by shop ID; a shop with no entry is treated as having no permission.
     */
    private ArrayMap<Long,ShopEmployeeBean> employeeMap;
    
    /**
     * mContext must be set here, before any inflation or click handler runs, since all of them
     * read it.
     */
    public ShopListAdapter(Context context,ArrayMap<Long,ShopEmployeeBean> employeeMap) {
        mContext = context;
        layoutInflater = LayoutInflater.from(mContext);
        this.employeeMap = employeeMap;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.shop_item_recycler_shop, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;

        // Final so the click handlers can carry this shop into the activity they start.
        final ShopBean shop=mDataList.get(position);

        CjyImageLoaderStrategyManager.newInstance().showImage(vh.idItemImg,shop.getShopPicUrl(),
                CjyImageLoaderStrategyManager.getDefaultOptions(true,R.drawable.icon_yuan));
        
        vh.idTvName.setText(shop.getShopName());
        
        vh.idLlOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, GoodsListActivity.class).putExtra("ShopBean", shop));
            }
        });

        vh.idTvManagerShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                ShopEmployeeBean shopEmployeeBean=employeeMap.get(shop.getShopId());
                // Only a can_inquiry value of exactly 1 grants access; 0, any other value, or no
                // entry for the shop shows the alert.
                if(shopEmployeeBean!=null && shopEmployeeBean.getCan_inquiry()==1 ){
                    // Both the shop and the employee entry are passed to the order screen.
                    Intent intent =new Intent(mContext,OrderManageListActivity.class);
                    
                    intent.putExtra("ShopBean",shop);
                    intent.putExtra("ShopEmployeeBean",shopEmployeeBean);

                    mContext.startActivity(intent);
                }else{
                    showNoPermissionAlert();
                }
                
                
            }
        });
        
    }


    /**
     * Shows a message that the shop has no permission to query orders, with one OK button.
     */
    private void showNoPermissionAlert() {
        CtUtil.showAlertView(null, mContext.getString(R.string.ct_shopNoQueryOrderPermission),
                mContext.getResources().getString(R.string.ct_ok_two), null, null, mContext, true, null, true,
                null,true);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.id_item_img)
        ImageView idItemImg;
        @Bind(R.id.id_tv_name)
        TextView idTvName;

        @Bind(R.id.id_tv_description)
        TextView idTvDescription;

        @Bind(R.id.id_llOne)
        LinearLayout idLlOne;

        @Bind(R.id.idTv_managerShop)
        TextView idTvManagerShop;



        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
