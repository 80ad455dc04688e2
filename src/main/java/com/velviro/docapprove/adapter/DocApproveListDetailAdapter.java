/*
 * Feeds a ListView of labelled text rows, one per entry of items, each label taken from hints at
 * the same index. getView reuses a row's ViewHolder through the view tag and then picks the
 * styling by position. The first row is a bold centred heading, the next two are plain
 * left-aligned text, and every later row is shown in a second text view.
 */
package com.velviro.docapprove.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenbevel.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 公文审批ListView的适配器
 */
public class DocApproveListDetailAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;

    /**
     * Read at the same index as items, so it must hold at least getCount() entries or getView
     * throws ArrayIndexOutOfBoundsException.
     */
    private String[] hints;
    private List<String> items = new ArrayList<>();

    /**
     * The passed list replaces the empty default; a null list makes getCount return 0 and getItem
     * return null.
     */
    public DocApproveListDetailAdapter(Context context, List<String> items, String[] hints) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.items = items;
        this.hints = hints;
    }

    @Override
    public int getCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items == null ? null : this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.ct_item_listview_docapprove_listdetail, null, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // Entries must be non-null because each branch below calls trim on them.
        String item = this.items.get(position);
        vh.idTvHint.setText(this.hints[position] );
        // Rows are recycled across positions, so every branch sets both views' visibility, and the
        // first two branches reset typeface, size and gravity. For example, a row first used at
        // position 0 and reused at position 1 drops from bold size 16 to plain size 13.
        switch (position) {
            case 0:
                vh.idTvHintText.setVisibility(View.GONE);
                vh.idTvHintText2.setVisibility(View.VISIBLE);
                vh.idTvHintText2.setText(item.trim());
                vh.idTvHintText2.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
                vh.idTvHintText2.setTextSize(16);
                vh.idTvHintText2.setGravity(Gravity.CENTER_HORIZONTAL);
                break;
            case 1:
            case 2:
                vh.idTvHintText.setVisibility(View.GONE);
                vh.idTvHintText2.setVisibility(View.VISIBLE);
                vh.idTvHintText2.setText(item.trim());
                vh.idTvHintText2.setTypeface(Typeface.DEFAULT);
                vh.idTvHintText2.setTextSize(13);
                vh.idTvHintText2.setGravity(Gravity.START);
                break;
            default:
                vh.idTvHintText.setVisibility(View.VISIBLE);
                vh.idTvHintText2.setVisibility(View.GONE);
                vh.idTvHintText.setText(item.trim());
                break;
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.id_tv_hint)
        TextView idTvHint;
        @Bind(R.id.id_tv_hint_text)
        TextView idTvHintText;
        @Bind(R.id.id_tv_hint_text2)
        TextView idTvHintText2;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
