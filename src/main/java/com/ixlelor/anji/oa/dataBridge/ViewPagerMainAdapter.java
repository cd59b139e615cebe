package com.ixlelor.anji.oa.dataBridge;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Banner pages, one picture per URL. Like CoverFlowMainAdapter its positions run far past the
 * data, so position modulo the list size picks the picture and the pager can start mid-way.
 */
public class ViewPagerMainAdapter extends PagerAdapter {
    private Context cx;
    private ArrayList<String> dataSet;

    public ViewPagerMainAdapter(Context cx, ArrayList<String> myDataSet) {
        this.cx = cx;
        this.dataSet = myDataSet;
    }

    @Override
    public int getCount() {
        return dataSet.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(cx);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.getInstance().displayImage(dataSet.get(position % dataSet.size()), imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
