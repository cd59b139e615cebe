package com.ixlelor.anji.oa.dataBridge;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlelor.anji.oa.R;
import com.ixlelor.anji.oa.models.Function;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Cover-flow adapter whose positions run far past the data, so every data index is reached as
 * position modulo the list size.
 */
public class CoverFlowMainAdapter extends RecyclerView.Adapter<CoverFlowMainAdapter.ViewHolder> {

    private ArrayList<Function> dataSet = new ArrayList<>();
    private Context cx;

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivMain;
        public TextView tvMain;

        public CardView cvMain;

        public ViewHolder(View itemView) {
            super(itemView);
            ivMain = itemView.findViewById(R.id.ivMain);
            tvMain = itemView.findViewById(R.id.tvMain);
            cvMain = itemView.findViewById(R.id.cvMain);
        }
    }

    // Provide a suitable constructor (depends on the kind of dataset)
    public CoverFlowMainAdapter(Context cx, ArrayList<Function> myDataSet) {
        this.cx = cx;
        // Shares the caller's list rather than copying it. It must hold at least one item before
        // any bind, or the modulo below divides by zero.
        dataSet = myDataSet;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public CoverFlowMainAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                            int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_cardview, parent, false);

        CardView cvMain = v.findViewById(R.id.cvMain);
        // Sizes come from the parent's height H, which is 0 until the RecyclerView is laid out.
        // With H = 1000 on API 21+, the item is 504 x 1000 and the card 482 x 700; below 21, 720 x
        // 1000 and 698 x 1000. The card's params assume its parent in item_cardview is a
        // RelativeLayout.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            v.setLayoutParams(new RelativeLayout.LayoutParams((int)(parent.getHeight()*0.72*0.7), parent.getHeight()));
            cvMain.setLayoutParams(new RelativeLayout.LayoutParams((int)(parent.getHeight()*0.72*0.67), (int)(parent.getHeight()*0.7)));}
        else{
            v.setLayoutParams(new RelativeLayout.LayoutParams((int)(parent.getHeight()*0.72*1), parent.getHeight()));
            cvMain.setLayoutParams(new RelativeLayout.LayoutParams((int)(parent.getHeight()*0.72*0.97), parent.getHeight()*1));}

        return new ViewHolder(v);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        ImageLoader.getInstance().displayImage(dataSet.get(position%dataSet.size()).getIconUri(), holder.ivMain);
        // With 5 items, position 12 shows index 2.
        holder.tvMain.setText(dataSet.get(position%dataSet.size()).getDesc());
        holder.cvMain.setCardBackgroundColor(dataSet.get(position%dataSet.size()).getColor());

        holder.ivMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures the bound position, so a click opens the target of the
                // item shown at bind time.
                Intent intent = new Intent(cx, dataSet.get(position%dataSet.size()).getTarget());
                intent.putExtra("type", dataSet.get(position%dataSet.size()).getType());
                intent.putExtra("desc", dataSet.get(position%dataSet.size()).getDesc());
                cx.startActivity(intent);
            }
        });
    }

    // Practically endless, so the cover flow wraps around the data set
    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }
}
