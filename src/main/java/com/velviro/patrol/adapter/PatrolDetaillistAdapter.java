/*
 * Lists the check items of a patrol type, each with a pass and a fail choice, and records the
 * user's choice per row. selectedMaps maps each row position to -1 for unanswered, 1 for pass or 0
 * for fail. The constructor fills it with -1 for every position, ItemClickListener updates it, and
 * getView reads it to choose whether showSuccess, showFailed or showUnchecked paints the row.
 * Callers read the results through getSelectedMaps and getTypeDetailList, matching entries by
 * index. A tap on the row itself opens a dialog with that item's description.
 */
package com.velviro.patrol.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velviro.common.util.CtUtil;
import com.velviro.patrol.bean.PatrolBean;
import com.fenbevel.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PatrolDetaillistAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<PatrolBean> patrolBeans;
    /**
     * Keys are row positions in patrolBeans and values are -1, 0 or 1. Entries exist only for
     * positions present when the constructor ran.
     */
    private Map<Integer, Integer> selectedMaps;

    public PatrolDetaillistAdapter(Context context, List<PatrolBean> patrolBeans) {
        this.context = context;
        this.patrolBeans = patrolBeans;
        inflater = LayoutInflater.from(context);
        selectedMaps = new HashMap<>();
        initSelection();
    }

    /**
     * Puts -1 (unanswered) for each position from 0 to size-1. patrolBeans must be non-null here,
     * even though getCount and getItem tolerate null.
     */
    private void initSelection() {
        for (int i = 0; i < patrolBeans.size(); i++) {
            selectedMaps.put(i, -1);
        }
    }

    @Override
    public int getCount() {
        return null == patrolBeans ? 0 : patrolBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return null == patrolBeans ? null : patrolBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder = null;
        if (null == convertView) {
            // Inflated without a parent, so the inflater does not apply layout params from the
            // row's root element.
            convertView = inflater.inflate(R.layout.ct_item_listview_patroltype_detail, null);
            holder = new ItemHolder();
            holder.detailItemText = (TextView) convertView.findViewById(R.id.detail_item_tv);
            holder.trueImage = (ImageView) convertView.findViewById(R.id.true_img);
            holder.falseImage = (ImageView) convertView.findViewById(R.id.false_img);
            holder.trueHintText = (TextView) convertView.findViewById(R.id.true_hint_tv);
            holder.falseHintText = (TextView) convertView.findViewById(R.id.false_hint_tv);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }

        if (position >= 0) {
            final PatrolBean bean = patrolBeans.get(position);
            // The listeners are replaced on every call because the view may be recycled from
            // another position. Each new ItemClickListener captures this holder and this position.
            ItemClickListener lis = new ItemClickListener(holder, position);
            holder.trueImage.setOnClickListener(lis);
            holder.falseImage.setOnClickListener(lis);
            holder.trueHintText.setOnClickListener(lis);
            holder.falseHintText.setOnClickListener(lis);
            holder.detailItemText.setText(bean.getName());
            // A value of 1 paints pass, 0 paints fail, and anything else (the initial -1) paints
            // neither. This full redraw stops a recycled row from showing another row's choice.
            if (1 == selectedMaps.get(position)) {
                showSuccess(holder);
            } else if (0 == selectedMaps.get(position)) {
                showFailed(holder);
            } else {
                showUnchecked(holder);
            }

            //点击tiem事件查看详情
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Shows the item's description under a fixed heading, with a single close
                    // button whose handler dismisses the dialog.
                    CtUtil.showYesNoDialog(context, null, "巡查细则提示:\n" + bean.getDescription(), null, "关闭", null, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();         //关闭alertDialog
                            dialog.cancel();
                        }
                    });
                }
            });
        }
        return convertView;
    }

    /**
     * Both choices get the unchecked icon and gray labels, the look of an unanswered row.
     */
    private void showUnchecked(ItemHolder holder) {
        holder.trueImage.setImageResource(R.drawable.ct_unchecked);
        holder.trueHintText.setTextColor(context.getResources().getColor(R.color.ct_gray));

        holder.falseImage.setImageResource(R.drawable.ct_unchecked);
        holder.falseHintText.setTextColor(context.getResources().getColor(R.color.ct_gray));
    }

    /**
     * The fail side gets the failed icon and a deep red label, and the pass side is grayed out.
     */
    private void showFailed(ItemHolder holder) {
        holder.trueImage.setImageResource(R.drawable.ct_unchecked);
        holder.falseImage.setImageResource(R.drawable.ct_failed);

        holder.trueHintText.setTextColor(context.getResources().getColor(R.color.ct_gray));
        holder.falseHintText.setTextColor(context.getResources().getColor(R.color.ct_red_deep));
    }

    /**
     * The pass side gets the success icon and a deep green label, and the fail side is grayed out.
     */
    private void showSuccess(ItemHolder holder) {
        holder.trueImage.setImageResource(R.drawable.ct_success);
        holder.falseImage.setImageResource(R.drawable.ct_unchecked);

        holder.trueHintText.setTextColor(context.getResources().getColor(R.color.ct_gree_deep));
        holder.falseHintText.setTextColor(context.getResources().getColor(R.color.ct_gray));
    }

    /**
     * Returns the adapter's own list, so callers index into the same list that selectedMaps keys
     * refer to.
     */
    public List<PatrolBean> getTypeDetailList() {
        return patrolBeans;
    }

    /**
     * Returns the live map rather than a copy. Callers see choices as they are made, and any
     * writes they make change what getView draws next.
     */
    public Map<Integer, Integer> getSelectedMaps() {
        return selectedMaps;
    }

    private class ItemHolder {
        private TextView detailItemText;
        private ImageView trueImage;
        private ImageView falseImage;
        private TextView trueHintText;
        private TextView falseHintText;
    }

    /**
     * Handles taps on a row's pass and fail icons and labels. It writes the choice into
     * selectedMaps under the position it was built with and repaints its holder at once, without
     * waiting for getView to run again.
     */
    private class ItemClickListener implements View.OnClickListener {

        private ItemHolder holder = null;
        private int position;

        public ItemClickListener(ItemHolder holder, int position) {
            this.holder = holder;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Taps for which CtUtil.isFastDoubleClick returns true are ignored, so selectedMaps is
            // left unchanged.
            if (!CtUtil.isFastDoubleClick()) {

                switch (v.getId()) {
                    case R.id.true_img:
                    case R.id.true_hint_tv:
                        // The icon and its label share a case, so tapping either sets pass and
                        // repaints the row as showSuccess does.
                        selectedMaps.put(position, 1);
                        holder.trueImage.setImageResource(R.drawable.ct_success);
                        holder.falseImage.setImageResource(R.drawable.ct_unchecked);

                        holder.trueHintText.setTextColor(context.getResources().getColor(R.color.ct_gree_deep));
                        holder.falseHintText.setTextColor(context.getResources().getColor(R.color.ct_gray));
                        break;
                    case R.id.false_img:
                    case R.id.false_hint_tv:

                        // Mirrors showFailed after recording 0 for this position.
                        selectedMaps.put(position, 0);
                        holder.trueImage.setImageResource(R.drawable.ct_unchecked);
                        holder.falseImage.setImageResource(R.drawable.ct_failed);
                        holder.trueHintText.setTextColor(context.getResources().getColor(R.color.ct_gray));
                        holder.falseHintText.setTextColor(context.getResources().getColor(R.color.ct_red_deep));
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
