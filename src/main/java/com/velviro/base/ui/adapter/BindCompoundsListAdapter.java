/*
 * Shows a list of compounds, with name and address, and marks as bound the row whose position is
 * stored in preferences under "jkey_current_bindcompounds". Tapping a row stores that row's
 * position, redraws every row so only it shows the bound label, posts event 24 through CtUtil and
 * asks CtUtil to check the app version for the compound. The stored value is a list position, not
 * an id, so it points at the same compound only while the list keeps its order.
 */
package com.velviro.base.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velviro.base.ui.bean.CompoundsBean;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.PreferencesUtils;
import com.fenbevel.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定房产的数据源
 */

public class BindCompoundsListAdapter extends BaseAdapter{

    /**
     * The constructor replaces this empty list with the caller's own list, so caller changes show
     * after notifyDataSetChanged; a null list gives zero rows.
     */
    private List<CompoundsBean> compoundsList = new ArrayList<>();

    private LayoutInflater inflater;

    private Context context;

    public BindCompoundsListAdapter(Context context, List<CompoundsBean> compoundsList){
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.compoundsList = compoundsList;
    }

    @Override
    public int getCount() {
        return null == compoundsList ? 0 : compoundsList.size();
    }

    @Override
    public Object getItem(int position) {
        return  null == compoundsList ? null : compoundsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        BindCompoundsViewHolder holder;

        if(null == convertView){
            // With a null parent, the layout_ attributes on the row layout's root are not applied.
            convertView = inflater.inflate(R.layout.ct_item_listview_bindcompounds,null);
            holder = new BindCompoundsViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.compounds_name_tv);
            holder.addressText = (TextView) convertView.findViewById(R.id.address_tv);
            holder.bindStateText = (TextView) convertView.findViewById(R.id.isbind_tv);
            // The holder is kept as the view's tag, so recycled rows skip the findViewById
            // lookups.
            convertView.setTag(holder);
        }else{
            holder = (BindCompoundsViewHolder) convertView.getTag();
        }

        if(position >= 0){

            CompoundsBean bean = compoundsList.get(position);

            // A null bean leaves the name and address from whatever row this view last showed,
            // while the bound label below is still updated.
            if(null != bean){

                holder.nameText.setText(bean.getName());

                holder.addressText.setText(bean.getAddress());

            }

            // The default of -1 matches no row, so with nothing stored every row shows
            // ct_bing_text; if 2 is stored, the third row shows ct_hasbing_text.
            if(position == PreferencesUtils.getInt(context,"jkey_current_bindcompounds",-1)){
                holder.bindStateText.setText(R.string.ct_hasbing_text);
            }else{
                holder.bindStateText.setText(R.string.ct_bing_text);
            }

            // The listener is set again on each bind so a recycled view captures this row's
            // position and not an older one.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The position is stored before the redraw so that getView reads the new value
                    // when it marks the bound row.
                    PreferencesUtils.putInt(context,"jkey_current_bindcompounds",position);
                    notifyDataSetChanged();
                    CtUtil.sendEventBusPost(24);
                    CtUtil.requestCheckAppVersionByCompounds(context);

                }
            });

        }

        return convertView;

    }

    private class BindCompoundsViewHolder{

        private TextView nameText;

        private TextView addressText;

        private TextView bindStateText;

    }

}
