/*
 * Shows a full-screen page that plays a looping intro video from a URL passed in the launching
 * Intent and lets the user claim a platform welfare reward. initViews sizes the player, wires the
 * controller and cover, and attaches the claim and close handlers. Playback always goes through
 * playVideo, which asks for confirmation off Wi-Fi. Claiming goes through requestWelfare, which
 * posts to the server and, on success, updates SdkConstant and notifies EventBus subscribers.
 * Players held by VideoViewManager are released in onStop.
 */
package com.quasanex.app.huov7.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dueeeke.videoplayer.exo.ExoMediaPlayerFactory
import com.dueeeke.videoplayer.player.VideoViewManager
import com.quasanex.app.huov7.R
import com.quasanex.app.huov7.base.BaseAppUtil
import com.quasanex.app.huov7.base.ImmerseActivity
import com.quasanex.app.huov7.http.AppApi
import com.quasanex.app.huov7.model.ShowFirstRechargeEvent
import com.quasanex.app.huov7.model.WealInfoBean
import com.quasanex.app.huov7.util.CommonUtil
import com.quasanex.app.huov7.util.PlayVideoTipDialogUtil
import com.quasanex.app.huov7.util.StatusBarUtils
import com.quasanex.app.huov7.util.WealTipDialogUtil
import com.quasanex.app.huov7.video.view.TxVideoPlayerController
import com.quasanex.app.huov7.vip.view.RoundAngleRelativeLayout
import com.game.sdk.SdkConstant
import com.game.sdk.domain.BaseRequestBean
import com.game.sdk.http.HttpCallbackDecode
import com.game.sdk.http.HttpParamsBuild
import com.game.sdk.log.L
import com.game.sdk.log.T
import com.game.sdk.util.GsonUtil
import com.kymjs.rxvolley.RxVolley
import com.liang530.application.BaseApplication
import kotlinx.android.synthetic.main.activity_weal.*
import org.greenrobot.eventbus.EventBus

/**
 *  福利页
 *
 */
class WealActivity : ImmerseActivity() {
    private var url = ""
    companion object {
        @JvmStatic
        fun start(context: Context, url: String) {
            val intent = Intent(context, WealActivity::class.java)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }
    }

    override fun onBackPressed() {
        // Lets the shared VideoViewManager consume Back first; the activity finishes only when
        // that call returns false.
        if (VideoViewManager.instance().onBackPressed()) return
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_weal)
        initViews()
    }

    private fun initViews() {
        url = intent.getStringExtra("url")
        val rl_container = findViewById<RoundAngleRelativeLayout>(R.id.rl_container)
        val params = rl_container.layoutParams as RelativeLayout.LayoutParams
        // The player is the screen width minus 30dp, and its height is 9/16 of that with integer
        // division. If dip2px gives 90 for 30dp on a 1080px screen, the player is 990 wide and 990
        // * 9 / 16 = 556 high.
        params.width = BaseAppUtil.getDeviceWidth(mContext) - BaseAppUtil.dip2px(mContext,30f)
        params.height = params.width * 9 / 16
        rl_container.layoutParams = params
        nvp_zyx_introduce.setPlayerFactory(ExoMediaPlayerFactory.create(mContext))
        val controller = TxVideoPlayerController(this)
        nvp_zyx_introduce.setVideoController(controller)
        nvp_zyx_introduce.setUrl(url)
        nvp_zyx_introduce.setLooping(true) //循环播放
        nvp_zyx_introduce.seekTo(0)
        //播放按钮点击事件
        controller.setOnStartClickListener(object : TxVideoPlayerController.OnStartClickListener {
            // Manual starts from the controller's button also go through playVideo, so the Wi-Fi
            // check applies to them as well.
            override fun onWifiOk() {
                playVideo()
            }
        })
        //封面加载
        val requestOptions = RequestOptions().frame(10000000L).centerCrop()
        // The cover is a still frame decoded from the video URL itself, at the offset given to
        // frame() (Glide takes microseconds), center-cropped into the controller's thumbnail view.
        Glide.with(this).applyDefaultRequestOptions(requestOptions).load(url).into(controller.getThumb())
        playVideo()
        //领福利
        tv_get_weal.setOnClickListener {
            // The claim is sent only when isFastClick returns false, so quick repeated taps do not
            // fire several requests.
            if (!CommonUtil.isFastClick()) {
                requestWelfare()
            }
        }
        //关闭
        iv_clost_weal.setOnClickListener { finish() }
    }

    private fun playVideo() {
            // Off Wi-Fi, playback starts only after the user confirms in the dialog, and
            // cancelling leaves the video stopped; on Wi-Fi it starts at once.
            if (!BaseAppUtil.isWifiConnected(BaseApplication.getInstance())) {
                val tipDialogUtils = PlayVideoTipDialogUtil()
                tipDialogUtils.showDialog(mContext,object : PlayVideoTipDialogUtil.ButtonClickListener {
                    override fun onOk() {
                        nvp_zyx_introduce.start()
                    }

                    override fun cancel() {
                    }

                })
            } else {
                nvp_zyx_introduce.start()

        }
    }

    private fun requestWelfare() {
        val bean = BaseRequestBean()
        // The body is an empty BaseRequestBean serialized to JSON, and the builder's authkey is
        // also handed to the callback.
        val httpParamsBuild = HttpParamsBuild(GsonUtil.getGson().toJson(bean))
        val httpCallbackDecode =
            object : HttpCallbackDecode<WealInfoBean>(mContext, httpParamsBuild.authkey) {
                override fun onDataSuccess(data: WealInfoBean?) {
                    if (data == null) {
                        T.show(mContext, "领取失败")
                        return
                    }
                    // Status 1 is a fresh claim and 2 means already claimed; any other status
                    // shows nothing.
                    when (data.status) {
                        1 -> {
                            // Marks the welfare as taken and posts ShowFirstRechargeEvent(false)
                            // so subscribers refresh, then shows the returned exchange code in a
                            // dialog.
                            SdkConstant.isShowWeal = 2
                            //发送通知刷新
                            EventBus.getDefault().post(ShowFirstRechargeEvent(false))
                            WealTipDialogUtil()
                                .showDialog(mContext, data.vipExchangeCode)
                        }
                        2 -> T.show(mContext, "您已领取过福利哦")
                    }
                }

                override fun onFailure(code: String, msg: String) {
                    L.debug(TAG, "$code $msg")
                    T.show(mContext, msg)
                }
            }
        httpCallbackDecode.setShowTs(true)
        httpCallbackDecode.setLoadingCancel(false)
        RxVolley.post(
            AppApi.getUrl("system/welfare/getPlatformWelfare"),
            httpParamsBuild.httpParams,
            httpCallbackDecode
        )
    }

    override fun onStop() {
        super.onStop()

        // Playback is released whenever the page stops, and nothing restarts it on return because
        // playVideo runs only from initViews and the controller button.
        VideoViewManager.instance().release()
    }
    override fun initStatusBar() {
        StatusBarUtils.setTransparent(this)
    }
}
