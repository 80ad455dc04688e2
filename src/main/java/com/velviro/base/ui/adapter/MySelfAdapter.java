/*
 * Fills the grid of personal-area function cells. Each cell shows the bean's function name, with
 * the bean's drawable drawn above the text. Recycled cells reuse the holder stored in the view's
 * tag instead of repeating findViewById.
 */
package com.velviro.base.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velviro.base.ui.bean.MySelfViewBean;
import com.fenbevel.R;

import java.util.List;

public class MySelfAdapter extends BaseAdapter{

    private Context context;

    private List<MySelfViewBean> itemList;

    private LayoutInflater inflater;

    public MySelfAdapter(Context context, List<MySelfViewBean> itemList){
        this.context = context;
        this.itemList = itemList;
        inflater =  LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null item list gives an empty grid.
        return null == itemList ? 0 : itemList.size();
    }

    @Override
    public Object getItem(int position) {
        return  null == itemList ? null : itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MySelfViewHolder holder;

        if(null == convertView){
            // The null parent means the layout_ attributes on the root of ct_item_gridview_myself
            // are ignored.
            convertView = inflater.inflate(R.layout.ct_item_gridview_myself,null);
            holder = new MySelfViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.myselfitem_tv);
            convertView.setTag(holder);
        }else{
            holder = (MySelfViewHolder) convertView.getTag();
        }

        if(position >= 0){

            MySelfViewBean bean = itemList.get(position);

            // When the bean is null nothing is set, so a reused cell keeps its previous name and
            // icon.
            if(null != bean){
                holder.nameText.setText(bean.getFunctionName());
                // Passing null for the left, right and bottom slots removes any drawable there, so
                // only the top icon shows; its id comes from getFunctionPics.
                holder.nameText.setCompoundDrawablesWithIntrinsicBounds(null,
                        context.getResources().getDrawable(bean.getFunctionPics()),null,null);
            }

        }

        return convertView;
    }

    private class MySelfViewHolder{

        private TextView nameText;

    }
}
