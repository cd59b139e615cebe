package com.ixlelor.anji.oa;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.ixlelor.anji.oa.activity.LoginActivity;
import com.ixlelor.anji.oa.application.MyApplication;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import officeserver.OfficeServer;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one test helper: the office server stand-in on the port the app's settings name, and a wait
 * that runs the main looper while the app's HTTP answers arrive.
 */
public class OaTestSupport {
    private static OfficeServer server;

    public static synchronized OfficeServer server() throws IOException {
        if (server == null) server = new OfficeServer(new File("stubs/server"), OfficeServer.PORT).start();
        return server;
    }

    /**
     * Logs the account in as LoginActivity does: MyApplication.token and user set.
     */
    public static void logIn(String account, String password) throws IOException {
        server();
        MyApplication.token = MyApplication.retrofit4SSL.create(LoginActivity.LoginService.class)
                .login("login", account, password, "Android").execute().body().getToken();
        MyApplication.user = MyApplication.retrofit.create(LoginActivity.GetLoginUserInfoService.class)
                .getLoginUserInfo("getLoginUserInfo", MyApplication.token, "Android", 1).execute().body().getResult();
    }

    /**
     * A tap, then the main looper runs: ButterKnife's click listeners take the next tap only after
     * that.
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * An app on the test device that handles the intent.
     */
    public static void addApp(Intent intent, String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    /**
     * Points the app's calls at SERVER_IP + path (where the server answers 404 unless path is
     * empty) and counts the answers as each is queued for the main looper.
     */
    public static AtomicInteger answersFrom(String path) {
        AtomicInteger answers = new AtomicInteger();
        Handler main = new Handler(Looper.getMainLooper());
        MyApplication.retrofit = MyApplication.retrofit4SSL = new Retrofit.Builder().baseUrl(MyApplication.SERVER_IP + path)
                .addConverterFactory(GsonConverterFactory.create()).callbackExecutor(answer -> {
                    main.post(answer);
                    answers.incrementAndGet();
                }).build();
        return answers;
    }

    /**
     * Waits until n answers are queued; the main looper does not run meanwhile.
     */
    public static void awaitAnswers(AtomicInteger answers, int n) throws InterruptedException {
        poll(() -> answers.get() >= n, () -> {
        });
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        poll(condition, () -> shadowOf(Looper.getMainLooper()).idle());
    }

    /**
     * Checks the condition every 20 ms for up to 15 s; between runs before each pause.
     */
    private static void poll(BooleanSupplier condition, Runnable between) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in time");
            between.run();
            Thread.sleep(20);
        }
    }
}
