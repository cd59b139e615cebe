package com.ixlelor.anji.oa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlelor.anji.oa.R;

import org.xwalk.core.XWalkActivity;
import org.xwalk.core.XWalkView;

/**
 * Shows the page at the intent's "url" under the title "toolbarTitle". Closing it asks the open
 * process lists to reload, since the page may have handled a process.
 */
public class WebActivity extends XWalkActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvToolBar)
    TextView tvToolBar;
    @BindView(R.id.wvMain)
    XWalkView wvMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        tvToolBar.setText(getIntent().getStringExtra("toolbarTitle"));
    }

    /**
     * The page loads once the Crosswalk runtime is ready.
     */
    @Override
    protected void onXWalkReady() {
        wvMain.load(getIntent().getStringExtra("url"), null);
    }

    @OnClick(R.id.ivBack)
    public void onClick() {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("refreshProcessListOA"));
    }
}
