/*
 * Acts as the launch gate. It finishes at once when the task is only brought to front, reads an
 * optional numeric "flag" from the launching URI, and then picks either a first-run consent path
 * or a direct start. On first run, a rules dialog (and, on refusal, a second confirmation dialog)
 * leads either to StartPermissions, which asks for phone-state and storage access, or to
 * finishing. Every path that goes on ends in startApp followed by finish, whether permissions were
 * granted or denied. The preferences is_show_rule_dialog, IMEI_ID, umeng_status and push_setting
 * carry state between launches.
 */
package com.quasanex.app.huov7.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobads.action.BaiduAction;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.BaseAppUtil;
import com.quasanex.app.huov7.base.PushHelper;
import com.quasanex.app.huov7.model.MediaChannelEnum;
import com.quasanex.app.huov7.updata.mediachannel.ZyxMetricContext;
import com.quasanex.app.huov7.util.AddMobClickUtill;
import com.quasanex.app.huov7.util.ApplyPermissionDialotUtil;
import com.quasanex.app.huov7.util.NotApplyConfirmDialogUtil;
import com.quasanex.app.huov7.util.PhoneUtil;
import com.quasanex.permission.UsesPermission;
import com.quasanex.rxvolley.NetRequest;
import com.game.sdk.HuosdkManager;
import com.game.sdk.SdkConstant;
import com.game.sdk.listener.OnInitSdkListener;
import com.game.sdk.log.L;
import com.game.sdk.so.SdkNative;
import com.kymjs.rxvolley.http.RequestQueue;
import com.kymjs.rxvolley.toolbox.NoCache;
import com.liang530.log.SP;
import com.liang530.log.T;
import com.liang530.manager.AppManager;
import com.liang530.rxvolley.OkHttpStack;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;

import java.util.ArrayList;

import okhttp3.OkHttpClient;

public class PermissionActivity extends Activity {


    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    Context context;
    String tag = PermissionActivity.class.getName();
    /**
     * Launch parameter parsed from the intent URI in onCreate and passed to StartActivity.launch.
     * It stays 0 when the parameter is absent or cannot be parsed.
     */
    private int flag = 0;

    private void initMediaChannel() {
        // Only the GDT channel is set up here. The TOUTIAO and KUAISHOU channels are set up after
        // the SDK reports a successful init.
        if (BaseAppUtil.getMediaChannel(this).equals(MediaChannelEnum.GDT)) {
            ZyxMetricContext.getInstance(this).initContext().initChannel(MediaChannelEnum.GDT);
        }
    }

    private void initNetRequest() {
        // Installs a process-wide queue for NetRequest that keeps no responses (NoCache) and sends
        // requests through a new OkHttpClient.
        RequestQueue rq = RequestQueue.newRequestQueue(new NoCache(),
                new OkHttpStack(new OkHttpClient()));
        NetRequest.setRequestQueue(rq);
    }

    private void initSdk() {
        // Init reports back through callbacks: failure only shows a toast, and success configures
        // the metric context with the TOUTIAO and KUAISHOU channels.
        HuosdkManager.getInstance().initSdk(this, new OnInitSdkListener() {
            @Override
            public void initError(String errorMsg, String code) {
                T.show(context, "初始化失败，请稍后重新打开应用");
            }

            @Override
            public void initSuccess(String successMsg, String code) {
                L.debug(tag, "初始化成功了");
                L.debug(tag, "sdk初始化后获取的 OAID = " + SdkConstant.OAID);
                ZyxMetricContext.getInstance(context)
                        .initParams()
                        .initContext()
                        .initChannel(MediaChannelEnum.TOUTIAO, MediaChannelEnum.KUAISHOU);
            }
        });

    }


    private void initPush() {
        // Runs PushHelper.init at most once until the preference is cleared, because the flag is
        // written true first and later launches skip this block. commit writes synchronously
        // before init starts.
        if (!isUmengEnabled()) {
            SP.putBoolean("umeng_status", true).commit();
            PushHelper.init(this);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        // Registered before the early finish below, and onDestroy removes it again, so the
        // manager's list stays balanced on every path.
        AppManager.getInstance().addActivity(this);
        ButterKnife.bind(this);
        context = this;

        // Set when this launch brings an existing task forward; finishing here skips the whole
        // startup sequence for that case.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        Uri uriData = getIntent().getData();
        if (uriData != null) {
            String url = uriData.toString();
            L.debug(tag, "url ---> " + url);
            String flagString = uriData.getQueryParameter("flag");
            try {
                // A missing or empty flag gives 0 and "flag=3" gives 3. A non-number such as
                // "flag=x" throws, and the value falls back to 0.
                flag = TextUtils.isEmpty(flagString) ? 0 : Integer.valueOf(flagString);
            } catch (NumberFormatException e) {
                flag = 0;
            }
            L.debug(tag, "flag ---> " + flag);
        }

        iv_bg.setVisibility(View.VISIBLE);
        // Defaults to true, so the rules dialog keeps appearing until the user confirms in either
        // dialog, which writes false.
        if (SP.getBoolean("is_show_rule_dialog", true)) {
            new ApplyPermissionDialotUtil().show(context, new ApplyPermissionDialotUtil.OnButtonClickListener() {
                @Override
                public void onConfirm() {
                    SP.putBoolean("is_show_rule_dialog", false).apply();
                    new StartPermissions(PermissionActivity.this);
                }

                // Refusing in the first dialog opens a second one. Only refusing there as well
                // closes the activity without starting the app.
                @Override
                public void cancel() {
                    //弹出拒绝弹窗
                    new NotApplyConfirmDialogUtil().show(context, new NotApplyConfirmDialogUtil.OnButtonClickListener() {
                        @Override
                        public void onConfirm() {
                            SP.putBoolean("is_show_rule_dialog", false).apply();
                            new StartPermissions(PermissionActivity.this);
                        }

                        @Override
                        public void cancel() {
                            finish();
                        }
                    });

                }
            });
        } else {
            // The IMEI is read from preferences and fetched from the native helper only when
            // empty. It is then cached so later launches reuse it.
            SdkConstant.IMEI = SP.getString("IMEI_ID");
            if (TextUtils.isEmpty(SdkConstant.IMEI)) {
                SdkConstant.IMEI = SdkNative.getImei(context);
                SP.putString("IMEI_ID", SdkConstant.IMEI).apply();
            }
            startApp();
            finish();
        }
        PhoneUtil.setFullScreen(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().removeActivity(this);
    }

    private void reportPermissionResult(int requestCode) {
        String[] permissions = new String[]{Manifest.permission.READ_PHONE_STATE};
        int[] grantResults = new int[]{PackageManager.PERMISSION_GRANTED};
        BaiduAction.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private boolean isUmengEnabled() {
        boolean umeng_status = SP.getBoolean("umeng_status", false);
        return umeng_status;
    }

    /**
     * 开启APP
     */
    final void startApp() {
        // Runs the startup chain in this order, then opens StartActivity with the parsed flag.
        // overridePendingTransition(0, 0) right after the launch suppresses the transition
        // animation, and every caller finishes this activity immediately afterwards.
        SdkNative.initParams(this);
        //初始化sdk
        initSdk();
        initMediaChannel();
        initPush();
        initNetRequest();
        updatePushSetting();
        StartActivity.launch(context, flag);
        overridePendingTransition(0, 0);
        reportPermissionResult(1024);
    }

    // 此处更改是否接收推送消息
    public void updatePushSetting() {
        PushAgent mPushAgent = PushAgent.getInstance(context);
        // Defaults to true, so push stays enabled unless the preference was set false. Both
        // callbacks ignore the outcome.
        boolean ischecked = SP.getBoolean("push_setting", true);
        if (ischecked) {
            //添加友盟推送
            mPushAgent.enable(new IUmengCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFailure(String s, String s1) {
                }
            });
        } else {
            //取消友盟推送
            mPushAgent.disable(new IUmengCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFailure(String s, String s1) {
                }
            });
        }
    }

    /**
     * 授权申请
     *
     */
    static class StartPermissions extends UsesPermission {

        /**
         * Back-reference used by the callbacks for logging, for the context and to start and
         * finish the activity. It is assigned in the constructor after super returns.
         */
        PermissionActivity activity;

        @Override
        protected void onPermissionsGranted(@NonNull ArrayList<String> permissionTrue) {
            // On the granted path, phone-state access is reported as granted, and SdkConstant.IMEI
            // is filled from the cache or the native helper before the app starts and the gate
            // closes.
            L.debug(activity.tag, "获取了全部权限");
            L.debug(activity.tag, "onTrue is excute");
            AddMobClickUtill.reportPermissionApplyResult("设备信息权限", true);
            SdkConstant.IMEI = SP.getString("IMEI_ID");
            if (TextUtils.isEmpty(SdkConstant.IMEI)) {
                SdkConstant.IMEI = SdkNative.getImei(activity.context);
                SP.putString("IMEI_ID",SdkConstant.IMEI).apply();
            }
            activity.startApp();
            activity.finish();
        }

        @Override
        protected void onDenied(@NonNull ArrayList<String> permissionFalse, @NonNull ArrayList<String> isFalse, @NonNull ArrayList<String> click) {
            // The denied path still starts the app, but unlike the granted path it does not fill
            // SdkConstant.IMEI first. Holding only storage reports storage true and phone state
            // false; holding only phone state reports the reverse; holding neither reports
            // nothing.
            super.onDenied(permissionFalse, isFalse, click);
            L.debug(activity.tag, "onFalse is excute");
            if (BaseAppUtil.hasStoragePermission(activity.context)) {
                AddMobClickUtill.reportPermissionApplyResult("存储卡权限", true);
                AddMobClickUtill.reportPermissionApplyResult("设备信息权限", false);
            }
            if (BaseAppUtil.hasPhoneStatePermission(activity.context)) {
                AddMobClickUtill.reportPermissionApplyResult("设备信息权限", true);
                AddMobClickUtill.reportPermissionApplyResult("存储卡权限", false);
            }
            activity.startApp();
            activity.finish();
        }

        @Override
        protected void onPermissionComplete(@NonNull ArrayList<String> permissionTrue, @NonNull ArrayList<String> permissionFalse, @NonNull ArrayList<String> clickNoAskAgain, @NonNull ArrayList<String> isTrue, @NonNull ArrayList<String> isFalse) {
            L.debug(activity.tag, "onComplete is excute");
        }

        StartPermissions(PermissionActivity activity) {
            // Requests READ_PHONE_STATE and WRITE_EXTERNAL_STORAGE. Callers only construct this
            // object and keep no reference to it.
            super(activity, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            this.activity = activity;
        }
    }
}
