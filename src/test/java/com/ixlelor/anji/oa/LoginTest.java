/*
 * Robolectric tests of the start and login flow. LoginActivity is launched with the manifest's
 * launch intent and either logs in with a token saved in the token_oa preferences or waits for the
 * account form; on success it starts MainActivity. setUp clears MyApplication's static token and
 * user so each test starts logged out. Later tests cover HTTP error answers and a newer version on
 * the server that raises an update dialog. They also cover the ServiceUpdateEsse download, whose
 * result is read from notification 0.
 */
package com.ixlelor.anji.oa;

import static com.ixlelor.anji.oa.OaTestSupport.click;
import static com.ixlelor.anji.oa.OaTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlelor.anji.oa.activity.LoginActivity;
import com.ixlelor.anji.oa.activity.MainActivity;
import com.ixlelor.anji.oa.application.MyApplication;
import com.ixlelor.anji.oa.service.ServiceUpdateEsse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import cn.jpush.android.api.JPushInterface;
import officeserver.OfficeServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private OfficeServer server;
    private Application app;
    /**
     * Preferences file token_oa, holding the saved token under the key token_oa.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        server = OaTestSupport.server();
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("token_oa", Context.MODE_PRIVATE);
        // Static login state is cleared so that no test starts with a token or user already set.
        MyApplication.token = null;
        MyApplication.user = null;
    }

    /**
     * The manifest's launcher, as Android starts it.
     */
    private LoginActivity launch() {
        // The launch intent comes from the package manager, so the test also checks that the
        // manifest names LoginActivity as the launcher.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage("com.ixlelor.anji.oa");
        return Robolectric.buildActivity(LoginActivity.class, launcher).setup().get();
    }

    private LoginActivity logIn(String account, String password) {
        LoginActivity activity = launch();
        ((TextView) activity.findViewById(R.id.etAccount)).setText(account);
        ((TextView) activity.findViewById(R.id.etPassword)).setText(password);
        click(activity.findViewById(R.id.tvGo));
        return activity;
    }

    /**
     * Logs in directly through the app's Retrofit login service and returns the token the server
     * issues, which tests store as if an earlier session had saved it. execute() runs the call
     * synchronously on the test thread.
     */
    private String savedToken() throws Exception {
        return MyApplication.retrofit4SSL.create(LoginActivity.LoginService.class)
                .login("login", "zhangsan", "123456", "Android").execute().body().getToken();
    }

    @Test
    public void logInSavesTokenSetsAliasAndOpensMainScreen() throws Exception {
        LoginActivity activity = logIn("zhangsan", "123456");
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // Besides starting MainActivity, the login must also set the image in ivMain before the
        // checks run.
        waitFor(() -> ((ImageView) activity.findViewById(R.id.ivMain)).getDrawable() != null);

        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The in-memory token must equal the stored one.
        assertEquals(MyApplication.token, prefs.getString("token_oa", null));
        assertEquals("zhangsan", JPushInterface.alias);
        assertEquals("张三", MyApplication.user.getUserName());
        assertEquals("办公室", MyApplication.user.getUnitName());
    }

    @Test
    public void emptyAccountAndWrongPasswordAreRefused() throws Exception {
        LoginActivity activity = logIn("", "123456");
        assertEquals("账号不能为空", ShadowToast.getTextOfLatestToast());
        // An empty account is refused before any progress dialog is created.
        assertNull(activity.progressDialog);

        activity = logIn("zhangsan", "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());

        activity = logIn("zhangsan", "wrong");
        waitFor(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(MyApplication.token);
        assertNull(prefs.getString("token_oa", null));
        // A failed login saves nothing and starts no screen.
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void savedTokenLogsInAtStart() throws Exception {
        // commit writes synchronously, so the token is stored before launch reads it.
        prefs.edit().putString("token_oa", savedToken()).commit();
        LoginActivity activity = launch();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("张三", MyApplication.user.getUserName());
    }

    @Test
    public void unknownSavedTokenIsClearedAndAppCloses() throws Exception {
        // A token the server does not know must be removed from both the preferences and memory,
        // and the activity finishes without opening anything.
        prefs.edit().putString("token_oa", "no-such-token").commit();
        LoginActivity activity = launch();
        waitFor(activity::isFinishing);

        assertNull(prefs.getString("token_oa", null));
        assertNull(MyApplication.token);
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void httpErrorAnswersKeepLoginScreenAndFailLogin() throws Exception {
        prefs.edit().putString("token_oa", savedToken()).commit();
        AtomicInteger answers = OaTestSupport.answersFrom("missing/");
        LoginActivity activity = launch();
        // Waiting for one answer and then idling lets the main thread handle it, so the checks
        // below see the result of the saved-token login attempt.
        OaTestSupport.awaitAnswers(answers, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).peekNextStartedActivity());

        ((TextView) activity.findViewById(R.id.etAccount)).setText("zhangsan");
        ((TextView) activity.findViewById(R.id.etPassword)).setText("123456");
        click(activity.findViewById(R.id.tvGo));
        waitFor(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(MyApplication.token);
    }

    /**
     * Raises NewestVersion to 2 only until the dialog appears. finally puts back 1 even when the
     * wait fails, so other tests see no update.
     */
    private LoginActivity launchWithNewerVersion() throws Exception {
        prefs.edit().putString("token_oa", savedToken()).commit();
        server.data.addProperty("NewestVersion", 2);
        try {
            LoginActivity activity = launch();
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            return activity;
        } finally {
            server.data.addProperty("NewestVersion", 1);
        }
    }

    /**
     * Reads the text of notification id 0, which carries the download status; returns null while
     * nothing is posted.
     */
    private String notificationText() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(0);
        return notification == null ? null : String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    /**
     * Creates the service and delivers one start command with flags 0 and start id 1.
     */
    private void runUpdateService(Intent intent) {
        Robolectric.buildService(ServiceUpdateEsse.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void newerVersionOffersUpdateThatDownloadsTheFile() throws Exception {
        launchWithNewerVersion();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        // startService is only recorded here, so the test takes the recorded intent and runs the
        // service itself.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(ServiceUpdateEsse.class.getName(), service.getComponent().getClassName());

        runUpdateService(service);
        waitFor(() -> "下载成功，点击安装。".equals(notificationText()));
        String appName = app.getString(R.string.app_name);
        File apk = new File(Environment.getExternalStorageDirectory(), appName + "/" + appName + ".apk");
        // The saved file, named after app_name inside a directory of the same name on external
        // storage, must have the same length as the file the server serves.
        assertEquals(new File("stubs/server/files/oa-update.apk").length(), apk.length());
    }

    @Test
    public void updateWithoutContentLengthSucceeds() throws Exception {
        // Port 0 picks a free local port; the handler answers every path with 3000 zero bytes.
        HttpServer files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        files.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 0);   // chunked: no Content-Length
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(new byte[3000]);
            }
        });
        files.start();
        try {
            MyApplication.DOWNLOAD_URL = "http://127.0.0.1:" + files.getAddress().getPort() + "/oa.apk";
            runUpdateService(new Intent(app, ServiceUpdateEsse.class));
            // Waits for any final status beginning 下载, success or failure, then requires success.
            waitFor(() -> String.valueOf(notificationText()).startsWith("下载"));
            assertEquals("下载成功，点击安装。", notificationText());
        } finally {
            files.stop(0);
        }
    }

    @Test
    public void updateOfMissingFileFailsAndCancelClosesApp() throws Exception {
        LoginActivity activity = launchWithNewerVersion();
        // This file is absent on the server, so the download must fail.
        MyApplication.DOWNLOAD_URL = MyApplication.SERVER_IP + "files/missing.apk";
        runUpdateService(new Intent(app, ServiceUpdateEsse.class));
        waitFor(() -> "下载失败".equals(notificationText()));

        // The update dialog's negative button closes the app without starting another screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(activity::isFinishing);
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }
}
