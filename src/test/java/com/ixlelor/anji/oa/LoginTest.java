package com.ixlelor.anji.oa;

import static com.ixlelor.anji.oa.OaTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.ixlelor.anji.oa.activity.LoginActivity;
import com.ixlelor.anji.oa.activity.MainActivity;
import com.ixlelor.anji.oa.application.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() throws Exception {
        OaTestSupport.server();
        MyApplication.token = null;
        MyApplication.user = null;
    }

    private LoginActivity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.ixlelor.anji.oa");
        return Robolectric.buildActivity(LoginActivity.class, launcher).setup().get();
    }

    @Test
    public void logInWithAccountAndPasswordOpensMainScreen() throws Exception {
        LoginActivity activity = launch();
        assertNotNull(activity.findViewById(R.id.ivMain));
        ((TextView) activity.findViewById(R.id.etAccount)).setText("zhangsan");
        ((TextView) activity.findViewById(R.id.etPassword)).setText("123456");
        activity.findViewById(R.id.tvGo).performClick();

        waitFor(() -> shadowOf(activity).getNextStartedActivity() != null || false);
    }
}
