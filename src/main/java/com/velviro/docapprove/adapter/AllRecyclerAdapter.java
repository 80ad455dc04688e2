/*
 * Shows a list of strings in a RecyclerView, one text row per string, and reports row clicks to a
 * listener the host registers. onCreateViewHolder inflates a row, and AllViewHolder binds its name
 * view. onBindViewHolder fills in the text and attaches a click listener. At click time that
 * listener reads the holder's current adapter position and forwards it, together with the row
 * view, to the registered OnAllTabsListener if one is set.
 */
package com.velviro.docapprove.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenbevel.R;

import java.util.List;

public class AllRecyclerAdapter extends RecyclerView.Adapter{
  
	private LayoutInflater inflater;
    private List<String> items;
    private Context context;
    private OnAllTabsListener allTabsListener;

    public AllRecyclerAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.ct_item_recycler_doc_all, parent, false);
        AllViewHolder holder = new AllViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final AllViewHolder viewHolder = (AllViewHolder) holder;
        String item = items.get(position);
        viewHolder.idItemName.setText(item);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the click happens rather than taken from the bind
                // argument, so a row moved after binding still reports its current index; it can
                // be RecyclerView.NO_POSITION (-1) while the holder is being removed.
                int currentPos = viewHolder.getAdapterPosition();
                // Clicks that arrive before setOnAllTabsListener, or after it is given null, are
                // ignored.
                if (allTabsListener != null) {
                    allTabsListener.allTabsItemClick(viewHolder.itemView, currentPos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of throwing.
        return items == null ? 0 : items.size();
    }
    
    static class AllViewHolder extends RecyclerView.ViewHolder {
        
        @Bind(R.id.id_item_name) TextView idItemName;

        public AllViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnAllTabsListener {
        void allTabsItemClick(View view, int position);
    }

    public void setOnAllTabsListener(OnAllTabsListener onAllTabsListener){
        this.allTabsListener = onAllTabsListener;
    }
}
