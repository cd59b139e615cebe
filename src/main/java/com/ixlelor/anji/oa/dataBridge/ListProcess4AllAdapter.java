/*
 * Shows each Process of the inherited list as a row with its title, step name and process type.
 * getView inflates item_process afresh for each position without reusing convertView. It binds the
 * four annotated fields through ButterKnife and writes the three texts; ivArrow stays as the
 * layout defines it.
 */
package com.ixlelor.anji.oa.dataBridge;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlelor.anji.oa.R;
import com.ixlelor.anji.oa.models.Process;

import java.util.ArrayList;

public class ListProcess4AllAdapter extends CommonListAdapter {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvContent) TextView tvContent;
    @BindView(R.id.tvAccessory) TextView tvAccessory;
    @BindView(R.id.ivArrow) ImageView ivArrow;

    public ListProcess4AllAdapter(Context cx, ArrayList<?> dataList, View emptyView, View recyclerView){
        super(cx, dataList, emptyView, recyclerView);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every entry of dataList must be a Process; any other type throws ClassCastException
        // here.
        Process process = (Process) dataList.get(position);
        View v = inflater.inflate(R.layout.item_process, null);
        ButterKnife.bind(this, v);

        tvTitle.setText(process.getTitle());
        tvContent.setText(process.getStepName());
        tvAccessory.setText(process.getProcessType());

        return v;
    }

}
