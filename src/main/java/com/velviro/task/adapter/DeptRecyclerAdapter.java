/*
 * Shows department entries in a RecyclerView with a single highlighted row, tracked by
 * currentSelectPosition. Each bind paints the selected row white with red text and a visible line,
 * and every other row gray with the line hidden. Tapping a row moves the selection there, redraws
 * all rows and reports the position and department to the listener, provided a listener is
 * registered and the tap is not a fast repeat. The current selection can be read back as an index
 * or as its DepartmentTypeBean.
 */
package com.velviro.task.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velviro.base.ui.bean.DepartmentTypeBean;
import com.velviro.common.util.CtUtil;
import com.fenbevel.R;

import java.util.List;

public class DeptRecyclerAdapter extends RecyclerView.Adapter {

    private OnItemClickListenerI itemClickListener;
    private List<DepartmentTypeBean> depts;
    /**
     * Index into depts of the highlighted row. It is set by the constructor, by
     * setmCurrentSelectPosition and by row taps.
     */
    private int currentSelectPosition;
    private Context context;
    private LayoutInflater inflater;


    public DeptRecyclerAdapter(Context context, List<DepartmentTypeBean> depts, int currentSelectPosition) {
        this.context = context;
        this.depts = depts;
        this.currentSelectPosition = currentSelectPosition;
        this.inflater = LayoutInflater.from(context);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.ct_item_recycler_dept, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        // The adapter position is captured as a final, so the click listener below reports the row
        // this holder showed at bind time.
        final int positionT = vh.getAdapterPosition();
        final DepartmentTypeBean dept = depts.get(positionT);
        if(dept == null){
            return;
        }

        vh.idTvDeptName.setText(dept.getName());
        if(currentSelectPosition == positionT){
            vh.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.ct_white));
            vh.idTvDeptName.setTextColor(ContextCompat.getColor(context, R.color.ct_red));
            vh.idViewLine.setVisibility(View.VISIBLE);
        }else{
            vh.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.ct_gray_simaple));
            vh.idTvDeptName.setTextColor(ContextCompat.getColor(context, R.color.ct_gray_deep));
            vh.idViewLine.setVisibility(View.INVISIBLE);
        }


        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that CtUtil.isFastDoubleClick reports as too quick are dropped, so a double
                // tap selects and notifies only once.
                if(CtUtil.isFastDoubleClick()){return;}

                // With no listener registered, taps change nothing, not even the highlight.
                if(itemClickListener != null){
                    // 当前选择的位置
                    setmCurrentSelectPosition(positionT);
                    // Rebinding every row is what clears the old highlight. Updating
                    // currentSelectPosition alone would leave the previous row painted white until
                    // it is next rebound.
                    notifyDataSetChanged();

                    // 返回位置，提供获取数据
                    itemClickListener.onItemClickListener(positionT, dept);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return depts == null ? 0 : depts.size();
    }

    public void setmOnItemClickListenerI(OnItemClickListenerI itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setmCurrentSelectPosition(int currentSelectPosition) {
        this.currentSelectPosition = currentSelectPosition;
    }

    public int getmCurrentSelectPosition() {
        return currentSelectPosition;
    }


    public interface OnItemClickListenerI{
       void onItemClickListener(int position, DepartmentTypeBean dept);
    }


    /**
     * Returns null for an empty list. Otherwise currentSelectPosition must be a valid index; for
     * example, 3 on a two-item list throws IndexOutOfBoundsException.
     */
    public DepartmentTypeBean getmCurrentSelectPositionBean() {
        return depts.size() == 0 ? null : depts.get(currentSelectPosition);
    }


    /**
     * Fields are filled by ButterKnife.bind in the constructor, so they are ready before
     * onBindViewHolder uses them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.id_tv_deptName)
        TextView idTvDeptName;
        @Bind(R.id.id_viewLine)
        View idViewLine;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }




}
