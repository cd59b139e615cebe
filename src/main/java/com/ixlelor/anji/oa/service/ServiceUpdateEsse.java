/*
 * Concrete update service that fills the download settings from the app: the app_name string, the
 * MyApplication.DOWNLOAD_URL constant, and the status_bar_update layout with its content, progress
 * bar and percentage views. It also supplies the launcher icon and LoginActivity as the tap
 * target.
 */
package com.ixlelor.anji.oa.service;

import com.ixlelor.anji.oa.R;
import com.ixlelor.anji.oa.activity.LoginActivity;
import com.ixlelor.anji.oa.application.MyApplication;

/**
 * 定制化更新
 */

public class ServiceUpdateEsse extends ServiceUpdate {
    @Override
    public String setAppName() {
        return getString(R.string.app_name);
    }

    @Override
    public String setDownloadUrl() {
        return MyApplication.DOWNLOAD_URL;
    }

    @Override
    public int setNotificationViewResId() {
        return R.layout.status_bar_update;
    }

    @Override
    public int setTextViewContentResId() {
        return R.id.tvContent;
    }

    @Override
    public int setProgressBarResId() {
        return R.id.pbUpdate;
    }

    @Override
    public int setTextViewProgressResId() {
        return R.id.tvProgress;
    }

    @Override
    public int setIconResId() {
        return R.mipmap.ic_launcher;
    }

    @Override
    public Class<?> setTargetActivityClass() {
        return LoginActivity.class;
    }
}
