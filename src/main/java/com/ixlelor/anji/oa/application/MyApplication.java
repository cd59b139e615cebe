package com.ixlelor.anji.oa.application;

import android.app.Application;

import com.ixlelor.anji.oa.R;
import com.ixlelor.anji.oa.models.User;
import com.ixlelor.anji.oa.utils.AppUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the login state and the clients every screen shares. The server addresses are the
 * settings server_ip and server_ip_ssl (res/values/strings.xml).
 */
public class MyApplication extends Application {
    public static String token;
    public static User user;
    public static Retrofit retrofit;
    public static Retrofit retrofit4SSL;
    public static String DOWNLOAD_URL;
    /**
     * Base address of the office server, ending in "/".
     */
    public static String SERVER_IP;

    @Override
    public void onCreate() {
        super.onCreate();
        SERVER_IP = getString(R.string.server_ip);
        retrofit = new Retrofit.Builder().baseUrl(SERVER_IP)
                .addConverterFactory(GsonConverterFactory.create()).build();
        retrofit4SSL = new Retrofit.Builder().baseUrl(getString(R.string.server_ip_ssl))
                .addConverterFactory(GsonConverterFactory.create()).build();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        registerActivityLifecycleCallbacks(AppUtils.openActivities);
    }
}
