package com.quasanex.app.huov7.honor_vip.ui

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.quasanex.app.huov7.ui.TitlePageActivity

/**
 * 荣誉会员: the member's honor level and one entry per privilege, each opening its detail tab.
 * The companion keeps what the honor centre data (gloryVip/center) gave last, for the detail pages.
 */
class HonorVipCenterActivity : TitlePageActivity() {

    override fun pageTitle(): String = "荣誉会员"

    override fun onPageCreated() {
        tvPageText.visibility = View.VISIBLE
        tvPageText.text = "当前等级：荣誉V$memberLevel"
        val list = addPageView(LinearLayout(this))
        list.orientation = LinearLayout.VERTICAL
        for (tab in 0 until HonorVipPrivilegeDetailActivity.TAB_COUNT) {
            val row = TextView(this)
            row.text = "特权${tab + 1}"
            row.setPadding(40, 30, 40, 30)
            row.setOnClickListener { HonorVipPrivilegeDetailActivity.start(this, memberLevel, tab) }
            list.addView(row)
        }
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
