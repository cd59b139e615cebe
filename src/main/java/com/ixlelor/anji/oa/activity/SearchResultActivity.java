/*
 * Shows a search screen for one process category. It fills flFragment with the to-do or done list
 * fragment chosen by the "tags" extra that ProcessActivity sends. The "type" extra is kept in the
 * public parameterType field, and the "tvToolBar" extra becomes the title.
 */
package com.ixlelor.anji.oa.activity;

import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlelor.anji.oa.R;
import com.ixlelor.anji.oa.fragment.ProcessDoneFragment;
import com.ixlelor.anji.oa.fragment.ProcessToDoFragment;

public class SearchResultActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tbMain)
    Toolbar tbMain;
    @BindView(R.id.svMain)
    public SearchView svMain;
    @BindView(R.id.flFragment)
    FrameLayout flFragment;
    @BindView(R.id.tvToolBar)
    TextView tvToolBar;


    public String parameterType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        ButterKnife.bind(this);

        parameterType = getIntent().getStringExtra("type");
        tvToolBar.setText(getIntent().getStringExtra("tvToolBar"));
        // A recreated screen gets its list fragment back from the saved state.
        if (savedInstanceState != null) return;

        // Only the two exact tag strings from ProcessActivity add a fragment; any other value
        // leaves flFragment empty.
        if (getIntent().getStringExtra("tags").equals("待办流程")) {
            getSupportFragmentManager().beginTransaction().add(R.id.flFragment, new ProcessToDoFragment()).commit();
        } else if (getIntent().getStringExtra("tags").equals("已办流程")) {
            getSupportFragmentManager().beginTransaction().add(R.id.flFragment, new ProcessDoneFragment()).commit();
        }
    }


    @OnClick({R.id.ivBack, R.id.svMain})
    public void onClick(View view) {
        // Only the back icon's id is handled; a tap on svMain matches no case and does nothing.
        switch (view.getId()) {
            case R.id.ivBack:
                // The back icon goes through onBackPressed, so it closes the screen the same way
                // as the system back key.
                onBackPressed();
                break;

        }
    }

    @Override
    public void onBackPressed() {
        finish();
        // Passing 0 for both animations turns off the closing transition, so the screen disappears
        // without animating.
        overridePendingTransition(0, 0);
    }


}
