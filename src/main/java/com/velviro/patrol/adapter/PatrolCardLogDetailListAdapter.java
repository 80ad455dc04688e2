/*
 * Supplies a ListView with one row per ticket detail of a patrol card log, showing the checked
 * item's category, name and description and a colored status label. getView recycles rows through
 * the tag on convertView, which holds a ViewHolder whose TextViews ButterKnife fills when the
 * holder is built. Status 1 and 0 map to two status strings in gray and red. The item fields come
 * from the nested inspection project and are blanked first, so a recycled row does not keep an
 * earlier item's text.
 */
package com.velviro.patrol.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velviro.patrol.bean.PatrolCardLogBean;
import com.fenbevel.R;

import java.util.List;

public class PatrolCardLogDetailListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<PatrolCardLogBean.TicketDetailsBean> beans;

    public PatrolCardLogDetailListAdapter(Context context, List<PatrolCardLogBean.TicketDetailsBean> beans) {
        this.context = context;
        this.beans = beans;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows.
        return null == beans ? 0 : beans.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null only when the list itself is null; a position outside the list is passed
        // straight to List.get.
        return null == beans ? null : beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        // Only a freshly inflated row gets a new holder stored as its tag; a recycled row reuses
        // the holder it was given when first inflated.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.ct_item_listview_patrolcard_detail, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A null entry skips all the setters below, so the row keeps whatever the view showed
        // before.
        PatrolCardLogBean.TicketDetailsBean bean = beans.get(position);
        if (null != bean) {
            String statusText = "";
            int color = 0;
            switch (bean.getStatus()) {
                case 1:
                    statusText = context.getResources().getString(R.string.ct_patrol_card_log_status_y_text);
                    color = context.getResources().getColor(R.color.ct_gray_deep);
                    break;
                case 0:
                    statusText = context.getResources().getString(R.string.ct_patrol_card_log_status_n_text);
                    color = context.getResources().getColor(R.color.ct_red);
                    break;
                // Any other status gets empty text in gray; for example, status 2 gives a blank
                // gray label.
                default:
                    color = context.getResources().getColor(R.color.ct_gray_deep);
                    break;
            }
            viewHolder.idTvItemCardStatus.setText(statusText);
            viewHolder.idTvItemCardStatus.setTextColor(color);


            // Cleared before the null checks below, so a ticket with no inspection point or
            // project shows blank fields instead of a recycled row's old values.
            viewHolder.idTvItemCardCategories.setText("");
            viewHolder.idTvItemCardName.setText("");
            viewHolder.idTvItemCardDescription.setText("");
            PatrolCardLogBean.TicketDetailsBean.InspectionPointsProjectBean point = bean.getInspectionPointsProject();
            if (null != point) {
                PatrolCardLogBean.TicketDetailsBean.InspectionPointsProjectBean.InspectionProjectBean project = point.getInspectionProject();
                if (null != project) {
                    viewHolder.idTvItemCardCategories.setText(project.getCategories());
                    viewHolder.idTvItemCardName.setText(project.getName());
                    viewHolder.idTvItemCardDescription.setText(project.getDescription());
                    String description = project.getDescription();
                }
            }
        }

        return convertView;
    }

    /**
     * Holds the row's four TextViews, which the generated ViewBinder fills through
     * ButterKnife.bind. One holder is created per inflated row and kept in that row's tag.
     */
    static class ViewHolder {
        @Bind(R.id.id_tv_item_card_categories)
        TextView idTvItemCardCategories;
        @Bind(R.id.id_tv_item_card_name)
        TextView idTvItemCardName;
        @Bind(R.id.id_tv_item_card_description)
        TextView idTvItemCardDescription;
        @Bind(R.id.id_tv_item_card_status)
        TextView idTvItemCardStatus;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
