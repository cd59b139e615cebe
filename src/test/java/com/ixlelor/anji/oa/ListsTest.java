/*
 * Robolectric tests drive the app's list screens against the shared test OfficeServer. Each test
 * builds an activity, or MainActivity switched to one tab, and waits until lvMain's adapter holds
 * an expected row count. It then checks row texts, paging on scroll, filtering through the search
 * box and the intent a row click starts. setUp logs in before every test and keeps the server
 * handle so tests can edit its JSON data, which they put back in finally blocks so later tests see
 * the original rows. The helpers read rows through the adapter's getView rather than through
 * laid-out children.
 */
package com.ixlelor.anji.oa;

import static com.ixlelor.anji.oa.OaTestSupport.click;
import static com.ixlelor.anji.oa.OaTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixlelor.anji.oa.activity.CommonFunctionActivity;
import com.ixlelor.anji.oa.activity.MainActivity;
import com.ixlelor.anji.oa.activity.ProcessActivity;
import com.ixlelor.anji.oa.activity.SearchResultActivity;
import com.ixlelor.anji.oa.activity.WebActivity;
import com.ixlelor.anji.oa.application.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.concurrent.atomic.AtomicInteger;

import officeserver.OfficeServer;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    /**
     * Shared server whose data JSON some tests edit in place; every edit is undone before the test
     * ends so other tests keep the same fixture.
     */
    private OfficeServer server;

    @Before
    public void setUp() throws Exception {
        // The expected to-do rows depend on this account: a process drops out of the to-do lists
        // once its CurHandler is set to another user, as closingWebPageReloadsOpenProcessLists
        // shows.
        OaTestSupport.logIn("zhangsan", "123456");
        server = OaTestSupport.server();
    }

    /**
     * Returns lvMain under root once its adapter is set and holds exactly rows entries. The null
     * check comes first because the list has no adapter until the first answer arrives. Calling it
     * again with a new count, as after a scroll or a query, waits for the list to reach that
     * count; list(root, 0) requires an adapter with no rows, not a missing adapter.
     */
    private static ListView list(View root, int rows) throws Exception {
        ListView listView = (ListView) root.findViewById(R.id.lvMain);
        waitFor(() -> listView.getAdapter() != null && listView.getAdapter().getCount() == rows);
        return listView;
    }

    /**
     * Builds a fresh row view for position through the adapter, so rows outside the visible area
     * can be checked too; id names the TextView inside that row.
     */
    private static String rowText(ListView listView, int position, int id) {
        View row = listView.getAdapter().getView(position, null, listView);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * The user drags each list while its last row shows, then lifts the finger: later layout passes
     * ask for no page.
     */
    private static void scrollToEnd(ListView... listViews) {
        // Selecting index count - 1 brings the final row on screen; with 5 rows that is position
        // 4.
        for (ListView listView : listViews) listView.setSelection(listView.getCount() - 1);
        // Runs the pending layout so the last row counts as visible before the scroll states are
        // reported.
        shadowOf(Looper.getMainLooper()).idle();
        for (ListView listView : listViews) {
            AbsListView.OnScrollListener listener = shadowOf(listView).getOnScrollListener();
            // Touch scroll followed by idle mimics a drag and release; calling the list's own
            // scroll listener directly drives its paging without real touch input.
            listener.onScrollStateChanged(listView, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
            listener.onScrollStateChanged(listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        }
    }

    /**
     * Clicks the row at position, passing the position as the id too, and returns the activity
     * intent the click started, or null if none was started.
     */
    private static Intent openedRow(Activity activity, ListView listView, int position) {
        listView.performItemClick(listView.getAdapter().getView(position, null, listView), position, position);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Formats ms in the default time zone and locale, so the expected text follows the zone the
     * tests run in.
     */
    private static String date(long ms, String pattern) {
        return new SimpleDateFormat(pattern).format(ms);
    }

    @Test
    public void meetingNoticesSearchPageAndOpen() throws Exception {
        // The action extra picks which list the activity requests, and the title is later passed
        // on to the page a row opens.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonFunctionActivity.class)
                .putExtra("parameterAction", "getMeetingList").putExtra("toolbarTitle", "会议通知");
        CommonFunctionActivity activity = Robolectric.buildActivity(CommonFunctionActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        ListView listView = list(root, 5);
        assertEquals("年度工作会议", rowText(listView, 0, R.id.tvTitle));
        assertEquals(date(1765933200000L, "yyyy/MM/dd"), rowText(listView, 0, R.id.tvAccessory));

        // The first scroll brings a second page of two notices, 5 + 2 = 7. Scrolling again finds
        // nothing more, so the toast appears and the count stays at 7.
        scrollToEnd(listView);
        list(root, 7);
        scrollToEnd(listView);
        waitFor(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(7, listView.getAdapter().getCount());

        ((SearchView) root.findViewById(R.id.svMain)).setQuery("安全", false);
        // The query is set without submitting, so filtering follows the typed text alone and
        // leaves one matching notice.
        list(root, 1);
        Intent opened = openedRow(activity, listView, 0);
        assertEquals(WebActivity.class.getName(), opened.getComponent().getClassName());
        // The detail URL is SERVER_IP plus detail/meeting/ and the matching notice's id, here 2.
        assertEquals(MyApplication.SERVER_IP + "detail/meeting/2", opened.getStringExtra("url"));
        assertEquals("会议通知", opened.getStringExtra("toolbarTitle"));
    }

    @Test
    public void announcementsListed() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonFunctionActivity.class)
                .putExtra("parameterAction", "getAnnouncementList").putExtra("toolbarTitle", "公告通知");
        CommonFunctionActivity activity = Robolectric.buildActivity(CommonFunctionActivity.class, intent).setup().get();
        ListView listView = list(activity.getWindow().getDecorView(), 3);
        assertEquals("元旦放假通知", rowText(listView, 0, R.id.tvTitle));
        // The toolbar shows the title passed in the intent extra.
        assertEquals("公告通知", ((TextView) activity.findViewById(R.id.tvToolBar)).getText().toString());
    }

    /**
     * Starts MainActivity, switches its tab host to tag, then idles the main looper so the tab's
     * fragment is attached and has a view before the caller looks it up by the same tag.
     */
    private MainActivity mainOnTab(String tag) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((FragmentTabHost) activity.findViewById(android.R.id.tabhost)).setCurrentTabByTag(tag);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void toDoTabListsAllTypesWithPagingSearchAndRows() throws Exception {
        MainActivity activity = mainOnTab("待办");
        View tab = activity.getSupportFragmentManager().findFragmentByTag("待办").getView();
        ListView listView = list(tab, 5);
        assertEquals("张三请假三天", rowText(listView, 0, R.id.tvTitle));
        assertEquals("部门审批", rowText(listView, 0, R.id.tvContent));
        // On this tab tvAccessory holds the process type, so rows of different types share one
        // list: row 0 is a leave request, row 3 a purchase.
        assertEquals("员工请假", rowText(listView, 0, R.id.tvAccessory));
        assertEquals("采购申请", rowText(listView, 3, R.id.tvAccessory));
        scrollToEnd(listView);
        // Scrolling to the end adds a second page: 5 + 2 = 7 rows.
        list(tab, 7);

        ((SearchView) tab.findViewById(R.id.svMain)).setQuery("采购", false);
        list(tab, 2);
        // Row 1 of the two purchase matches opens detail/process/5. The page title is the tab's
        // 待办流程, not the row's type.
        Intent opened = openedRow(activity, listView, 1);
        assertEquals(MyApplication.SERVER_IP + "detail/process/5", opened.getStringExtra("url"));
        assertEquals("待办流程", opened.getStringExtra("toolbarTitle"));
    }

    @Test
    public void doneTabListsApprovedProcesses() throws Exception {
        MainActivity activity = mainOnTab("已办");
        View tab = activity.getSupportFragmentManager().findFragmentByTag("已办").getView();
        ListView listView = list(tab, 3);
        assertEquals("已办流程", ((TextView) tab.findViewById(R.id.tvToolBar)).getText().toString());
        assertEquals("李四年假申请", rowText(listView, 0, R.id.tvTitle));
        // Rows opened from the done tab carry that tab's title.
        assertEquals("已办流程", openedRow(activity, listView, 0).getStringExtra("toolbarTitle"));
    }

    /**
     * desc becomes the toolbar title and type limits the lists to one process type, as the next
     * test shows.
     */
    private ProcessActivity processActivity(String type, String desc) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProcessActivity.class).putExtra("type", type).putExtra("desc", desc);
        return Robolectric.buildActivity(ProcessActivity.class, intent).setup().get();
    }

    @Test
    public void processesOfOneTypeInBothTabsAndSearchOpens() throws Exception {
        ProcessActivity activity = processActivity("EmployeeLeave", "员工请假");
        assertEquals("员工请假", ((TextView) activity.findViewById(R.id.tvToolBar)).getText().toString());
        // ProcessActivity has its own tab host, with tags 待办流程 and 已办流程 rather than MainActivity's
        // tags.
        View toDo = activity.getSupportFragmentManager().findFragmentByTag("待办流程").getView();
        ListView listView = list(toDo, 2);
        assertEquals("王五请假一天", rowText(listView, 1, R.id.tvTitle));
        // Here tvAccessory holds a yyyyMMdd date, not the type shown on the main to-do tab.
        assertEquals(date(1765846800000L, "yyyyMMdd"), rowText(listView, 1, R.id.tvAccessory));

        ((FragmentTabHost) activity.findViewById(android.R.id.tabhost)).setCurrentTabByTag("已办流程");
        // Idling attaches the done fragment before its view is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        View done = activity.getSupportFragmentManager().findFragmentByTag("已办流程").getView();
        assertEquals("李四年假申请", rowText(list(done, 1), 0, R.id.tvTitle));

        // The search button passes the selected tab, now the done tab, along with the type and
        // toolbar text to SearchResultActivity.
        click(activity.findViewById(R.id.ivSearch));
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("已办流程", search.getStringExtra("tags"));
        assertEquals("EmployeeLeave", search.getStringExtra("type"));
        assertEquals("员工请假", search.getStringExtra("tvToolBar"));
    }

    @Test
    public void searchResultFollowsTypedText() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)
                .putExtra("tags", "待办流程").putExtra("type", "PurchaseApplication").putExtra("tvToolBar", "采购申请");
        ActivityController<SearchResultActivity> controller = Robolectric.buildActivity(SearchResultActivity.class, intent).setup();
        SearchResultActivity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        // Two purchase processes match before any query is typed.
        list(root, 2);
        activity.svMain.setQuery("电脑", false);
        assertEquals("办公电脑采购", rowText(list(root, 1), 0, R.id.tvTitle));
        // A query with no match must still leave an adapter, holding zero rows.
        activity.svMain.setQuery("没有这个流程", false);
        list(root, 0);

        // After recreate, exactly one fragment is required, so a restored fragment plus a newly
        // added one would fail the check.
        controller.recreate();
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void refreshWhileNextPagesLoadShowsFirstPages() throws Exception {
        JsonArray processes = server.data.getAsJsonArray("Processes");
        // Four copies of process 1 are appended so that both lists have a full first page of five
        // and more rows behind it. The finally block removes the same four from the end.
        for (int i = 0; i < 4; i++) processes.add(processes.get(1).deepCopy());
        try {
            MainActivity main = mainOnTab("待办");
            ListView toDo = list(main.getSupportFragmentManager().findFragmentByTag("待办").getView(), 5);
            ProcessActivity process = processActivity("EmployeeLeave", "员工请假");
            ListView processToDo = list(process.getSupportFragmentManager().findFragmentByTag("待办流程").getView(), 5);
            AtomicInteger answers = OaTestSupport.answersFrom("");
            // Kept so the wait below can tell when the refresh installs new adapters.
            Object toDoAdapter = toDo.getAdapter(), processToDoAdapter = processToDo.getAdapter();
            scrollToEnd(toDo, processToDo);
            // Both next-page requests must have been answered before the refresh is sent, so their
            // pages are still on the way while the lists reload.
            OaTestSupport.awaitAnswers(answers, 2);
            // Sent synchronously to every receiver registered for refreshProcessListOA, which here
            // includes both open lists.
            LocalBroadcastManager.getInstance(main).sendBroadcastSync(new Intent("refreshProcessListOA"));
            waitFor(() -> toDo.getAdapter() != toDoAdapter && processToDo.getAdapter() != processToDoAdapter);
            // Each list must show only its first five rows with the first row in place, so a next
            // page arriving late must not be appended to the refreshed list.
            assertEquals(5, toDo.getAdapter().getCount());
            assertEquals("张三请假三天", rowText(toDo, 0, R.id.tvTitle));
            assertEquals(5, processToDo.getAdapter().getCount());
            assertEquals("张三请假三天", rowText(processToDo, 0, R.id.tvTitle));
        } finally {
            for (int i = 0; i < 4; i++) processes.remove(processes.size() - 1);
        }
    }

    @Test
    public void httpErrorAnswersLeaveListsEmpty() throws Exception {
        AtomicInteger answers = OaTestSupport.answersFrom("missing/");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonFunctionActivity.class)
                .putExtra("parameterAction", "getMeetingList").putExtra("toolbarTitle", "会议通知");
        CommonFunctionActivity notices = Robolectric.buildActivity(CommonFunctionActivity.class, intent).setup().get();
        MainActivity main = mainOnTab("联系人");
        ProcessActivity process = processActivity("EmployeeLeave", "员工请假");
        OaTestSupport.awaitAnswers(answers, 5);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(((ListView) notices.findViewById(R.id.lvMain)).getAdapter());
        assertNull(((ListView) main.getSupportFragmentManager().findFragmentByTag("联系人").getView().findViewById(R.id.lvMain)).getAdapter());
        assertNull(((ListView) process.getSupportFragmentManager().findFragmentByTag("待办流程").getView().findViewById(R.id.lvMain)).getAdapter());
    }

    @Test
    public void closingWebPageReloadsOpenProcessLists() throws Exception {
        MainActivity main = mainOnTab("待办");
        View toDo = main.getSupportFragmentManager().findFragmentByTag("待办").getView();
        list(toDo, 5);
        ProcessActivity process = processActivity("EmployeeLeave", "员工请假");
        View processToDo = process.getSupportFragmentManager().findFragmentByTag("待办流程").getView();
        list(processToDo, 2);

        // A copy of process 1 with a new title is appended and process 0 is handed to lisi. After
        // a reload the type list shows 王五请假一天 first and the new request second, and 张三请假三天 leaves
        // the first row of the main to-do list.
        JsonObject added = server.data.getAsJsonArray("Processes").get(1).getAsJsonObject().deepCopy();
        added.addProperty("Title", "新的请假申请");
        server.data.getAsJsonArray("Processes").add(added);
        server.data.getAsJsonArray("Processes").get(0).getAsJsonObject().addProperty("CurHandler", "lisi");
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("url", "about:blank");
            // Closing a WebActivity is the only trigger, yet both lists that are already open must
            // reload.
            click(Robolectric.buildActivity(WebActivity.class, intent).setup().get().findViewById(R.id.ivBack));
            ListView processList = list(processToDo, 2);
            // The count stays 2 before and after the reload (one row gone, one added), so the test
            // waits on the first title instead of the count.
            waitFor(() -> "王五请假一天".equals(rowText(processList, 0, R.id.tvTitle)));
            assertEquals("新的请假申请", rowText(processList, 1, R.id.tvTitle));
            ListView toDoList = list(toDo, 5);
            waitFor(() -> "王五请假一天".equals(rowText(toDoList, 0, R.id.tvTitle)));
        } finally {
            // Puts back the shared data: the added copy goes and process 0 returns to zhangsan.
            server.data.getAsJsonArray("Processes").remove(added);
            server.data.getAsJsonArray("Processes").get(0).getAsJsonObject().addProperty("CurHandler", "zhangsan");
        }
    }

    @Test
    public void contactsFilterAndDialOrText() throws Exception {
        // addApp receives the exact dial and SMS intents that the row buttons are expected to
        // start.
        OaTestSupport.addApp(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:13800000002")), "dialer");
        OaTestSupport.addApp(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:13800000002")), "messages");
        MainActivity activity = mainOnTab("联系人");
        View tab = activity.getSupportFragmentManager().findFragmentByTag("联系人").getView();
        assertEquals("联系人", ((TextView) tab.findViewById(R.id.tvToolBar)).getText().toString());
        list(tab, 3);
        ((SearchView) tab.findViewById(R.id.svMain)).setQuery("李", false);
        ListView listView = list(tab, 1);
        View row = listView.getAdapter().getView(0, null, listView);
        assertEquals("李四", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
        // tvMobile is checked for the unit text; the phone number appears only in the started
        // intents.
        assertEquals("财务科", ((TextView) row.findViewById(R.id.tvMobile)).getText().toString());

        row.findViewById(R.id.ivCall).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:13800000002"), dial.getData());
        row.findViewById(R.id.ivMessage).performClick();
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals(Uri.parse("smsto:13800000002"), sms.getData());
    }

    @Test
    public void webPageShowsTitleLoadsUrlAndBackCloses() throws Exception {
        String url = MyApplication.SERVER_IP + "detail/meeting/1";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("url", url).putExtra("toolbarTitle", "会议通知");
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("会议通知", ((TextView) activity.findViewById(R.id.tvToolBar)).getText().toString());
        // The shadow records the last URL the WebView loaded, showing the url extra reached it
        // unchanged.
        assertEquals(url, shadowOf((android.webkit.WebView) activity.findViewById(R.id.wvMain)).getLastLoadedUrl());
        click(activity.findViewById(R.id.ivBack));
        assertTrue(activity.isFinishing());
    }
}
