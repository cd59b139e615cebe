/*
 * Shows each Notification of the inherited list as a row with its title and creation day. getView
 * inflates item_notification for every position, binds the annotated fields to it and fills the
 * two texts. ivArrow is bound but keeps its look from the layout.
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
import com.ixlelor.anji.oa.models.Notification;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class ListNotificationAdapter extends CommonListAdapter {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvAccessory)
    TextView tvAccessory;
    @BindView(R.id.ivArrow)
    ImageView ivArrow;

    public ListNotificationAdapter(Context cx, ArrayList<?> dataList, View emptyView, View recyclerView){
        super(cx, dataList, emptyView, recyclerView);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Notification notification = (Notification) dataList.get(position);
        View v = inflater.inflate(R.layout.item_notification, null);
        ButterKnife.bind(this, v);

        tvTitle.setText(notification.getTitle());
        // Strips the "/Date(" and ")/" wrapper, so "/Date(1262304000000)/" becomes
        // "1262304000000"; any leftover text, such as an offset suffix, makes parseLong throw
        // NumberFormatException.
        String dateString = notification.getCreateDate().replace("/Date(","").replace(")/","");
        Long date = Long.parseLong(dateString);
        // format reads the Long as milliseconds since the epoch and writes year/month/day in the
        // default time zone.
        String finalDate = new SimpleDateFormat("yyyy/MM/dd").format(date);
        tvAccessory.setText(finalDate);

        return v;
    }
}
