package com.ixlelor.anji.oa.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;

import com.ixlelor.anji.oa.application.MyApplication;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class AppUtils {

    /**
     * The app's activities that are created and not yet destroyed; MyApplication registers it.
     */
    public static final OpenActivities openActivities = new OpenActivities();

    /**
     * Finishes every open activity of the app.
     */
    public static void closeApp(Context cx) {
        for (Activity activity : new ArrayList<>(openActivities.list)) {
            activity.finish();
        }
    }

    /**
     * Forgets the saved login (prefs token_oa, token and user), then closes the app.
     */
    public static void closeAppAndClearLoginCache(Context cx) {
        cx.getSharedPreferences("token_oa", Context.MODE_PRIVATE).edit().remove("token_oa").commit();
        MyApplication.token = null;
        MyApplication.user = null;
        closeApp(cx);
    }

    /**
     * A new, uniquely named .jpg in the app's folder under the public Pictures directory, or null
     * when it cannot be created.
     */
    public static File getOutputMediaFile() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "OA");
        dir.mkdirs();
        try {
            return File.createTempFile("IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_", ".jpg", dir);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static class OpenActivities implements Application.ActivityLifecycleCallbacks {
        private final ArrayList<Activity> list = new ArrayList<>();

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            list.add(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            list.remove(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
