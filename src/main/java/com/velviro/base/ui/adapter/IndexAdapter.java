/*
 * Fills a grid of function cells. Each cell shows the bean's function name, with the drawable
 * named by the bean's resource id placed above the text. Cells are reused through a holder kept in
 * the view's tag.
 */
package com.velviro.base.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velviro.base.ui.bean.IndexViewBean;
import com.fenbevel.R;

import java.util.List;

public class IndexAdapter extends BaseAdapter{

    private Context context;

    private List<IndexViewBean> indexList;

    private LayoutInflater inflater;

    public IndexAdapter(Context context, List<IndexViewBean> indexList){
        this.context = context;
        this.indexList = indexList;
        inflater =  LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list gives zero cells, so getView is not asked for any position.
        return indexList == null ? 0 : indexList.size();
    }

    @Override
    public Object getItem(int position) {
        return indexList == null ? null : indexList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        IndexViewHolder holder;

        if(null == convertView){
            // Inflated without a parent, so the layout_ attributes on the cell layout's root are
            // not applied.
            convertView = inflater.inflate(R.layout.ct_item_gridview_index,null);
            holder = new IndexViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.indexitem_tv);
            convertView.setTag(holder);
        }else{
            holder = (IndexViewHolder) convertView.getTag();
        }

        if(position >= 0){
            IndexViewBean bean = indexList.get(position);
            // A null bean leaves the text and icon of whatever cell this view last showed.
            if(null!=bean){
                holder.nameText.setText(bean.getFunctionName());
                // getFunctionPics must return a drawable resource id; the drawable goes in the top
                // slot at its own intrinsic size, and the other slots are cleared.
                holder.nameText.setCompoundDrawablesWithIntrinsicBounds(null,
                        context.getResources().getDrawable(bean.getFunctionPics()),null,null);
            }
        }

        return convertView;
    }

    private class IndexViewHolder{

        private TextView nameText;

    }

}
