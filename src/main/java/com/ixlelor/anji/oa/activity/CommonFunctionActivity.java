/*
 * Shows a searchable, paged list of notifications fetched through Retrofit. The action name and
 * the toolbar title come from the intent. Pull-to-refresh and any change to the search text cancel
 * the latest request, reset page to 0 and fetch again, while load-more fetches the current page.
 * One shared callback either replaces the list (page 0) or appends to it, and it advances page
 * only when items arrived. Tapping an item opens WebActivity with that item's url.
 */
package com.ixlelor.anji.oa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlelor.anji.oa.R;
import com.ixlelor.anji.oa.application.MyApplication;
import com.ixlelor.anji.oa.dataBridge.ListNotificationAdapter;
import com.ixlelor.anji.oa.models.Notification;
import com.ixlelor.anji.oa.modelsRoot.MRgetNotificationList;
import com.ixlelor.anji.oa.utils.AppUtils;
import com.ixlelor.anji.oa.view.RefreshLayout;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class CommonFunctionActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvToolBar)
    TextView tvToolBar;
    @BindView(R.id.svMain)
    SearchView svMain;
    @BindView(R.id.lvMain)
    ListView lvMain;
    @BindView(R.id.rlMain)
    RefreshLayout rlMain;

    /**
     * Zero-based index of the next page to request. It grows by one only after a reply that has
     * items.
     */
    private int page;
    /**
     * Backing list of the current adapter. A page-0 reply replaces it and later pages are appended
     * to it. It is read at click time to find the tapped item's url.
     */
    private ArrayList<Notification> bkMain = new ArrayList<Notification>();
    private String toolbarTitle;
    private String parameterAction;
    private ListNotificationAdapter listNotificationAdapter;
    /**
     * Holds only the most recently issued request, which is the one cancelled on refresh or on new
     * search text.
     */
    private Call<MRgetNotificationList> call;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_function);
        ButterKnife.bind(this);
        // Sent unchanged as the action query parameter on every request.
        parameterAction = getIntent().getStringExtra("parameterAction");
        toolbarTitle = getIntent().getStringExtra("toolbarTitle");

        tvToolBar.setText(toolbarTitle);
        rlMain.setChildView(lvMain);
        rlMain.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pending next-page request is cancelled, so its reply cannot land as page 0.
                if (call != null) {
                    call.cancel();
                }
                page = 0;
                getListData();
            }
        });
        // Load-more does not reset page, so it asks for the page after the last one that had
        // items.
        rlMain.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                getListData();
            }
        });
        // First fetch of page 0, using whatever text the search view holds at this point.
        getListData();

        svMain.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each text change restarts from page 0 with the new text as the title parameter.
                // Cancelling the previous call keeps a reply for older text from reaching the
                // list.
                if (call != null) {
                    call.cancel();
                }
                page = 0;
                getListData();
                return false;
            }
        });
    }


    private void getListData() {
        GetNotificationListService getNotificationListService = MyApplication.retrofit.create(GetNotificationListService.class);
        // Asks for five items at index page, filtered by the current search text, and sends the
        // token kept in MyApplication.
        call = getNotificationListService.getNotificationList(parameterAction, MyApplication.token,
                svMain.getQuery().toString(), 5, page);
        call.enqueue(callback);
    }

    /**
     * Every request shares this callback, so it reads the page field when the reply arrives, not
     * the value the request was made with.
     */
    private Callback<MRgetNotificationList> callback = new Callback<MRgetNotificationList>() {
        @Override
        public void onResponse(Call<MRgetNotificationList> call, Response<MRgetNotificationList> response) {
            // Both indicators are stopped before any check, so the early return below still stops
            // them.
            rlMain.setRefreshing(false);
            rlMain.setLoading(false);
            MRgetNotificationList mRgetNotificationList = response.body();
            //非成功响应（如404、500）没有响应体
            if (mRgetNotificationList == null) {
                return;
            }
            // A notlogin status ends the session through AppUtils and leaves the list untouched.
            if (response.body().getStatus().equals("notlogin")) {
                AppUtils.closeAppAndClearLoginCache(cx);
            } else {
                ArrayList<Notification> tempList = mRgetNotificationList.getResult();
                // Past page 0, an empty reply only reports that nothing more exists and leaves
                // page unchanged, so the next load-more asks for the same index again. At page 0
                // it shows an empty list, for example when the search text matches nothing.
                if (tempList.size() <= 0) {
                    if (page > 0)
                        Toast.makeText(cx, "没有更多了", Toast.LENGTH_SHORT).show();
                    if (page == 0) {
                        bkMain = new ArrayList<Notification>();
                        listNotificationAdapter = new ListNotificationAdapter(cx, bkMain, null, lvMain);
                        lvMain.setAdapter(listNotificationAdapter);
                    }
                } else {
                    // Page 0 swaps in a new list and adapter. Later pages append to bkMain and
                    // notify the existing adapter.
                    if (page == 0) {
                        bkMain = tempList;
                        listNotificationAdapter = new ListNotificationAdapter(cx, bkMain, null, lvMain);
                        lvMain.setAdapter(listNotificationAdapter);
                    } else {
                        bkMain.addAll(tempList);
                        listNotificationAdapter.notifyDataSetChanged();
                    }
                    // Set again on every reply that has items. Because it looks up bkMain when
                    // tapped, items appended later can also be opened.
                    lvMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(cx, WebActivity.class);
                            intent.putExtra("url", bkMain.get(position).getUrl());
                            intent.putExtra("toolbarTitle", toolbarTitle);
                            startActivity(intent);
                        }
                    });
                    // Example: page 0 returns five items, so page becomes 1 and the next load-more
                    // asks for index 1.
                    page++;
                }
            }
        }

        // Failures, cancelled calls included, only stop the indicators. The page and the list stay
        // as they were.
        @Override
        public void onFailure(Call<MRgetNotificationList> call, Throwable t) {
            rlMain.setRefreshing(false);
            rlMain.setLoading(false);
        }
    };

    @OnClick(R.id.ivBack)
    public void onClick() {
        finish();
    }

    /**
     * Retrofit service for the list endpoint. Each argument becomes the query parameter named in
     * its annotation.
     */
    public interface GetNotificationListService {
        @GET("webapi/CommonHelper.ashx")
        Call<MRgetNotificationList> getNotificationList(@Query("action") String action,
                                                        @Query("token") String token,
                                                        @Query("title") String title,
                                                        @Query("pageSize") Integer pageSize,
                                                        @Query("currentPageIndex") Integer currentPageIndex);
    }
}
