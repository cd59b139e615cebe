/*
 * Shows one process category as two tabs, to-do and done, each hosting its own fragment in
 * flFragment. The category code and its display name arrive in the "type" and "desc" extras. The
 * name goes into the toolbar, and the code is kept in the public parameterType field. The search
 * icon passes the current tab tag, the type and the name to SearchResultActivity, which uses the
 * tag to choose the same fragment.
 */
package com.ixlelor.anji.oa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlelor.anji.oa.R;
import com.ixlelor.anji.oa.fragment.ProcessDoneFragment;
import com.ixlelor.anji.oa.fragment.ProcessToDoFragment;

public class ProcessActivity extends BaseActivity {
    @BindView(R.id.tbMain)
    Toolbar tbMain;
    @BindView(android.R.id.tabcontent)
    FrameLayout tabcontent;
    @BindView(android.R.id.tabhost)
    FragmentTabHost tabhost;
    @BindView(R.id.flFragment)
    FrameLayout flFragment;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.llTabhost)
    LinearLayout llTabhost;
    @BindView(R.id.tvToolBar)
    TextView tvToolBar;
    /**
     * 标志是什么流程类别
     */
    public String parameterType;
    /**
     * 流程类别名称
     */
    private String desc;

    /**
     * fragments and tags are parallel arrays: index i gives the fragment class, tag and label for
     * tab i. They must stay the same length and in the same order.
     */
    private Class[] fragments = new Class[]{ProcessToDoFragment.class, ProcessDoneFragment.class};
    /**
     * These tag strings are also the values SearchResultActivity compares against. Changing them
     * here changes which fragment, if any, the search screen shows.
     */
    private String[] tags = new String[]{"待办流程", "已办流程"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_process);
        ButterKnife.bind(this);

        parameterType = getIntent().getStringExtra("type");
        desc = getIntent().getStringExtra("desc");
        tvToolBar.setText(desc);

        // setup must run before addTab. The third argument makes the tab fragments appear in
        // flFragment rather than in the host's tabcontent frame.
        tabhost.setup(cx, getSupportFragmentManager(), R.id.flFragment);
        tabhost.getTabWidget().setDividerDrawable(null);
        for (int i = 0; i < fragments.length; i++) {
            // Tab 0 is the to-do tab and tab 1 is the done tab, so the first tab added, to-do, is
            // the one shown first.
            TabHost.TabSpec tabSpec = tabhost.newTabSpec(tags[i]).setIndicator(getTabItemView(i));
            tabhost.addTab(tabSpec, fragments[i], null);
        }
    }

    /**
     * 功能：tabhost选项卡的自定义显示View
     */
    private View getTabItemView(int idx) {
        // The view is inflated with a null parent, so the layout attributes on tab_1's root are
        // not applied until the tab widget adds it.
        View item = LayoutInflater.from(cx).inflate(R.layout.tab_1, null);
        TextView tvMain = item.findViewById(R.id.tvMain);
        tvMain.setText(tags[idx]);
        // Indexes 0 and 1 get their own background; any other index keeps the layout's default.
        switch (idx) {
            case 0:
                tvMain.setBackgroundResource(R.drawable.src_tab_todo_process);
                break;
            case 1:
                tvMain.setBackgroundResource(R.drawable.src_tab_done_process);
                break;
        }
        return item;
    }

    @OnClick({R.id.ivBack, R.id.ivSearch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivSearch:
                // Everything the search screen needs travels as extras, because it reads "tags",
                // "type" and "tvToolBar" in its onCreate.
                Intent intent = new Intent(cx, SearchResultActivity.class);
                intent.putExtra("tags", tabhost.getCurrentTabTag());    // 标志待办流程/已办流程
                intent.putExtra("type", parameterType);                 // 流程种类
                intent.putExtra("tvToolBar", desc);                     // 流程种类名称
                startActivity(intent);
                overridePendingTransition(R.anim.activity_zoom_in, R.anim.activity_hold);
                break;
            default:
                break;
        }
    }

}
