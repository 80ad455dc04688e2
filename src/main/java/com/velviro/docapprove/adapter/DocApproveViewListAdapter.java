/*
 * Feeds a ListView of rows that each show an icon, a title and a count taken from a
 * DocApproveViewListBean. getView reuses the ViewHolder stored in the row's tag and fills in the
 * image and title. It then starts a fresh 500 ms ValueAnimator that counts the number up from zero
 * into the counts TextView. The count animation replays every time the ListView calls getView for
 * a position.
 */
package com.velviro.docapprove.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velviro.common.util.LogUtils;
import com.velviro.docapprove.bean.DocApproveViewListBean;
import com.fenbevel.R;

import java.util.List;

/**
 * 公文审批首页ListView适配器
 */
public class DocApproveViewListAdapter extends BaseAdapter {
    private static final String logTag = DocApproveViewListAdapter.class.getSimpleName();

    private Context context;
    private LayoutInflater inflater;
    /**
     * May be null, in which case getCount reports 0 and getItem returns null.
     */
    private List<DocApproveViewListBean> beans;

    public DocApproveViewListAdapter(Context context, List<DocApproveViewListBean> beans) {
        this.context = context;
        this.beans = beans;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return this.beans == null ? 0 : this.beans.size();
    }

    @Override
    public Object getItem(int position) {
        return this.beans == null ? null : this.beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.ct_item_listview_docapprove_view, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        LogUtils.d(logTag,"getView()-------------");

        DocApproveViewListBean bean = this.beans.get(position);
        // A null bean skips all filling, so a recycled row keeps whatever its previous position
        // displayed.
        if(bean != null){
            vh.idImg.setImageResource(bean.getPicId());
            vh.idTvTitle.setText(bean.getTitle());

            // Held in a final local so the anonymous listener below can capture it.
            final TextView counts = vh.idTvCounts;
            // getCounts must parse as a decimal int or getView throws NumberFormatException; for
            // "12" the text steps from "( 0 )" up to "( 12 )" over 500 ms.
            final ValueAnimator animator = ValueAnimator.ofInt(0, Integer.parseInt(bean.getCounts()));
            animator.setDuration(500);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    counts.setText("( " + animation.getAnimatedValue() + " )");
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    animator.cancel();
                }
            });
            animator.start();
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.id_img)
        ImageView idImg;
        @Bind(R.id.id_tv_title)
        TextView idTvTitle;
        @Bind(R.id.id_tv_counts)
        TextView idTvCounts;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
