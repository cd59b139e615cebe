/*
 * Signs the user into the OA service and decides which screen comes next. On start it reads a
 * saved token from private preferences and, if one exists, requests the user's info at once.
 * Otherwise the user types an account and password, which doVerify checks before they are posted
 * through the SSL Retrofit client. A returned token is saved, set as the JPush alias source, and
 * then the same user-info request runs, so both paths end in getUserInfo. That request logs out on
 * a "notlogin" status, offers an update when the server returns a new client URL, or stores the
 * user in MyApplication and opens MainActivity.
 */
package com.ixlelor.anji.oa.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.ixlelor.anji.oa.R;
import com.ixlelor.anji.oa.application.MyApplication;
import com.ixlelor.anji.oa.inputVerification.VerifyUtils;
import com.ixlelor.anji.oa.modelsRoot.MRgetLoginUserInfo;
import com.ixlelor.anji.oa.modelsRoot.MRlogin;
import com.ixlelor.anji.oa.service.ServiceUpdateEsse;
import com.ixlelor.anji.oa.utils.AppUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.ivMain)
    ImageView ivMain;
    @BindView(R.id.etAccount)
    EditText etAccount;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.tvGo)
    TextView tvGo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        ImageLoader.getInstance().displayImage("drawable://2130837584", ivMain);

        // 读取上次的登录token
        SharedPreferences preferences = getSharedPreferences("token_oa", MODE_PRIVATE);
        // A missing key gives null, which means no earlier login was saved; the token is kept in
        // MyApplication for the later requests.
        MyApplication.token = preferences.getString("token_oa", null);
        if (MyApplication.token != null) getUserInfo();
    }

    private void getUserInfo() {
        // The installed versionCode is read here and sent to the server together with the token.
        PackageManager pm = getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = pm.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        GetLoginUserInfoService getLoginUserInfoService = MyApplication.retrofit.create(GetLoginUserInfoService.class);
        Call<MRgetLoginUserInfo> call = getLoginUserInfoService.getLoginUserInfo("getLoginUserInfo", MyApplication.token, "Android", packInfo.versionCode);
        call.enqueue(new Callback<MRgetLoginUserInfo>() {
            @Override
            public void onResponse(Call<MRgetLoginUserInfo> call, Response<MRgetLoginUserInfo> response) {
                // The dialog is closed on every outcome, including a response with no body.
                closeProgressDialog();
                MRgetLoginUserInfo result = response.body();
                //非成功响应（如404、500）没有响应体
                if (result == null) {
                    return;
                }
                // Only a "notlogin" status takes the logout path; any other status goes on to the
                // update check.
                if (response.body().getStatus().equals("notlogin")) {
                    AppUtils.closeAppAndClearLoginCache(cx);
                } else {
                    // 检查更新
                    if (!TextUtils.isEmpty(result.getResult().getNewClientUrl())) {
                        // 有新版本
                        MyApplication.DOWNLOAD_URL = result.getResult().getNewClientUrl();
                        // The new-client URL is stored in MyApplication before this dialog opens.
                        // Confirm starts ServiceUpdateEsse and cancel closes the app, so neither
                        // button reaches MainActivity.
                        AlertDialog.Builder builder = new AlertDialog.Builder(cx);
                        builder.setTitle(cx.getResources().getString(R.string.app_name));
                        builder.setMessage("有新版本可用，是否更新？");
                        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                cx.startService(new Intent(cx, ServiceUpdateEsse.class));
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                AppUtils.closeApp(cx);
                            }
                        });
                        builder.create().show();
                    } else {
                        // 无新版本
                        MyApplication.user = result.getResult();
                        // The user object is published in MyApplication first. This activity is
                        // finished before MainActivity starts, so pressing back on the main screen
                        // does not return to the login screen.
                        finish();
                        startActivity(new Intent(cx, MainActivity.class));
                    }
                }
            }

            @Override
            public void onFailure(Call<MRgetLoginUserInfo> call, Throwable t) {
                // A network failure only closes the dialog; the user stays on the login screen and
                // sees no message.
                closeProgressDialog();
            }
        });
    }

    @OnClick(R.id.tvGo)
    public void onClick() {
        // Nothing is sent until both fields pass doVerify.
        if (doVerify()) {
            showProgressDialog();
            // Login goes through retrofit4SSL, while the user-info call uses the plain retrofit
            // client.
            LoginService loginService = MyApplication.retrofit4SSL.create(LoginService.class);
            Call<MRlogin> call = loginService.login("login", etAccount.getText().toString(), etPassword.getText().toString(), "Android");
            call.enqueue(new Callback<MRlogin>() {
                @Override
                public void onResponse(Call<MRlogin> call, Response<MRlogin> response) {
                    closeProgressDialog();
                    MRlogin result = response.body();
                    // A missing body from a non-success response and a body with no token both end
                    // as a null token. The single check below therefore treats both as a failed
                    // login.
                    MyApplication.token = result == null ? null : result.getToken();
                    if (MyApplication.token == null) {
                        Toast.makeText(cx, "登录失败", Toast.LENGTH_SHORT).show();
                    } else {
                        // 保存登录token（下次登录时直接使用），使用登录账号作为别名
                        SharedPreferences preferences = getSharedPreferences("token_oa", MODE_PRIVATE);
                        // commit writes synchronously under the same "token_oa" key that onCreate
                        // reads, so the token is stored before getUserInfo starts.
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("token_oa", MyApplication.token);
                        editor.commit();

                        // 设置别名
                        JPushInterface.setAlias(cx, etAccount.getText().toString(), new TagAliasCallback() {
                            @Override
                            public void gotResult(int i, String s, Set<String> set) {

                            }
                        });

                        // 获取登录用户信息（完成登录操作）
                        getUserInfo();
                    }


                }

                @Override
                public void onFailure(Call<MRlogin> call, Throwable t) {
                    closeProgressDialog();
                    Toast.makeText(cx, "登录失败", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * 输入验证
     */
    private boolean doVerify() {
        // Both fields are checked with the pattern ^.{1,20}$, which accepts 1 to 20 characters
        // other than line breaks. For example, a 21-character account fails with the format
        // message. The password is only checked once the account passes, so only one error shows
        // at a time.
        boolean result = VerifyUtils.doVerifyRequired(cx, etAccount.getText().toString(), "^.{1,20}$", "账号不能为空", "账号格式或长度不正确");

        if (result)
            result = VerifyUtils.doVerifyRequired(cx, etPassword.getText().toString(), "^.{1,20}$", "密码不能为空", "密码格式或长度不正确");
        return result;
    }


    /**
     * Both services post to the same handler path and choose the operation with the action query
     * parameter.
     */
    public interface GetLoginUserInfoService {
        @POST("webapi/CommonHelper.ashx")
        Call<MRgetLoginUserInfo> getLoginUserInfo(@Query("action") String action, @Query("token") String token, @Query("clientType") String clientType, @Query("clientVersion") Integer clientVersion);
    }

    public interface LoginService {
        @POST("webapi/CommonHelper.ashx")
        Call<MRlogin> login(@Query("action") String action, @Query("useraccount") String useraccount, @Query("password") String password, @Query("deviceType") String deviceType);
    }

}
