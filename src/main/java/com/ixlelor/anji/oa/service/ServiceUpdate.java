/*
 * Downloads an application package in the background and shows progress in a custom notification.
 * When the download ends, a final notification either opens the package installer on success or
 * opens a target activity on failure. Subclasses supply the app name, URL, layout and view IDs,
 * icon and target activity through the abstract set methods; onHandleIntent reads all of them
 * before getUpdate runs. downloadApk streams the body into a file and refreshes the notification
 * about once a second. The outcome is posted to NotificationHandler, which builds the final
 * notification under the same ID.
 */
package com.ixlelor.anji.oa.service;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 版本更新服务基类（包含下载）
 */

public abstract class ServiceUpdate extends IntentService {

    /**
     * These fields are filled from the abstract set methods at the start of each onHandleIntent
     * and hold defaults before that.
     */
    protected String appName;
    protected String downloadUrl;
    protected int notificationViewResId;
    protected int textViewContentResId;
    protected int progressBarResId;
    protected int textViewProgressResId;
    protected int iconResId;
    protected Class<?> targetActivityClass;
    /**
     * Set in getUpdate before the download starts; NotificationHandler reads it to build the
     * install URI.
     */
    protected File apkFile;

    /**
     * Every notification here uses this one ID, so each notify call replaces the previous
     * notification instead of stacking a new one.
     */
    protected final int NOTIFICATION_ID = 0;
    /**
     * Codes carried in Message.what from getUpdate to NotificationHandler.
     */
    protected final int UPDATE_FAIL = 0;
    protected final int UPDATE_SUCCESS = 1;

    /**
     * Created with the no-argument Handler constructor, so it binds to the looper of the thread
     * that constructs the service. Messages sent from the worker thread are handled there.
     */
    protected Handler handler = new NotificationHandler(this);

    public ServiceUpdate() {
        // The string names the IntentService worker thread, which handles intents one at a time.
        super("ServiceUpdate");
    }

    /**
     * 属性设置
     */
    public abstract String setAppName();

    public abstract String setDownloadUrl();

    public abstract int setNotificationViewResId();

    public abstract int setTextViewContentResId();

    public abstract int setProgressBarResId();

    public abstract int setTextViewProgressResId();

    public abstract int setIconResId();

    public abstract Class<?> setTargetActivityClass();

    @Override
    protected void onHandleIntent(Intent intent) {
        //初始化参数
        appName = setAppName();
        downloadUrl = setDownloadUrl();
        notificationViewResId = setNotificationViewResId();
        textViewContentResId = setTextViewContentResId();
        progressBarResId = setProgressBarResId();
        textViewProgressResId = setTextViewProgressResId();
        iconResId = setIconResId();
        targetActivityClass = setTargetActivityClass();
        // Runs synchronously on the worker thread, and IntentService stops the service once all
        // queued intents are done.
        getUpdate();
    }

    /**
     * 更新
     */
    private void getUpdate() {
        try {
            File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator + appName);
            // The mkdirs result is not checked. A real failure only shows when the output stream
            // opens, and it then lands in the catch.
            dir.mkdirs();
            // For an app named Demo the path is <external storage>/Demo/Demo.apk.
            apkFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator + appName + File.separator + appName + ".apk");
            downloadApk(downloadUrl, apkFile.toString());
            Message message = handler.obtainMessage();
            message.what = UPDATE_SUCCESS;
            handler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
            Message message = handler.obtainMessage();
            message.what = UPDATE_FAIL;
            handler.sendMessage(message);
        }
    }

    /**
     * 下载
     *
     * @param down_url 下载url地址
     * @param file     apk的存放地址
     */
    private void downloadApk(String down_url, String file) throws Exception {
        URL url = new URL(down_url);
        HttpURLConnection con = (HttpURLConnection) url.openConnection();
        // 30 s to connect, and 1,200,000 ms (20 minutes) allowed per read.
        con.setConnectTimeout(30000);
        con.setReadTimeout(1200000);
        int total = con.getContentLength();
        int count = 0;
        // Only 404 is rejected explicitly; other 4xx and 5xx codes make getInputStream throw
        // instead.
        if (con.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) throw new Exception("Connecting to the download server failed.");
        InputStream is = con.getInputStream();
        // false means truncate, so a file left by an earlier attempt is overwritten rather than
        // appended to.
        OutputStream os = new FileOutputStream(file, false);
        byte buf[] = new byte[1024];
        int readsize;
        long lastTime = 0, nowTime;
        while ((readsize = is.read(buf)) != -1) {
            os.write(buf, 0, readsize);
            count += readsize;
            nowTime = System.currentTimeMillis();
            // lastTime starts at 0, so the first chunk always triggers a notification, and later
            // refreshes are at least one second apart.
            if ((nowTime - lastTime) > 1000) {
                lastTime = nowTime;
                // total is -1 when the server sends no length; the bar is then indeterminate.
                int totalCount = total > 0 ? (int) (((double) count / (double) total) * 100) : 0;

                RemoteViews remoteViews = new RemoteViews(getPackageName(),
                        notificationViewResId);
                remoteViews.setTextViewText(textViewContentResId,
                        "正在下载...");
                // For 512,000 bytes read of 2,048,000 the text reads 25%; the percentage truncates
                // toward zero.
                remoteViews.setTextViewText(textViewProgressResId,
                        totalCount + "%");
                remoteViews.setProgressBar(progressBarResId, 100, totalCount, total <= 0);
                NotificationCompat.Builder mBuilder =
                        new NotificationCompat.Builder(this);
                Intent resultIntent = new Intent(this, targetActivityClass);
                resultIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0, resultIntent, 0);
                // Ongoing and not auto-cancelled, so the user cannot swipe the notification away
                // mid-download. Tapping it opens the target activity, reusing the top instance.
                mBuilder.setContent(remoteViews)
                        .setSmallIcon(iconResId)
                        .setTicker("正在下载...")
                        .setContentIntent(resultPendingIntent)
                        .setAutoCancel(false)
                        .setOngoing(true);
                NotificationManager mNotificationManager =
                        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
            }
        }
        // The last throttled refresh may show less than 100%; the handler's final notification
        // replaces it.
        if (con != null) con.disconnect();
        is.close();
        os.close();
        // When the length is known, any mismatch throws here, so getUpdate reports failure even
        // though bytes were written to the file.
        if (total >= 0 && count != total)
            throw new Exception("Size of the downloaded file does not match the size of the original one.");
    }

    /**
     * 对文件操作完成后的通知
     */
    static class NotificationHandler extends Handler {
        /**
         * Held weakly so that a queued message does not keep the service reachable.
         */
        WeakReference<ServiceUpdate> service;

        public NotificationHandler(ServiceUpdate service) {
            super();
            this.service = new WeakReference<>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(service.get());
            NotificationManager mNotificationManager = (NotificationManager) service.get()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // Success builds an ACTION_VIEW intent with the package MIME type, so a tap hands the
            // file to the installer. Failure instead opens the target activity.
            if (msg.what == service.get().UPDATE_SUCCESS) {
                Uri uri = Uri.fromFile(service.get().apkFile);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                PendingIntent pendingIntent = PendingIntent.getActivity(service.get(), 0, intent, 0);
                mBuilder.setContentTitle(service.get().appName)
                        .setContentText("下载成功，点击安装。")
                        .setOngoing(false)
                        .setSmallIcon(service.get().iconResId)
                        .setTicker("下载成功，点击安装。")
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true);
            } else if (msg.what == service.get().UPDATE_FAIL) {
                Intent resultIntent = new Intent(service.get(), service.get().targetActivityClass);
                resultIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                PendingIntent resultPendingIntent = PendingIntent.getActivity(service.get(), 0, resultIntent, 0);
                mBuilder.setContentTitle(service.get().appName)
                        .setContentText("下载失败")
                        .setOngoing(false)
                        .setSmallIcon(service.get().iconResId)
                        .setTicker("下载失败")
                        .setContentIntent(resultPendingIntent)
                        .setAutoCancel(true);
            }
            // Uses the progress notification's ID, replacing it with a dismissible final
            // notification.
            mNotificationManager.notify(service.get().NOTIFICATION_ID, mBuilder.build());
        }
    }
}
