/*
 * Builds the home screen: a map centred on the device's current position, a live clock, a
 * sign-in/sign-out button, a horizontal strip of approval functions and an auto-advancing banner
 * pager. The layout and all one-time setup happen on the first onCreateView, and the inflated view
 * is cached in mainView for later calls. refreshSignStatus asks the server for the sign state,
 * then sets signAction and enables or disables tvAtOffice. A tap on the enabled button opens the
 * camera, and onActivityResult compresses the photo and posts it with locationNow, the latest
 * position stored by MyLocationListener. Two Handlers drive the clock every second and the banner
 * every six seconds.
 */
package com.ixlelor.anji.oa.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.ixlelor.anji.oa.R;
import com.ixlelor.anji.oa.activity.BaseActivity;
import com.ixlelor.anji.oa.activity.CommonFunctionActivity;
import com.ixlelor.anji.oa.activity.ProcessActivity;
import com.ixlelor.anji.oa.activity.WebActivity;
import com.ixlelor.anji.oa.application.MyApplication;
import com.ixlelor.anji.oa.dataBridge.CoverFlowMainAdapter;
import com.ixlelor.anji.oa.dataBridge.ViewPagerMainAdapter;
import com.ixlelor.anji.oa.models.Function;
import com.ixlelor.anji.oa.modelsRoot.MRgetSignStatus;
import com.ixlelor.anji.oa.modelsRoot.MRgetTopBanner;
import com.ixlelor.anji.oa.modelsRoot.MRsign;
import com.ixlelor.anji.oa.utils.AppUtils;
import com.ixlelor.anji.oa.utils.BitmapCompressor;
import com.ixlelor.anji.oa.utils.DateHelper;
import com.ixlelor.anji.oa.view.CoverFlow;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public class IndexFragment extends BaseFragment{
    //中间部分 显示签到信息
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.tvAddress)
    TextView tvAddress;

    //下半部分 功能按钮
    @BindView(R.id.llButton0)
    LinearLayout llButton0;
    @BindView(R.id.llButton1)
    LinearLayout llButton1;
    @BindView(R.id.llButton2)
    LinearLayout llButton2;

    @BindView(R.id.tvAtOffice)
    TextView tvAtOffice;
    @BindView(R.id.ivAtOffice)
    ImageView ivAtOffice;

    @BindView(R.id.mvMain)
    TextureMapView mvMain;

    @BindView(R.id.llMain)
    LinearLayout llMain;
    //缓存已创建的视图，再次创建时复用
    private View mainView;

    @BindView(R.id.cfMain)
    CoverFlow cfMain;
    /**
     * Filled once in onCreateView with ten entries and handed to the strip's adapter; later calls
     * reuse the cached view and do not add to it again.
     */
    private ArrayList<Function> functionList = new ArrayList<>();
    private RecyclerView.Adapter functionAdapter;
    private RecyclerView.LayoutManager layoutManager;


    //views pager 轮播图
    @BindView(R.id.vpMain)
    ViewPager vpMain;

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.ivRight)
    ImageView ivRight;

    /**
     * Replaced wholesale by the banner response's result list; it holds whatever the server
     * returned.
     */
    private ArrayList<String> bannerList = new ArrayList<>();

    /**
     * Both the function strip and the banner pager start at this index; each ivLeft tap lowers the
     * banner index by one, so from 9999 there are 9999 backward steps before index 0.
     */
    private static final int START_PAGE = 9999;

    /**
     * Milliseconds between automatic banner advances, which is six seconds.
     */
    private static final int VIEW_PAGER_REFRESH_DURATION_PER_ACTION = 6000;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        if (mainView != null) {
            // A view can only have one parent, so the cached view is detached from its old
            // container before being returned again; otherwise adding it to the new container
            // would throw.
            ViewGroup parent = (ViewGroup) mainView.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
        }
        if (mainView == null) {
            // Inflate the layout for this fragment
            mainView = inflater.inflate(R.layout.fragment_index, container, false);

            // Binding must precede everything below, which reads the bound fields such as cfMain
            // and mvMain.
            ButterKnife.bind(this, mainView);

            // The client only registers the listener here; locating starts in onResume and stops
            // in onStop.
            mLocationClient = new LocationClient(cx.getApplicationContext());
            mLocationClient.registerLocationListener(myListener);

            initLocation();

            //功能图标

            functionList.add(new Function("EmployeeExpenseFees", "drawable://2130837633", "员工报销", getResources().getColor(R.color.bg_1), ProcessActivity.class));
            functionList.add(new Function("EmployeeLeave", "drawable://2130837659", "员工请假", getResources().getColor(R.color.bg_3), ProcessActivity.class));
            functionList.add(new Function("PurchaseApplication", "drawable://2130837631", "采购申请", getResources().getColor(R.color.bg_2), ProcessActivity.class));


            functionList.add(new Function("PurchaseReview", "drawable://2130837600", "采购订单\n合同评审", getResources().getColor(R.color.bg_1), ProcessActivity.class));
            functionList.add(new Function("PurchaseDrawings", "drawable://2130837632", "采购支款", getResources().getColor(R.color.bg_3), ProcessActivity.class));
            functionList.add(new Function("BusinessTrip", "drawable://2130837589", "公务出差\n结算申请", getResources().getColor(R.color.bg_2), ProcessActivity.class));

            functionList.add(new Function("BusinessTripExceed", "drawable://2130837610", "差旅超标准", getResources().getColor(R.color.bg_3), ProcessActivity.class));
            functionList.add(new Function("PersonnelFinancialTaxesFees", "drawable://2130837628", "人事财政\n税费支款", getResources().getColor(R.color.bg_1), ProcessActivity.class));
            functionList.add(new Function("BusinessReception", "drawable://2130837588", "业务招待", getResources().getColor(R.color.bg_2), ProcessActivity.class));

            functionList.add(new Function("StampLicense", "drawable://2130837637", "公司印章\n执照使用", getResources().getColor(R.color.bg_3), ProcessActivity.class));


            // The strip uses a horizontal LinearLayoutManager, so the ten function entries scroll
            // sideways.
            cfMain.setHasFixedSize(true);
            //LayoutManager
            layoutManager = new LinearLayoutManager(cx, LinearLayoutManager.HORIZONTAL, false);
            cfMain.setLayoutManager(layoutManager);
            //Adapter
            functionAdapter = new CoverFlowMainAdapter(cx, functionList);
            cfMain.setAdapter(functionAdapter);
            cfMain.scrollToPosition(START_PAGE);

            // The first status request runs before the button has ever been enabled; until it
            // answers, signAction stays null.
            refreshSignStatus();

            //轮播图服务
            final GetTopBannerService getTopBannerService=MyApplication.retrofit.create(GetTopBannerService.class);
            Call<MRgetTopBanner> call=getTopBannerService.getTopBanner("getTopBanner",MyApplication.token);
            call.enqueue(new Callback<MRgetTopBanner>() {
                @Override
                public void onResponse(Call<MRgetTopBanner> call, Response<MRgetTopBanner> response) {
                    //非成功响应（如404、500）没有响应体
                    if (response.body() == null) {
                        return;
                    }
                    // The list is taken before the status check, so a "notlogin" reply still
                    // replaces bannerList.
                    bannerList=response.body().getResult();

                    if(response.body().getStatus().equals("notlogin")){
                        AppUtils.closeAppAndClearLoginCache(cx);
                    }else{
                        //views pager 轮播图
                        vpMain= mainView.findViewById(R.id.vpMain);
                        vpMain.setAdapter(new ViewPagerMainAdapter(cx,bannerList));
                        vpMain.setCurrentItem(START_PAGE);
                        // The self-reposting banner runnable is started only after a successful,
                        // logged-in response, so a failed or empty request leaves the banner
                        // still.
                        handler.postDelayed(runnable, VIEW_PAGER_REFRESH_DURATION_PER_ACTION);
                    }
                }

                @Override
                public void onFailure(Call<MRgetTopBanner> call, Throwable t) {

                }
            });


            //去掉百度地图的logo
            View child = mvMain.getChildAt(1);
            // Only a second child that is an ImageView or ZoomControls is hidden; INVISIBLE keeps
            // its layout space, and any other child type is left visible.
            if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
                child.setVisibility(View.INVISIBLE);
            }
            mvMain.showZoomControls(false);
            mvMain.showScaleControl(false);
        }
        //当前日期（先移除上次创建视图时的计时，只保留一条）
        handler4Time.removeCallbacks(runnable4time);
        handler4Time.postDelayed(runnable4time, 1000);
        // Runs on every call, including the first, so the fields point into mainView after each
        // view recreation.
        ButterKnife.bind(this, mainView);
        return mainView;
    }

    /**
     * Retrofit builds this against MyApplication.retrofit's base URL; the request is a GET
     * carrying action and token as query parameters.
     */
    public interface GetTopBannerService{
        @GET("webapi/CommonHelper.ashx")
        Call<MRgetTopBanner> getTopBanner(
                @Query("action") String action,
                @Query("token") String token
        );
    }
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Each tick moves the pager one page forward with animation and then schedules the
            // next tick, so the loop continues until onDestroy removes it.
            vpMain.setCurrentItem(vpMain.getCurrentItem() + 1, true);
            handler.postDelayed(this, VIEW_PAGER_REFRESH_DURATION_PER_ACTION);
        }
    };

    @OnClick({R.id.ivLeft, R.id.ivRight, R.id.llButton0, R.id.llButton1, R.id.llButton2, R.id.tvAtOffice})
    public void onClick(View view) {
        // The cases match the six ids registered in the binder; any other id falls through the
        // switch and does nothing.
        switch (view.getId()) {
            case R.id.ivLeft:
                // Manual paging does not reset the auto-advance timer, so an automatic step may
                // follow soon after a tap.
                vpMain.setCurrentItem(vpMain.getCurrentItem() - 1, true);
                break;
            case R.id.ivRight:
                vpMain.setCurrentItem(vpMain.getCurrentItem() + 1, true);
                break;
            case R.id.tvAtOffice:
                // A disabled button means no status is known or signing is finished, so a tap
                // re-queries the server instead of opening the camera.
                if(!tvAtOffice.isEnabled()){
                    refreshSignStatus();
                    break;
                }
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Ensure that there's a camera activity to handle the intent
                if (takePictureIntent.resolveActivity(cx.getPackageManager()) != null) {
                    // Create the File where the photo should go
                    File photoFile = null;
                    try {
                        photoFile = createImageFile();
                    } catch (IOException ex) {
                        // Error occurred while creating the File
                    }
                    // Continue only if the File was successfully created
                    if (photoFile != null) {
                        // The camera writes the full-size image to this file and its path is
                        // already saved in mCurrentPhotoPath, which onActivityResult reads back.
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                                Uri.fromFile(photoFile));
                        // Request code 0 is not checked later; onActivityResult acts on any OK
                        // result.
                        startActivityForResult(takePictureIntent, 0);
                    }
                }
                break;
            case R.id.llButton0:{
                //会议通知
                Intent i=new Intent(cx, CommonFunctionActivity.class);
                // CommonFunctionActivity receives the server action name and toolbar title as
                // extras; the announcement button below differs only in these two strings.
                i.putExtra("parameterAction","getMeetingList");
                i.putExtra("toolbarTitle","会议通知");
                cx.startActivity(i);
                break;
            }
            case R.id.llButton1:{
                //公告通知
                Intent i=new Intent(cx, CommonFunctionActivity.class);
                i.putExtra("parameterAction","getAnnouncementList");
                i.putExtra("toolbarTitle","公告通知");
                cx.startActivity(i);
                break;
            }
            case R.id.llButton2:{
                //我的日程
                Intent i=new Intent(cx, WebActivity.class);
                // The token is appended to the page URL as a query parameter, so WebActivity loads
                // the calendar without a separate login step.
                i.putExtra("url",MyApplication.SERVER_IP+"webapi/commonhelper.ashx?action=openCalendarPage&token="+MyApplication.token);
                i.putExtra("toolbarTitle","我的日程");
                startActivity(i);
                break;
            }
        }
    }

    private Handler handler4Time = new Handler();
    private Runnable runnable4time = new Runnable() {
        @Override
        public void run() {
            // The time uses a 24-hour HH:mm:ss pattern after the "当前时间：" prefix, refreshed every
            // 1000 ms by the repost below.
            tvTime.setText("当前时间："+new SimpleDateFormat("HH:mm:ss").format(new Date(System.currentTimeMillis())));
            // The date line joins DateHelper.getWeek's text, a full-width colon and the date in
            // yyyy.MM.dd form.
            tvDate.setText(DateHelper.getWeek(new Date(System.currentTimeMillis()))+"："+new SimpleDateFormat("yyyy.MM.dd").format(new Date(System.currentTimeMillis())));
            handler4Time.postDelayed(this, 1000);
        }
    };

    /**
     * Set by createImageFile just before the camera launches and read after it returns.
     */
    private String mCurrentPhotoPath;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result, whatever the request code, is treated as the photo from the camera
        // launched above; it is uploaded only once a location fix has arrived.
        if (resultCode == Activity.RESULT_OK && locationNow != null){
            // The camera file is read back at the requested 768 by 480 size; this scaled bitmap,
            // not the original, is what gets uploaded.
            Bitmap bitmapCompressed= BitmapCompressor.decodeSampledBitmapFromFile(mCurrentPhotoPath, 768, 480);
            File photoFile = AppUtils.getOutputMediaFile();
            try {
                FileOutputStream out = new FileOutputStream(photoFile);
                // JPEG quality 70 trades image detail for a smaller upload; the compressed copy
                // goes into a new file from AppUtils.getOutputMediaFile.
                bitmapCompressed.compress(Bitmap.CompressFormat.JPEG, 70, out);
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
                // When the compressed copy cannot be written, nothing is uploaded and no progress
                // dialog is shown.
                return;
            }
            RequestBody picture=RequestBody.create(MediaType.parse("image/jpg"),photoFile);
            ((BaseActivity)getActivity()).showProgressDialog();
            final SignService signService=MyApplication.retrofit.create(SignService.class);
            // Sends the action from the last status check ("signin" or "signout"), the longitude
            // and latitude as decimal strings, and the location description. Without a fix in
            // locationNow, nothing is uploaded.
            Call<MRsign> call=signService.sign(signAction,MyApplication.token,picture,locationNow.getLongitude()+"",locationNow.getLatitude()+"",locationNow.getLocationDescribe());
            call.enqueue(new Callback<MRsign>() {
                @Override
                public void onResponse(Call<MRsign> call, Response<MRsign> response) {
                    // The user may have left the screen while the upload ran.
                    if(getActivity()!=null) ((BaseActivity)getActivity()).closeProgressDialog();
                    String str=response.body().getResult();

                    // A "notlogin" status clears the login and closes the app; any other status
                    // shows the server's result text and re-reads the sign state, which may switch
                    // the button from 签到 to 签退.
                    if(response.body().getStatus().equals("notlogin")){
                        AppUtils.closeAppAndClearLoginCache(cx);
                    }else{
                        Toast.makeText(cx,str,Toast.LENGTH_SHORT).show();
                        refreshSignStatus();
                    }
                }

                @Override
                public void onFailure(Call<MRsign> call, Throwable t) {
                    if(getActivity()!=null) ((BaseActivity)getActivity()).closeProgressDialog();
                }
            });
        }
    }

    public interface SignService{
        @Multipart
        @POST("webapi/CommonHelper.ashx")
        Call<MRsign> sign(
                @Query("action") String action,
                @Query("token") String token,
                @Part("picture\"; filename=\"image.jpg") RequestBody picture,
                @Query("longitude") String longitude,
                @Query("lantitude") String latitude,
                @Query("locationName") String locationName);
    }

    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Remember the path for reading the photo in onActivityResult
        mCurrentPhotoPath = image.getPath();
        return image;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both self-reposting runnables must be removed here, or the Handlers would keep calling
        // into the fragment after it is gone.
        handler4Time.removeCallbacks(runnable4time);
        handler.removeCallbacks(runnable);
        // The map view's lifecycle calls mirror the fragment's: onResume, onPause and onDestroy
        // are forwarded here and below.
        mvMain.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        mvMain.onResume();
        // Location updates run only while the fragment is between onResume and onStop.
        mLocationClient.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        mLocationClient.stop();
    }

    public interface GetSignStatusService{
        @POST("webapi/CommonHelper.ashx")
        Call<MRgetSignStatus> getSignStatus(
                @Query("action") String action,
                @Query("token") String token);
    }

    /**
     * Each call creates a new service and request; the answer decides signAction, the button text
     * and whether tapping it opens the camera.
     */
    private void refreshSignStatus(){
        final GetSignStatusService getSignStatusService=MyApplication.retrofit.create(GetSignStatusService.class);
        Call<MRgetSignStatus> call=getSignStatusService.getSignStatus("getSignStatus",MyApplication.token);
        call.enqueue(new Callback<MRgetSignStatus>() {
            @Override
            public void onResponse(Call<MRgetSignStatus> call, Response<MRgetSignStatus> response) {
                //非成功响应（如404、500）没有响应体，与请求失败一样处理
                if(response.body()==null){
                    // With no body the state is unknown, so the button is disabled, and tapping it
                    // then retries this request.
                    cantSign();
                    return;
                }
                if(response.body().getStatus().equals("notlogin")){
                    AppUtils.closeAppAndClearLoginCache(cx);
                }else{
                    // 0 means not yet signed in, 1 means signed in and able to sign out, and 2
                    // means already signed out for good; any other value changes nothing.
                    switch (response.body().getResult()){
                        case 0:
                            signAction="signin";
                            tvAtOffice.setText("签到");
                            canSign();
                            break;
                        case 1:
                            signAction="signout";
                            tvAtOffice.setText("签退");
                            canSign();
                            break;
                        case 2:
                            // An empty action goes with a disabled button, so the camera path
                            // cannot run with it.
                            signAction="";
                            tvAtOffice.setText("已签退");
                            cantSign();
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<MRgetSignStatus> call, Throwable t) {
                cantSign();
            }
        });
    }

    /**
     * Read by the sign upload; null until the first status reply and then one of "signin",
     * "signout" or "".
     */
    private String signAction;

    /**
     * The enabled flag on tvAtOffice is the gate that onClick and MyLocationListener check; the
     * icon only mirrors it.
     */
    private void canSign(){
        tvAtOffice.setEnabled(true);
        ivAtOffice.setImageResource(R.drawable.sign_in);
    }
    private void cantSign(){
        tvAtOffice.setEnabled(false);
        ivAtOffice.setImageResource(R.drawable.sign);
    }

    @Override
    public void onPause() {
        super.onPause();
        mvMain.onPause();
    }

    public LocationClient mLocationClient = null;
    public BDLocationListener myListener = new MyLocationListener();

    private void initLocation(){
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        option.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系

        // With 60000 ms, a new position arrives about once a minute while the client runs.
        option.setScanSpan(60000);//可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的

        option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要

        option.setOpenGps(true);//可选，默认false,设置是否使用gps

        option.setLocationNotify(false);//可选，默认false，设置是否当gps有效时按照1S/1次频率输出GPS结果

        option.setIsNeedLocationDescribe(true);//可选，默认false，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”

        option.setIsNeedLocationPoiList(true);//可选，默认false，设置是否需要POI结果，可以在BDLocation.getPoiList里得到

        option.setIgnoreKillProcess(false);
        //可选，默认true，定位SDK内部是一个SERVICE，并放到了独立进程，设置是否在stop的时候杀死这个进程，默认不杀死

        option.SetIgnoreCacheException(false);//可选，默认false，设置是否收集CRASH信息，默认收集

        option.setEnableSimulateGps(false);//可选，默认false，设置是否需要过滤GPS仿真结果，默认需要

        // The options must be set before mLocationClient.start in onResume for the first request
        // to use them.
        mLocationClient.setLocOption(option);
    }

    /**
     * Holds the newest position delivered by the listener; it stays null until the first one
     * arrives, which blocks the photo upload.
     */
    private BDLocation locationNow;

    class MyLocationListener implements BDLocationListener{
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // A latitude equal to Double.MIN_VALUE is treated as no usable position and disables
            // an enabled button; this listener never re-enables it, only refreshSignStatus does.
            if(tvAtOffice.isEnabled()){
                if(bdLocation.getLatitude()==Double.MIN_VALUE){
                    cantSign();
                }
            }
            // Every position, including one that just disabled signing, replaces locationNow.
            locationNow=bdLocation;

            BaiduMap mBaiduMap=mvMain.getMap();
            // Zoom level 16 is applied on every update, so a user's own zooming is reset about
            // once a minute.
            MapStatus mapStatus=new MapStatus.Builder().zoom(16).build();//地图放大到16层(比例为50米)
            MapStatusUpdate update=MapStatusUpdateFactory.newMapStatus(mapStatus);
            mBaiduMap.setMapStatus(update);

            //显示我的位置
            mBaiduMap.setMyLocationEnabled(true);
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(bdLocation.getRadius())
                            // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(bdLocation.getDirection()).latitude(bdLocation.getLatitude())
                    .longitude(bdLocation.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);

            //将地图定位到我所在位置上
            LatLng point = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
            MapStatusUpdate center=MapStatusUpdateFactory.newLatLng(point);
            mBaiduMap.animateMapStatus(center);

            //显示文字信息
            tvLocation.setText(bdLocation.getLocationDescribe());
            tvAddress.setText(bdLocation.getAddrStr());
        }
    }
}
