/*
 * Shows each User of the inherited list as a contact row with name, unit name, icon, and call and
 * message buttons. getView inflates item_contact anew for every position, binds the annotated
 * fields to that row through ButterKnife, fills them and tags the row with its User. Every row
 * shares the two click listeners, which read the clicked row's User from that tag at click time.
 * They can't use the fields, which hold only the row built most recently.
 */
package com.ixlelor.anji.oa.dataBridge;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlelor.anji.oa.R;
import com.ixlelor.anji.oa.models.User;
import com.ixlelor.anji.oa.view.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class ListContactAdapter extends CommonListAdapter {

    @BindView(R.id.civLastName)
    CircleImageView civLastName;
    @BindView(R.id.tvLastName)
    TextView tvLastName;
    @BindView(R.id.ivCall)
    ImageView ivCall;
    @BindView(R.id.ivMessage) ImageView ivMessage;
    @BindView(R.id.tvName) TextView tvName;
    @BindView(R.id.tvMobile) TextView tvMobile;

    private View.OnClickListener onClickListener4Call = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The User tag sits on the row root, so the button's direct parent must be that root;
            // nesting the button deeper in item_contact would return another view's tag, usually
            // null.
            User user = (User) ((View) v.getParent()).getTag();
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:"+user.getTelephone()));
            // resolveActivity returns null when no app handles the intent; skipping startActivity
            // then avoids ActivityNotFoundException, and the tap does nothing.
            if (intent.resolveActivity(cx.getPackageManager()) != null) cx.startActivity(intent);
        }
    };

    private View.OnClickListener onClickListener4SMS = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            User user = (User) ((View) v.getParent()).getTag();
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("smsto:"+user.getTelephone()));
            // The same guard as the dial listener, so a device with no messaging app ignores the
            // tap.
            if (intent.resolveActivity(cx.getPackageManager()) != null) cx.startActivity(intent);
        }
    };

    public ListContactAdapter(Context cx, ArrayList<?> dataList, View emptyView, View recyclerView){
        super(cx, dataList, emptyView, recyclerView);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        User user = (User) dataList.get(position);
        View v = inflater.inflate(R.layout.item_contact, null);
        // Each call overwrites the shared fields, so the lines below must finish before the next
        // getView call rebinds them.
        ButterKnife.bind(this, v);

        v.setTag(user);
        tvName.setText(user.getUserName());
        tvMobile.setText(user.getUnitName());
        ivCall.setOnClickListener(onClickListener4Call);
        ivMessage.setOnClickListener(onClickListener4SMS);
        ImageLoader.getInstance().displayImage(user.getIcon(), civLastName);

        return v;
    }
}
