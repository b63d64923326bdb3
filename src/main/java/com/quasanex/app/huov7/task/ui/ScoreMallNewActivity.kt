/*
 * Shows a points mall: a header with the user's score balance and exchange pages as tabs in a
 * ViewPager. onCreate registers on EventBus, reads the starting tab from the intent and asks the
 * server whether the VIP exchange tab is open. Only that reply, or its failure, calls setupUI,
 * which builds the tabs, wires the buttons and loads the balance. loadMyScore fills the header and
 * the shared field remainScore, and runs again on UpdateScoreEvent and on the login-success string
 * event. Both ways out post UserDataUpdateEvent.
 */
package com.quasanex.app.huov7.task.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.quasanex.app.huov7.R
import com.quasanex.app.huov7.adapter.VpAdapter
import com.quasanex.app.huov7.base.BaseAppUtil
import com.quasanex.app.huov7.base.ImmerseActivity
import com.quasanex.app.huov7.honor_vip.model.UserDataUpdateEvent
import com.quasanex.app.huov7.http.AppApi
import com.quasanex.app.huov7.model.IsOpenNewUserWelfareResultBean
import com.quasanex.app.huov7.snatchtreasure.ui.SnatchTreasureMainActivity
import com.quasanex.app.huov7.task.model.MyScoreBeanV2
import com.quasanex.app.huov7.task.model.UpdateScoreEvent
import com.quasanex.app.huov7.task.ui.fragment.ExchangeCoinFragment
import com.quasanex.app.huov7.task.ui.fragment.ExchangeGameGiftFragment
import com.quasanex.app.huov7.task.ui.fragment.ExchangeVIPFragment
import com.quasanex.app.huov7.ui.LoginActivityV1
import com.quasanex.app.huov7.util.AuthLoginUtil
import com.quasanex.app.huov7.util.StatusBarUtils
import com.quasanex.rxvolley.HttpJsonCallBackDialog
import com.quasanex.rxvolley.NetRequest
import com.flyco.tablayout.listener.OnTabSelectListener
import com.game.sdk.SdkConstant
import com.game.sdk.domain.BaseRequestBean
import com.game.sdk.http.HttpCallbackDecode
import com.game.sdk.http.HttpParamsBuild
import com.game.sdk.log.L
import com.game.sdk.util.GsonUtil
import com.kymjs.rxvolley.RxVolley

import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.android.synthetic.main.activity_score_mall_v2.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ScoreMallNewActivity : ImmerseActivity() {

    private var adapter: VpAdapter? = null
    /**
     * Tab index to open first, taken from the intent: 0 is top-up, 1 is game gifts, and 2 is
     * platform welfare, which exists only when vipExchangeOpen is true.
     */
    private var position: Int = 0 // 跳转到哪一个fragment
    private val titlesFull = arrayOf("充值专区", "游戏礼包", "平台福利")
    private val titlesBasic = arrayOf("充值专区", "游戏礼包")
    private val fragments = ArrayList<Fragment>()
    private var vipExchangeOpen = true //vip兑换开关

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_score_mall_v2)

        // Needed before any score or login event can reach the @Subscribe methods below, and
        // paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
        position = intent.getIntExtra("postion", 0)

        //检查VIP兑换开关
        checkVipSwitch()
    }

    /**
     * 检测vip兑换开关，以服务端返回的isOpen为准，无数据或请求失败则不开启vip兑换
     */
    private fun checkVipSwitch() {

        val params = AppApi.getCommonHttpParams("score/exchangeVip/switch")

        val rxManager = NetRequest.request(mContext)
        rxManager.setParams(params)
        // Both callbacks end in setupUI, so the tabs are built once the switch is known, whether
        // the server answers or not.
        rxManager.execute(AppApi.getUrl("score/exchangeVip/switch"),object: HttpJsonCallBackDialog<IsOpenNewUserWelfareResultBean>() {
            override fun onDataSuccess(data: IsOpenNewUserWelfareResultBean?) {
                // A null bean or null inner data counts as closed, so an empty response hides the
                // platform welfare tab.
                if (null != data && null != data.data) {
                    vipExchangeOpen = data.data.isOpen
                } else {
                    vipExchangeOpen = false
                }

                setupUI()
            }

            override fun onFailure(code: Int, strMsg: String, completionInfo: String) {
                vipExchangeOpen = false
                setupUI()
            }
        })
    }

    override fun initStatusBar() {
        StatusBarUtils.setTransparent(this)
        StatusBarUtils.setLightStatusBar(this, false)
    }


    /**
     * 加载我的积分
     */
    fun loadMyScore() {
        // Sends an empty BaseRequestBean as JSON; HttpParamsBuild wraps it and supplies the
        // authkey that the decoding callback is given.
        val bean = BaseRequestBean()
        val jsonData = GsonUtil.getGson().toJson(bean)
        val build = HttpParamsBuild(jsonData)
        val uri = AppApi.getUrl("amount/remainScoreDetail")
        val callbackDecode = object : HttpCallbackDecode<MyScoreBeanV2>(mContext,
                build.authkey) {
            @SuppressLint("SetTextI18n", "SimpleDateFormat")
            override fun onDataSuccess(data: MyScoreBeanV2) {
                // remainScore follows the latest balance; a zero or negative balance, or a failed
                // request, resets it to 0.
                if (data.remain > 0) {
                    remainScore = data.remain
                    tv_dk_count.visibility = View.VISIBLE
                    tv_my_score_count.text = data.remain.toString()
                    // The balance is shown in yuan at 100 points per yuan: 300 gives "可抵3元", while
                    // 250 is not a multiple of 100 and gives "可抵2.50元" through %.2f.
                    if (data.remain % 100 == 0) {
                        tv_dk_count.text = "可抵" + data.remain / 100 + "元"
                    } else {
                        val f = data.remain.toFloat()
                        tv_dk_count.text = "可抵" + String.format("%.2f", f / 100) + "元"
                    }
                } else {
                    remainScore = 0
                    tv_my_score_count.text = "0"
                    tv_dk_count.visibility = View.GONE
                    // Hidden here, but the expiry check below can show it again, so a zero balance
                    // can still show an expiry tip.
                    ll_expire_tip_container.visibility = View.GONE
                }
                //               时间
                if (data.endMonthExpiration > 0) {
                    ll_expire_tip_container.visibility = View.VISIBLE
                    val format = SimpleDateFormat("yyyy-MM-dd")
                    val date = Date(System.currentTimeMillis())
                    // Formatting and then parsing drops the time of day, leaving today's date at
                    // midnight in the default time zone; BaseAppUtil.getLastDayOfMonth turns that
                    // into the date printed in the tip.
                    val nextMonthDate = format.parse(format.format(date))
                    val lastDayOfMonth = BaseAppUtil.getLastDayOfMonth(nextMonthDate)
                    tv_score_expire_tip.text = "您有" + data.endMonthExpiration + "积分将于" + ""+format.format(lastDayOfMonth) + "过期,请尽快使用"
                } else {
                    ll_expire_tip_container.visibility = View.GONE
                }
            }

            override fun onFailure(code: String, msg: String) {
                L.error(TAG, code + " " + msg)
                // Same reset as a zero balance, so a failed request never leaves an older
                // remainScore or header value showing.
                remainScore = 0
                tv_my_score_count.text = "0"
                tv_dk_count.visibility = View.GONE
                ll_expire_tip_container.visibility = View.GONE
            }
        }
        callbackDecode.setShowTs(false)
        callbackDecode.setLoadingCancel(false)
        RxVolley.post(uri, build.httpParams, callbackDecode)
    }


    fun setupUI() {
        // Clearing first keeps a second setupUI call from stacking extra fragments onto the
        // adapter.
        fragments.clear()
        fragments!!.add(ExchangeCoinFragment.newInstance())
        fragments!!.add(ExchangeGameGiftFragment.newInstance())
        // The tab count follows the switch: three fragments with titlesFull or two with
        // titlesBasic, so the fragment list and the titles stay the same length.
        if (vipExchangeOpen) {
            fragments!!.add(ExchangeVIPFragment.newInstance())
            adapter = VpAdapter(supportFragmentManager, fragments, titlesFull)
            tv_tip.visibility = View.VISIBLE
        } else {
            //不显示  平台福利tab
            adapter = VpAdapter(supportFragmentManager, fragments, titlesBasic)
            tv_tip.visibility = View.GONE
        }
        // Keeps every page, two or three, alive beside the current one, so switching tabs does not
        // rebuild fragments.
        vp_score_goods.offscreenPageLimit = fragments.size
        vp_score_goods.adapter = adapter
        tablayout.setViewPager(vp_score_goods)
        vp_score_goods.setCanScroll(true)
        vp_score_goods.currentItem = position
        tablayout.currentTab = position
        // The balance hint and the expiry tip stay hidden until loadMyScore answers and decides
        // whether to show them.
        tv_dk_count.visibility = View.GONE
        ll_expire_tip_container.visibility = View.GONE
        if (SdkConstant.isShowSnatchTreasure == 1) {
            iv_snatch_treasure.visibility = View.VISIBLE
        } else {
            iv_snatch_treasure.visibility = View.GONE
        }
        loadMyScore()
        tablayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {
            }

            override fun onTabSelect(position: Int) {

            }
        })
        vp_score_goods.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        // Posting UserDataUpdateEvent before finishing sends other screens the same refresh signal
        // as the back key does in onBackPressed.
        iv_titleLeft.setOnClickListener {
            //通知刷新用户数据
            EventBus.getDefault().post(UserDataUpdateEvent())
            finish() }

        tv_rule_des.setOnClickListener {
            ScoreRuleActivity.start(mContext)
        }
        tv_my_score.setOnClickListener {
            ScoreDetailActivity.start(mContext)
        }
        rl_score_container.setOnClickListener {
            ScoreDetailActivity.start(mContext) }

        ll_earn_score_container.setOnClickListener {
            // Opens daily tasks when the user is logged in; otherwise starts login, and a
            // LOGIN_SUCCESS string posted on EventBus then reloads the balance through
            // LoginSuccessEvent.
            AuthLoginUtil.getInstance().checkLogin(mContext,object :AuthLoginUtil.OnLoginListener {
                override fun onLoginSuccess() {
                    DailyTaskNewActivity.start(mContext,false)
                }

                override fun onLoginFailed(msg: String?) {
                    AuthLoginUtil.getInstance().login(mContext,false)
                }
            })

        }
        iv_snatch_treasure.setOnClickListener {
            SnatchTreasureMainActivity.start(mContext)
        }

    }

    override fun onBackPressed() {
        //通知刷新用户数据
        EventBus.getDefault().post(UserDataUpdateEvent())
        super.onBackPressed()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateScoreEvent(event: UpdateScoreEvent) {
        loadMyScore()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun LoginSuccessEvent(tag: String) {
        if (LoginActivityV1.LOGIN_SUCCESS == tag) {
            loadMyScore()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        @JvmField
        var remainScore = 0

        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, ScoreMallNewActivity::class.java)
            context.startActivity(intent)
        }
        @JvmStatic
        fun startWithPosition(context: Context, position: Int) {
            val intent = Intent(context, ScoreMallNewActivity::class.java)
            intent.putExtra("postion", position)
            context.startActivity(intent)
        }


    }
}
