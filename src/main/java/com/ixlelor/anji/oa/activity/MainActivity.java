/*
 * Builds the main screen as a FragmentTabHost whose tabs show fragments inside the flFragment
 * container. onCreate binds the tab host through ButterKnife and sets it up with the support
 * fragment manager. It then adds one tab per entry of fragments, tagged and labelled by the tags
 * entry at the same index, with the label view built by getTabItemView.
 */
package com.ixlelor.anji.oa.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlelor.anji.oa.R;
import com.ixlelor.anji.oa.fragment.ContactFragment;
import com.ixlelor.anji.oa.fragment.DoneFragment;
import com.ixlelor.anji.oa.fragment.IndexFragment;
import com.ixlelor.anji.oa.fragment.SettingFragment;
import com.ixlelor.anji.oa.fragment.ToDoFragment;

/**
 * The main screen after login: one tab per fragment.
 */
public class MainActivity extends BaseActivity {
    @BindView(android.R.id.tabhost)
    FragmentTabHost tabhost;

    /**
     * fragments and tags are parallel arrays: index i pairs a fragment class with its tag and
     * label, so both must keep the same length and order. The tag is also the key
     * findFragmentByTag uses to find that tab's fragment.
     */
    private Class[] fragments = new Class[]{IndexFragment.class, ToDoFragment.class, DoneFragment.class, ContactFragment.class, SettingFragment.class};
    private String[] tags = new String[]{"首页", "待办", "已办", "联系人", "设置"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // setup must run before any addTab, and the container id must exist in activity_main.
        tabhost.setup(cx, getSupportFragmentManager(), R.id.flFragment);
        tabhost.getTabWidget().setDividerDrawable(null);
        for (int i = 0; i < fragments.length; i++) {
            TabHost.TabSpec tabSpec = tabhost.newTabSpec(tags[i]).setIndicator(getTabItemView(i));
            tabhost.addTab(tabSpec, fragments[i], null);
        }
    }

    /**
     * 功能：tabhost选项卡的自定义显示View
     */
    private View getTabItemView(int idx) {
        // Inflated with no parent, so each call makes a fresh indicator view that belongs to
        // exactly one tab.
        View item = LayoutInflater.from(cx).inflate(R.layout.tab_1, null);
        TextView tvMain = item.findViewById(R.id.tvMain);
        tvMain.setText(tags[idx]);
        tvMain.setBackgroundResource(R.drawable.src_tab_main);
        return item;
    }
}
