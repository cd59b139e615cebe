package com.ixlelor.anji.oa.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ixlelor.anji.oa.R;

/**
 * Base of the app's AppCompat screens: the context as cx and a shared progress dialog.
 */
public class BaseActivity extends AppCompatActivity {
    protected Context cx;
    public ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cx = this;
    }

    /**
     * Errors are swallowed so a failed dialog cannot stop the caller.
     */
    public void showProgressDialog() {
        try {
            progressDialog = ProgressDialog.show(this, getString(R.string.app_name), "请稍候...");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also covers progressDialog still being null.
     */
    public void closeProgressDialog() {
        try {
            progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
