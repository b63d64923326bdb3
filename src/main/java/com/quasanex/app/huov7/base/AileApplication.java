/*
 * Sets up process-wide services when the app starts, and exposes the running instance through
 * getInstance. onCreate runs in a fixed order: lifecycle callbacks, logging switches, the file
 * downloader, agent lookup, push setup, the crash handler, leak detection, the video player and
 * channel metrics. The crash handler decides what to do from
 * ActivityLifecycleCallbacksImp.activityCount.
 */
package com.quasanex.app.huov7.base;

import android.content.Context;
import android.os.Process;

import androidx.multidex.MultiDex;

import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.DouYinOpenConfig;
import com.dueeeke.videoplayer.player.VideoViewConfig;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.quasanex.app.huov7.model.InstallApkRecord;
import com.quasanex.app.huov7.model.MediaChannelEnum;
import com.quasanex.app.huov7.ui.ActivityLifecycleCallbacksImp;
import com.quasanex.app.huov7.updata.mediachannel.ZyxMetricContext;
import com.quasanex.app.huov7.util.ProgressManagerImpl;
import com.game.sdk.SdkConstant;
import com.game.sdk.log.L;
import com.liang530.application.BaseApplication;
import com.liang530.log.SP;
import com.liulishuo.filedownloader.FileDownloader;
import com.squareup.leakcanary.LeakCanary;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

public class AileApplication extends BaseApplication {
    /**
     * getApkRecords returns this HashMap itself, so every caller shares and changes the same
     * unsynchronized map.
     */
    private Map<String,InstallApkRecord> apkRecords = new HashMap<>();
    private static AileApplication instance;
    public static AileApplication getInstance(){return instance;}
    String douyinClientKey = "";

    private void setupLeakCanary() {
        // LeakCanary runs heap analysis in a separate process that also creates this Application,
        // so installation is skipped there.
        if (LeakCanary.isInAnalyzerProcess(this)) {
            return;
        }
        LeakCanary.install(this);
    }

    private void initPush() {
        // Push init runs only when the stored umeng_status flag is true, with false as the
        // default. It then runs on a new thread so that onCreate does not wait for it.
        if (SP.getBoolean("umeng_status", false)) {
            //初始化友盟推送
            new Thread(new Runnable() {
                @Override
                public void run() {
                    PushHelper.init(getApplicationContext());
                }
            }).start();
        }
    }

    private void initVideoPlayer() {
        VideoViewManager.setConfig(VideoViewConfig.newBuilder()
                .setLogEnabled(false)
                .setProgressManager(new ProgressManagerImpl())
                .build());
    }

    private void setupCrashHandler() {
        final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                boolean cold;
                // If no activity is counted, the process is killed without calling the previous
                // handler; otherwise the saved previous handler deals with the crash.
                cold = ActivityLifecycleCallbacksImp.activityCount == 0;
                if (cold) {
                    Process.killProcess(Process.myPid());
                } else {
                    defaultHandler.uncaughtException(t, e);
                }
            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate, so that classes from secondary dex files
        // can be loaded.
        MultiDex.install(base);
    }

    @Override
    public Class b() {
        return null;
    }

    public Map<String,InstallApkRecord> getApkRecords(){
        return apkRecords;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Set first so that getInstance returns this object to any code run by the later setup
        // steps.
        instance = this;

        registerActivityLifecycleCallbacks(ActivityLifecycleCallbacksImp.instance);

        MultiTypeInstaller.install();
        L.setEnabled(false);
        com.liang530.log.L.setDebug(false);
        FileDownloader.setup(getApplicationContext());
        // Allows the downloader to use up to 8 network threads at once.
        FileDownloader.getImpl().setMaxNetworkThreadCount(8);
        SdkConstant.HS_AGENT = BaseAppUtil.getAgent(this);
        L.log("AileApplication","application   SdkConstant.HS_AGENT = " + SdkConstant.HS_AGENT);
        UMConfigure.setLogEnabled(false);
        PushHelper.preInit(this);
        initPush();
        setupCrashHandler();
        setupLeakCanary();
        initVideoPlayer();

        DouYinOpenApiFactory.init(new DouYinOpenConfig(douyinClientKey));
        // Metrics are set up only when the app's media channel is one of these four, and each
        // comparison makes a fresh getMediaChannel call.
        if (BaseAppUtil.getMediaChannel(this).equals(MediaChannelEnum.BAIDU)
                ||BaseAppUtil.getMediaChannel(this).equals(MediaChannelEnum.ZAOYOUXI)
                ||BaseAppUtil.getMediaChannel(this).equals(MediaChannelEnum.UC)
                ||BaseAppUtil.getMediaChannel(this).equals(MediaChannelEnum.LOCAL)) {
            ZyxMetricContext.getInstance(this).initContext().initChannel(
                    MediaChannelEnum.BAIDU,
                    MediaChannelEnum.ZAOYOUXI,
                    MediaChannelEnum.UC,
                    MediaChannelEnum.LOCAL
            );
        }
    }
}
