/*
 * Holds the shared state of list adapters and answers row count, item lookup and item id from
 * dataList. Subclasses supply getView and build their rows with inflater and cx.
 */
package com.ixlelor.anji.oa.dataBridge;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * Base of the list adapters: one row per item of dataList, built by the subclass's getView.
 */
public abstract class CommonListAdapter extends BaseAdapter {
    protected Context cx;
    /**
     * Only the reference is stored, so later changes to the caller's list show up once
     * notifyDataSetChanged runs. A null list makes getCount throw.
     */
    protected ArrayList<?> dataList;
    protected LayoutInflater inflater;

    public CommonListAdapter(Context cx, ArrayList<?> dataList, View emptyView, View recyclerView) {
        this.cx = cx;
        this.dataList = dataList;
        this.inflater = LayoutInflater.from(cx);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the row's id, so ids are not stable when rows move.
        return position;
    }
}
