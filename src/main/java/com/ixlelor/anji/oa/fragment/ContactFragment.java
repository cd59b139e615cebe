/*
 * Shows a searchable contact list. getListData posts the current search text to the web API, and
 * the shared callback replaces the list adapter with the returned users. A pull-to-refresh
 * gesture, each change of the search text and the first view creation all trigger a fetch. A
 * "notlogin" status from the server closes the app and clears the stored login instead. The
 * inflated view is kept in mainView and reused when the view is recreated.
 */
package com.ixlelor.anji.oa.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlelor.anji.oa.R;
import com.ixlelor.anji.oa.application.MyApplication;
import com.ixlelor.anji.oa.dataBridge.ListContactAdapter;
import com.ixlelor.anji.oa.models.User;
import com.ixlelor.anji.oa.modelsRoot.MRgetContractList;
import com.ixlelor.anji.oa.utils.AppUtils;
import com.ixlelor.anji.oa.view.RefreshLayout;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class ContactFragment extends BaseFragment {
    @BindView(R.id.tvToolBar)
    TextView tvToolBar;
    @BindView(R.id.svMain)
    SearchView svMain;
    @BindView(R.id.lvMain)
    ListView lvMain;
    @BindView(R.id.rlMain)
    RefreshLayout rlMain;

    /**
     * Held across view recreation, so inflation, binding and listener setup happen once per
     * fragment instance.
     */
    private View mainView;

    private ArrayList<User> bkMain = new ArrayList<>();

    /**
     * Latest request, kept so that a new search can cancel the one still in flight.
     */
    private Call<MRgetContractList> call;

    private Callback<MRgetContractList> callback = new Callback<MRgetContractList>() {
        @Override
        public void onResponse(Call<MRgetContractList> call, Response<MRgetContractList> response) {
            // Both the refresh and load indicators are stopped before the body check, so they also
            // stop on an empty or error response.
            rlMain.setRefreshing(false);
            rlMain.setLoading(false);
            MRgetContractList mRgetContractList = response.body();
            //非成功响应（如404、500）没有响应体
            if (mRgetContractList == null) {
                return;
            }
            if (response.body().getStatus().equals("notlogin")) {
                AppUtils.closeAppAndClearLoginCache(cx);
            } else {
                // The whole list is replaced, not appended; a new adapter is built for each
                // result.
                bkMain = mRgetContractList.getResult();
                ListContactAdapter listContactAdapter = new ListContactAdapter(cx, bkMain, null, lvMain);
                lvMain.setAdapter(listContactAdapter);
            }
        }

        @Override
        public void onFailure(Call<MRgetContractList> call, Throwable t) {
            rlMain.setRefreshing(false);
            rlMain.setLoading(false);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A reused view may still sit in its old parent; detaching it avoids adding a view that
        // already has a parent to the new container.
        if (mainView != null) {
            ViewGroup v = (ViewGroup) mainView.getParent();
            if (v != null)
                v.removeAllViews();
        }

        if (mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_contact, container, false);
            ButterKnife.bind(this, mainView);

            tvToolBar.setText("联系人");

            rlMain.setChildView(lvMain);
            rlMain.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    getListData();
                }
            });
            rlMain.setOnLoadListener(new RefreshLayout.OnLoadListener() {
                @Override
                public void onLoad() {
                }
            });

            getListData();

            svMain.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Cancelling the previous request keeps an older query's result from
                    // overwriting the list after a newer one is sent; each keystroke starts a
                    // fresh request.
                    if (call != null) {
                        call.cancel();
                    }
                    getListData();
                    return false;
                }
            });
        }

        return mainView;
    }

    private void getListData() {
        GetContractListService getContractListService = MyApplication.retrofit.create(GetContractListService.class);
        // Reads svMain, so it can only run after onCreateView has bound the views; the search text
        // is sent as the title filter along with the cached token.
        call = getContractListService.getContractList("getContractList", MyApplication.token, svMain.getQuery().toString());
        call.enqueue(callback);
    }

    public interface GetContractListService {
        @POST("webapi/CommonHelper.ashx")
        Call<MRgetContractList> getContractList(@Query("action") String action,
                                                @Query("token") String token,
                                                @Query("title") String title);
    }
}
