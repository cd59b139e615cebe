/*
 * Shows a paged list of processes fetched from a web endpoint, filtered by the search text, with
 * pull-to-refresh and load-more. Every request goes through getListData, which reads the current
 * page and query and enqueues a Retrofit call; one shared callback replaces the list when page is
 * 0, appends otherwise, and advances page only when items arrive. Pull-to-refresh, search-text
 * changes and the "refreshProcessListOA" local broadcast each cancel the pending call and reset
 * page to 0, while load-more keeps the current page. The root view is cached, so inflation and
 * listener setup happen once.
 */
package com.ixlelor.anji.oa.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlelor.anji.oa.R;
import com.ixlelor.anji.oa.activity.WebActivity;
import com.ixlelor.anji.oa.application.MyApplication;
import com.ixlelor.anji.oa.dataBridge.ListProcess4AllAdapter;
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

public class ToDoFragment extends BaseFragment {

    @BindView(R.id.tvToolBar)
    TextView tvToolBar;
    @BindView(R.id.svMain)
    SearchView svMain;
    @BindView(R.id.lvMain)
    ListView lvMain;
    @BindView(R.id.rlMain)
    RefreshLayout rlMain;

    /**
     * Each argument becomes a query parameter on the handler URL; action and type come from the
     * public fields parameterAction and parameterType at the time of each request.
     */
    public interface GetProcessListService {
        @GET("webapi/CommonHelper.ashx")
        Call<MRgetProcessList> getProcessList(@Query("action") String actionName,
                                              @Query("token") String token,
                                              @Query("type") String type,
                                              @Query("title") String title,
                                              @Query("pageSize") Integer pageSize,
                                              @Query("currentPageIndex") Integer currentPageIndex);
    }

    private ListProcess4AllAdapter listProcess4AllAdapter;
    /**
     * Backs the adapter, and item clicks index into it by list position, so it must stay the
     * adapter's own list.
     */
    private ArrayList<Process> bkMain = new ArrayList<>();
    public String parameterAction = "getWaitApproveWorkList";
    /**
     * Zero-based index of the next page to request. Example: if pages 0 and 1 both return items,
     * page becomes 2 and the next load-more asks for page 2.
     */
    private Integer page = 0;
    public String parameterType = "All";
    /**
     * Set on the toolbar once, when the view is first created, and passed to WebActivity with
     * every item click.
     */
    public String toolbarTitle = "待办流程";
    private View mainView;

    private LocalBroadcastManager broadcastManager;
    protected BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Restart from the first page so the reply replaces the current list. A pending
            // request is cancelled, so a later page's reply cannot land as page 0.
            if (call != null) {
                call.cancel();
            }
            page = 0;
            getListData();
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //判断是否为同一个视图
        if (mainView != null) {
            //根据父视图判断属于哪个Fragment
            //如果是在新页面引用采用show方式进行显示时，又重新运行了onCreateView生成了新的视图，导致报错，
            // 因此需要判断该视图是否有父组件，有的话就释放父组件，然后launch fragment，因此main视图就不为null，就不会重建，
            // 之后用到main视图就不会报错了。

            ViewGroup v = (ViewGroup) mainView.getParent();
            if (v != null)
                v.removeAllViews();
        }

        // Only the first call inflates and wires listeners; later calls return the cached view
        // with its list and listeners intact.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_to_do, container, false);
            ButterKnife.bind(this, mainView);

            tvToolBar.setText(toolbarTitle);
            rlMain.setChildView(lvMain);

            rlMain.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    if (call != null) {
                        call.cancel();
                    }
                    // Page 0 makes the reply replace the list instead of being appended to it.
                    page = 0;
                    getListData();
                }
            });

            rlMain.setOnLoadListener(new RefreshLayout.OnLoadListener() {
                @Override
                public void onLoad() {
                    // Load-more neither cancels nor resets; it asks for the page stored after the
                    // last non-empty reply.
                    getListData();
                }
            });

            // Initial load of page 0 with the current, still empty, search text.
            getListData();

//        SearchView 点击查询的话必须得case SearchView.SEARCH_BUTTON，可是现在我们就不用点击，直接输入就会搜索
            svMain.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String s) {
                    return false;
                }

                //        当输入的内容在改变的时候，会执行OnQueryTextListener的onQueryTextChange方法
                @Override
                public boolean onQueryTextChange(String newText) {
                    if (call != null) {
                        call.cancel();   //取消本次请求
                    }
                    page = 0;
                    getListData();
                    // Returning false leaves any further handling to SearchView itself.
                    return false;
                }
            });
        }
        // Runs on every call, including when the cached view is reused, and sets the same four
        // fields again.
        ButterKnife.bind(this, mainView);
        return mainView;
    }

    /**
     * Only the most recent request is kept, so cancel reaches that one only.
     */
    private Call<MRgetProcessList> call;

    private void getListData() {
        GetProcessListService getProcessListService = MyApplication.retrofit.create(GetProcessListService.class);
        // Page size is fixed at 5, and the title filter is the search text at the moment of the
        // request.
        call = getProcessListService.getProcessList(parameterAction, MyApplication.token, parameterType, svMain.getQuery().toString(), 5, page);
        call.enqueue(callback);
    }

    /**
     * Shared by all requests, so each reply is read against the value of page when it arrives, not
     * when it was sent.
     */
    private Callback<MRgetProcessList> callback = new Callback<MRgetProcessList>() {
        @Override
        public void onResponse(Call<MRgetProcessList> call, Response<MRgetProcessList> response) {
            // Both indicators stop before the body is checked, so they also stop on replies
            // without a body.
            rlMain.setRefreshing(false);
            rlMain.setLoading(false);
            MRgetProcessList mRgetProcessList = response.body();
            //非成功响应（如404、500）没有响应体
            if (mRgetProcessList == null) {
                return;
            }
            // A "notlogin" status closes the app and clears the login cache, and the list is left
            // untouched.
            if (mRgetProcessList.getStatus().equals("notlogin")) {
                AppUtils.closeAppAndClearLoginCache(cx);
            } else {
                ArrayList<Process> tempList = mRgetProcessList.getResult();

                // An empty page 0 installs an empty adapter, so a search with no hits clears the
                // list; an empty later page only shows a toast and keeps the list.
                if (tempList.size() <= 0) {
                    if (page > 0) {
                        Toast.makeText(cx, "没有更多了", Toast.LENGTH_SHORT).show();
                    }

                    if (page == 0) {
                        bkMain = new ArrayList<>();
                        listProcess4AllAdapter = new ListProcess4AllAdapter(cx, bkMain, null, lvMain);
                        lvMain.setAdapter(listProcess4AllAdapter);
                    }
                } else {
                    if (page == 0) {
                        // Page 0 takes the reply's own list with a fresh adapter, and later pages
                        // append to bkMain in place and notify the adapter.
                        bkMain = tempList;
                        listProcess4AllAdapter = new ListProcess4AllAdapter(cx, bkMain, null, lvMain);
                        lvMain.setAdapter(listProcess4AllAdapter);
                    } else {
                        bkMain.addAll(tempList);
                        listProcess4AllAdapter.notifyDataSetChanged();   //通知listView重新加载
                    }

                    // Installed again on every non-empty reply; it reads bkMain at click time, so
                    // it follows whichever list is current.
                    lvMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                            Intent intent = new Intent(cx, WebActivity.class);
                            intent.putExtra("url", bkMain.get(position).getUrl());
                            intent.putExtra("toolbarTitle", toolbarTitle);
                            startActivity(intent);
                        }
                    });

                    // page advances only here, so an empty reply leaves it unchanged and the next
                    // load-more asks for the same page again.
                    page++;
                }
            }
        }

        @Override
        public void onFailure(Call<MRgetProcessList> call, Throwable throwable) {
            // A cancelled call also ends up here in Retrofit, so the indicators stop and page
            // stays as it was.
            rlMain.setRefreshing(false);
            rlMain.setLoading(false);
        }
    };

    /**
     * 通过广播接受加载数据通知
     *
     * @param savedInstanceState
     */

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Local broadcasts are delivered only within this app's process.
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("refreshProcessListOA");
        broadcastManager.registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Errors from unregistering are printed and swallowed, so onDestroy always completes.
            broadcastManager.unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
