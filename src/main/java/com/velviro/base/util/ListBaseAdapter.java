/*
 * Holds the adapter's items in one list and pairs each change to that list with the matching
 * RecyclerView notification, so the size reported by getItemCount stays in step with what the view
 * was told.
 */
package com.velviro.base.util;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ListBaseAdapter<T> extends RecyclerView.Adapter {
    protected Context mContext;
    protected ArrayList<T> mDataList = new ArrayList<>();
    protected int mScreenWidth;

    public void setScreenWidth(int screenWidth) {
        mScreenWidth = screenWidth;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * 获取所有的数据
     */
    public List<T> getDataList() {
        // Returns the backing list itself, so edits made through it skip the notify calls in this
        // class.
        return mDataList;
    }

    /**
     * 设置数据
     */
    public void setDataList(Collection<T> list) {
        this.mDataList.clear();
        this.mDataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 添加一组数据
     */
    public void addAll(Collection<T> list) {
        // The size before appending is the first position of the new range; with 3 items and 2
        // added, positions 3 and 4 are notified.
        int lastIndex = this.mDataList.size();
        // addAll returns false for an empty collection, so no zero-length insert is notified.
        if (this.mDataList.addAll(list)) {
            notifyItemRangeInserted(lastIndex, list.size());
        }
    }

    /**
     * 清空所有的数据
     */
    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }
}
