/*
 * Feeds a RecyclerView with one row per patrol card log, showing its code, inspection time, the
 * compound's id and name, and the employee's name and phone. onCreateViewHolder inflates a row and
 * wraps it in MyViewHolder, whose fields ButterKnife binds. onBindViewHolder then fills those
 * fields from the log at the given position and from the single CompoundsBean that every row
 * shares. A listener set through setOnItemClickListener is attached to each row bound after it was
 * set and receives the row's current adapter position.
 */
package com.velviro.patrol.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velviro.base.ui.bean.CompoundsBean;
import com.velviro.patrol.bean.PatrolCardLogBean;
import com.fenbevel.R;

import java.util.List;

public class PatrolCardLogRecyclerAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    private List<PatrolCardLogBean> cards;
    private OnItemClickListener itemClickListener;
    private CompoundsBean compounds;

    public PatrolCardLogRecyclerAdapter(Context context, List<PatrolCardLogBean> cards, CompoundsBean compounds) {
        this.context = context;
        this.cards = cards;
        inflater = LayoutInflater.from(context);
        this.compounds = compounds;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = inflater.inflate(R.layout.ct_item_recycler_patrolcard, parent, false);
        RecyclerView.ViewHolder viewHolder = new MyViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final MyViewHolder myHolder = (MyViewHolder) holder;
        PatrolCardLogBean bean = cards.get(position);

        myHolder.idTvItemCardNum.setText(bean.getCode());
        // Each 'T' in the stored time is replaced by a space, so a date-time written with a T
        // between date and time shows with a space instead.
        myHolder.idTvItemCardTime.setText(bean.getInspectionTime().replaceAll("T", " "));

        // Every row shows the same compound, the one passed to the constructor, not a value taken
        // from the log.
        myHolder.idTvItemCompoundsId.setText(compounds.getId());
        myHolder.idTvItemCompoundsName.setText(compounds.getName());

        PatrolCardLogBean.EmployeeBean employee = bean.getEmployee();
        // Both employee fields are cleared when the log has no employee, so a reused holder does
        // not keep the previous row's name and phone.
        if (null != employee) {
            myHolder.idTvItemEmployeeName.setText(employee.getName());
            myHolder.idTvItemEmployeePhone.setText(employee.getPhone());
        } else {
            myHolder.idTvItemEmployeeName.setText("");
            myHolder.idTvItemEmployeePhone.setText("");
        }

        // The listener is read at bind time, so rows bound before setOnItemClickListener stay
        // unclickable until they are bound again.
        if (null != itemClickListener) {
            myHolder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind time, so it
                    // stays correct after items move. NO_POSITION means the holder has no current
                    // place in the adapter, and the click is dropped.
                    int pos = myHolder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    itemClickListener.OnitemClick(myHolder.itemView, pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return null == cards ? 0 : cards.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.id_tv_item_card_num)
        TextView idTvItemCardNum;
        @Bind(R.id.id_tv_item_card_time)
        TextView idTvItemCardTime;
        @Bind(R.id.id_tv_item_compounds_id)
        TextView idTvItemCompoundsId;
        @Bind(R.id.id_tv_item_compoundsName)
        TextView idTvItemCompoundsName;
        @Bind(R.id.id_tv_item_employeeName)
        TextView idTvItemEmployeeName;
        @Bind(R.id.id_tv_item_employeePhone)
        TextView idTvItemEmployeePhone;
        @Bind(R.id.id_tv_item_card_coordinates)
        TextView idTvItemCardCoordinates;

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void OnitemClick(View view, int postion);
    }
}
