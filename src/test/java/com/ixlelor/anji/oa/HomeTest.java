/*
 * Robolectric tests of the home screen after login, run against the office server returned by
 * OaTestSupport.server. Each test logs in and builds MainActivity through setup, then works on the
 * view of the 首页 fragment. Helpers drive the screen by simulating GPS fixes, answering the camera
 * intent with a written JPEG, and idling the main looper so posted work runs. The Geocoder shadow
 * and a media-store provider answer the device-service calls. Assertions read the screen's views,
 * started intents, toasts, the map status and the server's sign records.
 */
package com.ixlelor.anji.oa;

import static com.ixlelor.anji.oa.OaTestSupport.click;
import static com.ixlelor.anji.oa.OaTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.TextureMapView;
import com.ixlelor.anji.oa.activity.CommonFunctionActivity;
import com.ixlelor.anji.oa.activity.MainActivity;
import com.ixlelor.anji.oa.activity.ProcessActivity;
import com.ixlelor.anji.oa.activity.WebActivity;
import com.ixlelor.anji.oa.application.MyApplication;
import com.ixlelor.anji.oa.dataBridge.CoverFlowMainAdapter;
import com.ixlelor.anji.oa.fragment.ContactFragment;
import com.ixlelor.anji.oa.fragment.DoneFragment;
import com.ixlelor.anji.oa.fragment.IndexFragment;
import com.ixlelor.anji.oa.fragment.SettingFragment;
import com.ixlelor.anji.oa.fragment.ToDoFragment;
import com.ixlelor.anji.oa.utils.DateHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import officeserver.OfficeServer;

/**
 * The shadow is applied to every test in the class, so any reverse lookup returns
 * ShadowFixedGeocoder.address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HomeTest.ShadowFixedGeocoder.class)
public class HomeTest {
    /**
     * The test device's geocoder: the address it is given for every position.
     */
    @Implements(Geocoder.class)
    public static class ShadowFixedGeocoder {
        /**
         * Static and shared between tests. A test that needs a particular address sets it before
         * sending a fix; otherwise a value from an earlier test can remain.
         */
        static Address address;

        @Implementation
        protected static boolean isPresent() {
            // Reports a geocoder as present, so code that checks Geocoder.isPresent goes on to
            // call getFromLocation.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Ignores the position and maxResults and always returns a one-element list, which
            // holds null if no address was set.
            return Collections.singletonList(address);
        }
    }

    /**
     * The device's media store, which Android asks to scan the camera's output file.
     */
    public static class MediaStoreProvider extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // Answers any call by wrapping arg as a file URI under EXTRA_STREAM. The sign tests
            // register this provider under MediaStore.AUTHORITY.
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * The remaining operations do nothing and return null, 0 or true.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    private Application app;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private View home;

    /**
     * Order matters: the login runs before startHome builds the activity.
     */
    private void openHome(String account, String password) throws Exception {
        OaTestSupport.logIn(account, password);
        startHome();
    }

    private void startHome() {
        app = RuntimeEnvironment.getApplication();
        // Granted before setup, so the permission is already held when the activity is created and
        // started.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        // setup takes the activity through create, start, resume and visible, so the tab fragments
        // are attached when it returns.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The first tab added is the current one after setup, so the home fragment and its view
        // exist here.
        home = activity.getSupportFragmentManager().findFragmentByTag("首页").getView();
    }

    private TextView text(int id) {
        return (TextView) home.findViewById(id);
    }

    /**
     * Posts a GPS fix with 30 m accuracy, stamped with the current time. It then idles the main
     * looper so location and geocoding callbacks run before the caller asserts.
     */
    private void fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(30);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mainScreenOpensEachTab() throws Exception {
        openHome("zhangsan", "123456");
        FragmentTabHost tabhost = (FragmentTabHost) activity.findViewById(android.R.id.tabhost);
        String[] tags = {"首页", "待办", "已办", "联系人", "设置"};
        Class<?>[] expected = {IndexFragment.class, ToDoFragment.class, DoneFragment.class, ContactFragment.class, SettingFragment.class};
        for (int i = 0; i < expected.length; i++) {
            // Switching by tag must attach the fragment class at the same index and make it
            // visible; the idle lets the pending fragment transaction run.
            tabhost.setCurrentTabByTag(tags[i]);
            shadowOf(Looper.getMainLooper()).idle();
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tags[i]);
            assertEquals(expected[i], fragment.getClass());
            assertTrue(fragment.isVisible());
        }
    }

    @Test
    public void clockTicksEverySecond() throws Exception {
        openHome("zhangsan", "123456");
        Date before = new Date(System.currentTimeMillis());
        // The expected text comes from System.currentTimeMillis read before and after a one-second
        // idle, which lets the posted tick run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Date after = new Date(System.currentTimeMillis());
        String time = text(R.id.tvTime).getText().toString();
        // Either bracketing second is accepted. For example, before at 09:59:59.9 and after at
        // 10:00:00.0 both pass, since real time can cross a second boundary during the idle.
        assertTrue(time, time.equals(clock("当前时间：", "HH:mm:ss", before)) || time.equals(clock("当前时间：", "HH:mm:ss", after)));
        String date = text(R.id.tvDate).getText().toString();
        assertTrue(date, date.equals(clock(DateHelper.getWeek(before) + "：", "yyyy.MM.dd", before))
                || date.equals(clock(DateHelper.getWeek(after) + "：", "yyyy.MM.dd", after)));

        // A real sleep is needed for the wall clock to reach a new second; idleFor only runs the
        // looper's scheduled work, so without the sleep the shown second could stay the same.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotEquals(time, text(R.id.tvTime).getText().toString());
    }

    private static String clock(String label, String pattern, Date date) {
        return label + new SimpleDateFormat(pattern).format(date);
    }

    /**
     * Leaving and returning to the home tab must leave exactly one clock running, and closing the
     * screen must stop both the clock and the banner steps.
     */
    @Test
    public void clockRunsOnceAfterTabReturnAndStopsWithBannersOnClose() throws Exception {
        openHome("zhangsan", "123456");
        ViewPager pager = (ViewPager) home.findViewById(R.id.vpMain);
        waitFor(() -> pager.getAdapter() != null);
        FragmentTabHost tabhost = (FragmentTabHost) activity.findViewById(android.R.id.tabhost);
        tabhost.setCurrentTabByTag("设置");
        shadowOf(Looper.getMainLooper()).idle();
        tabhost.setCurrentTabByTag("首页");
        shadowOf(Looper.getMainLooper()).idle();
        AtomicInteger ticks = new AtomicInteger();
        // Counts each change of the time text; with a single running clock, one second of idle
        // gives exactly one change.
        text(R.id.tvTime).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                ticks.incrementAndGet();
            }
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, ticks.get());

        // After destroy, twelve seconds would cover twelve clock ticks and two six-second banner
        // steps; none of them may happen.
        controller.pause().stop().destroy();
        int banner = pager.getCurrentItem();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertEquals(1, ticks.get());
        assertEquals(banner, pager.getCurrentItem());
    }

    private void takePhoto() throws Exception {
        click(text(R.id.tvAtOffice));
        // peek leaves the started intent queued, so getNextStartedActivityForResult below returns
        // the same request for receiveResult.
        Intent camera = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes a real 1600 x 1000 JPEG to the camera's EXTRA_OUTPUT path before returning
        // RESULT_OK with no data intent.
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            Bitmap.createBitmap(1600, 1000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
    }

    private void takePhotoAndSign(String expectedToast) throws Exception {
        takePhoto();
        // Polls until the newest toast has the expected text, so a toast left from an earlier step
        // does not satisfy a different one.
        waitFor(() -> expectedToast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void signInThenOutUploadsPhotoWithLocation() throws Exception {
        openHome("wangwu", "111111");
        // Registers the provider and a camera app before the first click, so the capture intent
        // resolves and media-store calls are answered.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        OaTestSupport.addApp(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), "camera");
        Address address = new Address(Locale.CHINA);
        address.setFeatureName("市政府");
        address.setAddressLine(0, "浙江省湖州市");
        ShadowFixedGeocoder.address = address;
        // Waits for the button to read 签到 and then requires it to be enabled before any photo is
        // taken.
        waitFor(() -> text(R.id.tvAtOffice).getText().toString().equals("签到"));
        assertTrue(text(R.id.tvAtOffice).isEnabled());
        fix(30.63, 119.68);

        OfficeServer server = OaTestSupport.server();
        takePhotoAndSign("签到成功");
        waitFor(() -> text(R.id.tvAtOffice).getText().toString().equals("签退"));
        // The newest sign record must carry the fix's longitude and latitude as sent, and the
        // feature name wrapped as 在…附近.
        assertEquals("119.68", server.signRecords.get(server.signRecords.size() - 1).get("Longitude").getAsString());
        assertEquals("30.63", server.signRecords.get(server.signRecords.size() - 1).get("Latitude").getAsString());
        assertEquals("在市政府附近", server.signRecords.get(server.signRecords.size() - 1).get("LocationName").getAsString());

        takePhotoAndSign("签退成功");
        waitFor(() -> text(R.id.tvAtOffice).getText().toString().equals("已签退"));
        // After signing out, the button reads 已签退 and is disabled.
        assertFalse(text(R.id.tvAtOffice).isEnabled());
    }

    @Test
    public void signPhotoWaitsForAFixAndSurvivesLeavingTheScreen() throws Exception {
        openHome("lisi", "654321");
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        OaTestSupport.addApp(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), "camera");
        ShadowFixedGeocoder.address = new Address(Locale.CHINA);
        waitFor(() -> text(R.id.tvAtOffice).getText().toString().equals("签到"));
        OfficeServer server = OaTestSupport.server();
        int records = server.signRecords.size();
        // A photo taken before any fix must not send a sign record.
        takePhoto();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(records, server.signRecords.size());

        fix(30.63, 119.68);
        // The counter is created before the second photo, so the upload's answer is counted;
        // awaitAnswers then waits for one answer after the screen is destroyed.
        AtomicInteger answers = OaTestSupport.answersFrom("");
        takePhoto();
        controller.pause().stop().destroy();
        OaTestSupport.awaitAnswers(answers, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one record is added, even though the activity was destroyed right after the
        // photo.
        assertEquals(records + 1, server.signRecords.size());
    }

    @Test
    public void httpErrorAnswersLeaveSignDisabledAndNoBanners() throws Exception {
        OaTestSupport.logIn("zhangsan", "123456");
        // The counter is set up before startHome, so the two answers awaited are the ones for
        // requests the screen makes on start.
        AtomicInteger answers = OaTestSupport.answersFrom("missing/");
        startHome();
        OaTestSupport.awaitAnswers(answers, 2);
        shadowOf(Looper.getMainLooper()).idle();
        // With those answers failing, the sign button stays disabled and the banner pager never
        // gets an adapter.
        assertFalse(text(R.id.tvAtOffice).isEnabled());
        assertNull(((ViewPager) home.findViewById(R.id.vpMain)).getAdapter());
    }

    @Test
    public void locationFixShowsAddressAndRecentresMap() throws Exception {
        openHome("zhangsan", "123456");
        Address address = new Address(Locale.CHINA);
        address.setFeatureName("人民广场");
        address.setAddressLine(0, "上海市黄浦区");
        ShadowFixedGeocoder.address = address;
        fix(30.64, 119.69);

        assertEquals("在人民广场附近", text(R.id.tvLocation).getText().toString());
        assertEquals("上海市黄浦区", text(R.id.tvAddress).getText().toString());
        BaiduMap map = ((TextureMapView) home.findViewById(R.id.mvMain)).getMap();
        // The fix must recentre the map exactly at its coordinates, at zoom 16, with the fix's 30
        // m accuracy in the location layer.
        assertEquals(30.64, map.getMapStatus().target.latitude, 1e-9);
        assertEquals(119.69, map.getMapStatus().target.longitude, 1e-9);
        assertEquals(16f, map.getMapStatus().zoom, 0);
        assertEquals(30f, map.getLocationData().accuracy, 0);
    }

    @Test
    public void bannersStepEverySixSecondsAndOnArrows() throws Exception {
        openHome("zhangsan", "123456");
        ViewPager pager = (ViewPager) home.findViewById(R.id.vpMain);
        waitFor(() -> pager.getAdapter() != null);
        // The pager starts at 9999, part-way into the adapter's Integer.MAX_VALUE count, so it can
        // move left as well as right. One six-second idle steps it to 10000, right adds one, and
        // two lefts step back to 9999.
        assertEquals(9999, pager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(10000, pager.getCurrentItem());
        click(home.findViewById(R.id.ivRight));
        assertEquals(10001, pager.getCurrentItem());
        click(home.findViewById(R.id.ivLeft));
        click(home.findViewById(R.id.ivLeft));
        assertEquals(9999, pager.getCurrentItem());
    }

    @Test
    public void coverFlowCardsOpenTheirProcesses() throws Exception {
        openHome("zhangsan", "123456");
        RecyclerView coverFlow = (RecyclerView) home.findViewById(R.id.cfMain);
        CoverFlowMainAdapter adapter = (CoverFlowMainAdapter) coverFlow.getAdapter();
        Set<String> types = new HashSet<>();
        List<ImageView> icons = new ArrayList<>();
        // Binds ten consecutive positions directly from 9999. Each card's click must start
        // ProcessActivity with the card's label as desc, and the ten types must all differ, one of
        // them PurchaseApplication.
        for (int position = 9999; position < 9999 + 10; position++) {
            CoverFlowMainAdapter.ViewHolder holder = adapter.createViewHolder(coverFlow, 0);
            adapter.bindViewHolder(holder, position);
            icons.add(holder.ivMain);
            holder.ivMain.performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(ProcessActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(holder.tvMain.getText().toString(), intent.getStringExtra("desc"));
            types.add(intent.getStringExtra("type"));
        }
        assertEquals(10, types.size());
        assertTrue(types.contains("PurchaseApplication"));
        // Icons load asynchronously, so each one is polled until its drawable is set.
        for (ImageView icon : icons) {
            waitFor(() -> icon.getDrawable() != null);
        }
    }

    @Test
    public void homeButtonsOpenNoticesAndCalendar() throws Exception {
        openHome("zhangsan", "123456");
        // The first two buttons must open CommonFunctionActivity with parameterAction
        // getMeetingList and getAnnouncementList respectively.
        click(home.findViewById(R.id.llButton0));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonFunctionActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("getMeetingList", intent.getStringExtra("parameterAction"));
        click(home.findViewById(R.id.llButton1));
        assertEquals("getAnnouncementList", shadowOf(activity).getNextStartedActivity().getStringExtra("parameterAction"));

        click(home.findViewById(R.id.llButton2));
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        // The calendar URL is the server base, the commonhelper path with action openCalendarPage,
        // and the current token appended unencoded.
        assertEquals(MyApplication.SERVER_IP + "webapi/commonhelper.ashx?action=openCalendarPage&token=" + MyApplication.token,
                intent.getStringExtra("url"));
        assertEquals("我的日程", intent.getStringExtra("toolbarTitle"));
    }
}
