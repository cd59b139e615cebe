/*
 * Shows each Process of the inherited list as a row with its title, step name and creation date.
 * It uses the item_process layout and binding steps that ListProcess4AllAdapter uses, but it puts
 * the date in the accessory text instead of the process type.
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class ListProcessAdapter extends CommonListAdapter {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvContent) TextView tvContent;
    @BindView(R.id.tvAccessory) TextView tvAccessory;
    @BindView(R.id.ivArrow) ImageView ivArrow;

    public ListProcessAdapter(Context cx, ArrayList<?> dataList, View emptyView, View recyclerView){
        super(cx, dataList, emptyView, recyclerView);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Process process = (Process) dataList.get(position);
        View v = inflater.inflate(R.layout.item_process, null);
        ButterKnife.bind(this, v);

        tvTitle.setText(process.getTitle());
        tvContent.setText(process.getStepName());
        // Removes the "/Date(" and ")/" wrapper, so "/Date(1262304000000)/" becomes
        // "1262304000000"; any extra characters, such as an offset, make parseLong throw
        // NumberFormatException.
        String dateString = process.getCreateDate().replace("/Date(","").replace(")/","");
        Long date = Long.parseLong(dateString);
        // format reads the Long as epoch milliseconds and writes eight digits with no separators,
        // year then month then day, in the default time zone.
        String finalDate = new SimpleDateFormat("yyyyMMdd").format(date);
        tvAccessory.setText(finalDate);

        return v;
    }

}
