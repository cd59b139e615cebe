/*
 * Settings screen: shows the logged-in user's name and unit from MyApplication.user along with the
 * app version, and offers two actions, clearing the web view cache and logging out. Views are
 * inflated and bound anew on every onCreateView.
 */
package com.ixlelor.anji.oa.fragment;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlelor.anji.oa.R;
import com.ixlelor.anji.oa.application.MyApplication;
import com.ixlelor.anji.oa.utils.AppUtils;

import org.xwalk.core.XWalkView;

public class SettingFragment extends BaseFragment {
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvDepartment)
    TextView tvDepartment;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.tvClean)
    TextView tvClean;
    @BindView(R.id.tvGo)
    TextView tvGo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        ButterKnife.bind(this, view);

        tvName.setText(MyApplication.user.getUserName());
        tvDepartment.setText(MyApplication.user.getUnitName());
        // If the package lookup fails, the error is only logged and tvVersion keeps its layout
        // text.
        try {
            PackageManager packageManager = cx.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(cx.getPackageName(), 0);
            tvVersion.setText("版本" + packInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return view;
    }

    @OnClick({R.id.tvClean, R.id.tvGo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvClean:
                // A short-lived XWalkView is created just to call clearCache with disk files
                // included, then destroyed at once.
                XWalkView xWalkView = new XWalkView(cx);
                xWalkView.clearCache(true);
                xWalkView.onDestroy();
                Toast.makeText(cx, "缓存清除成功", Toast.LENGTH_SHORT).show();
                break;
            case R.id.tvGo:
                // Logging out ends the app and clears the stored login, the same path the list
                // screens take when the server reports "notlogin".
                AppUtils.closeAppAndClearLoginCache(cx);
                break;
            default:
                break;
        }
    }
}
