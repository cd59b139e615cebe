/*
 * Shows a paged list of work processes. getListData sends a GET with the action, type, search
 * title, a page size of 5 and the page index. The shared callback either replaces the list (page
 * 0) or appends to it, then advances page. Pull-to-refresh, a search-text change and the local
 * broadcast "refreshProcessListOA" each cancel any pending call and restart from page 0, while
 * load-more fetches the next page. The type comes from the host activity, and subclasses change
 * parameterAction and toolbarTitle before the first fetch.
 */
package com.ixlelor.anji.oa.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlelor.anji.oa.R;
import com.ixlelor.anji.oa.activity.ProcessActivity;
import com.ixlelor.anji.oa.activity.SearchResultActivity;
import com.ixlelor.anji.oa.activity.WebActivity;
import com.ixlelor.anji.oa.application.MyApplication;
import com.ixlelor.anji.oa.dataBridge.ListProcessAdapter;
import com.ixlelor.anji.oa.models.Process;
import com.ixlelor.anji.oa.modelsRoot.MRgetProcessList;
import com.ixlelor.anji.oa.utils.AppUtils;
import com.ixlelor.anji.oa.view.RefreshLayout;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class ProcessToDoFragment extends BaseFragment {
    @BindView(R.id.lvMain)
    ListView lvMain;
    @BindView(R.id.rlMain)
    RefreshLayout rlMain;

    /**
     * Registered in onCreate and unregistered in onDestroy, so another screen can force a full
     * reload while this fragment exists.
     */
    protected BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (call != null) {
                call.cancel();
            }
            page = 0;
            getListData();
        }
    };
    private LocalBroadcastManager broadcastManager;
    private View mainView;

    private ArrayList<Process> bkMain = new ArrayList<>();
    private ListProcessAdapter listProcessAdapter;
    private Call<MRgetProcessList> call;

    /**
     * Public so subclasses can swap the request action and title before onCreateView runs the
     * first fetch.
     */
    public String parameterAction = "getWaitApproveWorkList";
    public String parameterType;
    public String toolbarTitle = "待办流程";

    /**
     * Zero-based index of the next page to request; it only advances after a non-empty response.
     */
    public int page;

    private Callback<MRgetProcessList> callback = new Callback<MRgetProcessList>() {
        @Override
        public void onResponse(Call<MRgetProcessList> call, Response<MRgetProcessList> response) {
            rlMain.setRefreshing(false);
            rlMain.setLoading(false);
            MRgetProcessList mRgetProcessList = response.body();
            //非成功响应（如404、500）没有响应体
            if (mRgetProcessList == null) {
                return;
            }
            // A "notlogin" status closes the app and clears the cached login instead of updating
            // the list.
            if (response.body().getStatus().equals("notlogin")) {
                AppUtils.closeAppAndClearLoginCache(cx);
            } else {
                ArrayList<Process> tempList = mRgetProcessList.getResult();
                // On an empty result at page 0, the list is cleared with a fresh adapter. On a
                // later page, a "no more" toast shows and page stays put, so the next load asks
                // for the same index again.
                if (tempList.size() <= 0) {
                    if (page > 0) {
                        Toast.makeText(cx, "没有更多了", Toast.LENGTH_SHORT).show();
                    }
                    if (page == 0) {
                        bkMain = new ArrayList<>();
                        listProcessAdapter = new ListProcessAdapter(cx, bkMain, null, lvMain);
                        lvMain.setAdapter(listProcessAdapter);
                    }
                } else {
                    // Example with page size 5: the first response sets 5 items and page becomes
                    // 1. A load then requests index 1 and appends its items, after which page is
                    // 2.
                    if (page == 0) {
                        bkMain = tempList;
                        listProcessAdapter = new ListProcessAdapter(cx, bkMain, null, lvMain);
                        lvMain.setAdapter(listProcessAdapter);
                    } else {
                        bkMain.addAll(tempList);
                        listProcessAdapter.notifyDataSetChanged();
                    }
                    // The listener reads bkMain at click time, so it sees appended rows; it opens
                    // WebActivity with the row's url and this fragment's title.
                    lvMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(cx, WebActivity.class);
                            intent.putExtra("url", bkMain.get(position).getUrl());
                            intent.putExtra("toolbarTitle", toolbarTitle);
                            startActivity(intent);
                        }
                    });
                    page++;
                }
            }
        }

        @Override
        public void onFailure(Call<MRgetProcessList> call, Throwable t) {
            rlMain.setRefreshing(false);
            rlMain.setLoading(false);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A kept view may still be attached to its previous parent; removing it there lets it be
        // returned again for the new container.
        if (mainView != null) {
            ViewGroup v = (ViewGroup) mainView.getParent();
            if (v != null)
                v.removeAllViews();
        }

        if (mainView == null) {

            // The host activity decides the type filter. Inside SearchResultActivity, the host's
            // search view also reloads from page 0 on each text change.
            if (getActivity() instanceof ProcessActivity) {
                parameterType = ((ProcessActivity) getActivity()).parameterType;
            } else if (getActivity() instanceof SearchResultActivity) {
                parameterType = ((SearchResultActivity) getActivity()).parameterType;

                ((SearchResultActivity) getActivity()).svMain.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {
                        if (call != null) {
                            call.cancel();
                        }
                        page = 0;
                        getListData();
                        return false;
                    }
                });

            }

            mainView = inflater.inflate(R.layout.fragment_process_list, container, false);
            ButterKnife.bind(this, mainView);

            rlMain.setChildView(lvMain);
            rlMain.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Cancelling first keeps a stale page response from being merged after page is
                    // reset to 0.
                    if (call != null) {
                        call.cancel();
                    }
                    page = 0;
                    getListData();
                }
            });
            // Load-more neither cancels nor resets; it fetches the current page index.
            rlMain.setOnLoadListener(new RefreshLayout.OnLoadListener() {
                @Override
                public void onLoad() {
                    getListData();
                }
            });

            getListData();
        }

        return mainView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens here rather than with the view, so broadcasts are still received
        // while the view is detached.
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("refreshProcessListOA");
        broadcastManager.registerReceiver(receiver, intentFilter);
    }

    public void getListData() {
        GetProcessListService getProcessListService = MyApplication.retrofit.create(GetProcessListService.class);
        // In ProcessActivity no title filter text is sent; any other host is cast to
        // SearchResultActivity and its search text is used. Page size is fixed at 5, and page is
        // the index.
        call = getProcessListService.getProcessList(parameterAction,
                MyApplication.token,
                parameterType,
                getActivity() instanceof ProcessActivity ? "" : ((SearchResultActivity) getActivity()).svMain.getQuery().toString(),
                5,
                page);
        call.enqueue(callback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregister failures are only logged, so destruction continues.
        try {
            broadcastManager.unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Query names as the server receives them; currentPageIndex takes the zero-based page counter.
     */
    public interface GetProcessListService {
        @GET("webapi/CommonHelper.ashx")
        Call<MRgetProcessList> getProcessList(@Query("action") String action,
                                              @Query("token") String token,
                                              @Query("type") String type,
                                              @Query("title") String title,
                                              @Query("pageSize") Integer pageSize,
                                              @Query("currentPageIndex") Integer currentPageIndex);
    }
}
