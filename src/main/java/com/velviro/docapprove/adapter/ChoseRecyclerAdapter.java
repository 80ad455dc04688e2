/*
 * Shows a list of strings as plain text rows in a RecyclerView, with no click handling.
 * onCreateViewHolder inflates each row, and ChoseViewHolder binds its TextView. onBindViewHolder
 * writes the string at the given position into that TextView.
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

/**  
 * 选择项Adapter
 */ 
public class ChoseRecyclerAdapter extends RecyclerView.Adapter{

	private LayoutInflater inflater;
    private List<String> items;
    private Context context;

    public ChoseRecyclerAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row layout params from the
        // RecyclerView while leaving the actual attaching to the RecyclerView.
        View itemView = inflater.inflate(R.layout.ct_item_recycler_doc_chose, parent, false);
        ChoseViewHolder holder = new ChoseViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ChoseViewHolder viewHolder = (ChoseViewHolder) holder;
        String item = items.get(position);
        viewHolder.idChoseName.setText(item);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so onBindViewHolder is never called for it.
        return items == null ? 0 : items.size();
    }
    
    static class ChoseViewHolder extends RecyclerView.ViewHolder{
    	@Bind(R.id.id_chose_name) TextView idChoseName;
    	
    	public ChoseViewHolder(View itemView) {
    		super(itemView);
    		ButterKnife.bind(this, itemView);
    	}
    }
}
