/*
 * onPageCreated builds the page: a label with the level, one tappable row per
 * HonorVipPrivilegeDetailActivity tab, and then a background post. The reply overwrites the
 * companion fields, which outlive the activity and are shared by every instance, so the last reply
 * wins, and it also refreshes the label.
 */
package com.quasanex.app.huov7.honor_vip.ui

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.game.sdk.http.HttpNoLoginCallbackDecode
import com.game.sdk.http.HttpParamsBuild
import com.game.sdk.util.GsonUtil
import com.kymjs.rxvolley.RxVolley
import com.quasanex.app.huov7.honor_vip.model.HonorVipInfoResultBean
import com.quasanex.app.huov7.honor_vip.model.HonorVipMsgRequestBean
import com.quasanex.app.huov7.http.AppApi
import com.quasanex.app.huov7.ui.TitlePageActivity

/**
 * 荣誉会员: the member's honor level and one entry per privilege, each opening its detail tab.
 * The honor centre data (gloryVip/center) is kept on the companion for the detail pages.
 */
class HonorVipCenterActivity : TitlePageActivity() {

    override fun pageTitle(): String = "荣誉会员"

    override fun onPageCreated() {
        tvPageText.visibility = View.VISIBLE
        // Shows the level kept from the last reply, or 0 before any reply, until this page's own
        // request returns.
        tvPageText.text = "当前等级：荣誉V$memberLevel"
        val list = addPageView(LinearLayout(this))
        list.orientation = LinearLayout.VERTICAL
        for (tab in 0 until HonorVipPrivilegeDetailActivity.TAB_COUNT) {
            val row = TextView(this)
            row.text = HonorVipPrivilegeDetailActivity.TAB_NAMES[tab]
            row.setPadding(40, 30, 40, 30)
            // memberLevel is read when the row is tapped, so a tap after the reply passes the new
            // level. Each row keeps its own tab value from its loop pass.
            row.setOnClickListener { HonorVipPrivilegeDetailActivity.start(this, memberLevel, tab) }
            list.addView(row)
        }
        // The request bean is serialized with Gson, and the same HttpParamsBuild gives the
        // callback its authkey and the post its params.
        val build = HttpParamsBuild(GsonUtil.getGson().toJson(HonorVipMsgRequestBean(0)))
        val callback = object : HttpNoLoginCallbackDecode<HonorVipInfoResultBean>(this, build.authkey) {
            override fun onDataSuccess(data: HonorVipInfoResultBean?) {
                // A null reply changes nothing, and a missing memVipInfo keeps the stored level.
                if (data == null) return
                vipActivityInfo = data.vipActivityInfo
                customerServiceLink = data.customerServiceLink
                vipCustomerServiceLink = data.vipCustomerServiceLink
                if (data.memVipInfo != null) memberLevel = data.memVipInfo.level
                tvPageText.text = "当前等级：荣誉V$memberLevel"
            }
        }
        callback.setShowTs(false)
        callback.setShowLoading(false)
        RxVolley.post(AppApi.getUrl("gloryVip/center"), build.httpParams, callback)
    }

    companion object {
        var vipActivityInfo: Any? = null
        var customerServiceLink: String? = null
        var vipCustomerServiceLink: String? = null
        var memberLevel: Int = 0

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, HonorVipCenterActivity::class.java))
        }
    }
}
