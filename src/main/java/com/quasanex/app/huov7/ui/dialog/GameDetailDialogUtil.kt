/*
 * Builds and shows a full-screen dialog with a game's description and two tabs: one for launch
 * welfare text and one for a VIP price list. showDetail does all the work: on each call it
 * inflates a fresh layout and a new Dialog, fills the texts, wires tab switching and finally calls
 * setVipPriceData. binding and dialog stay null until showDetail runs, so before then getBinding
 * returns null and dismiss does nothing. The constructor casts the context to Activity, so passing
 * any other Context throws ClassCastException.
 */
package com.quasanex.app.huov7.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.quasanex.app.huov7.R
import com.quasanex.app.huov7.adapter.GameVipPriceAdapter
import com.quasanex.app.huov7.base.BaseAppUtil
import com.quasanex.app.huov7.databinding.LayoutGameDetailDialogBinding
import com.quasanex.app.huov7.model.GameVipInfoBean
import com.quasanex.app.huov7.util.PhoneUtil
import com.quasanex.app.huov7.util.RecyclerViewNoAnimator
import com.quasanex.app.huov7.view.MyLinearLayoutManager
import com.game.sdk.log.L

class GameDetailDialogUtil(private val context: Context) {
    private var dialog: Dialog? = null
    private var binding: LayoutGameDetailDialogBinding? = null
    private var vipPriceAdapter: GameVipPriceAdapter? = null
    /**
     * This is the adapter's own backing list; setVipPriceData refills it from vipInfoList instead
     * of handing the caller's list to the adapter.
     */
    private val vipPriceData = ArrayList<GameVipInfoBean>()
    private var vipInfoList: ArrayList<GameVipInfoBean>? = null

    init {
        // the dialog is only meant to be shown from an Activity
        val activity = context as Activity
    }

    /**
     * Uses binding, so it can only run once showDetail has inflated the layout, which is why it is
     * called at the end there.
     */
    private fun setVipPriceData() {
        binding!!.rcyVipPrice.layoutManager = MyLinearLayoutManager(context)
        binding!!.rcyVipPrice.itemAnimator = RecyclerViewNoAnimator()
        binding!!.rcyVipPrice.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Each row gets 10dp below it, and the first row also gets 10dp above. If
                // dip2px(10f) is 30, there is 30px before row 0 and 30px between rows.
                val marginH = BaseAppUtil.dip2px(view.context, 10f)
                outRect.bottom = marginH
                val itemPosition = parent.getChildLayoutPosition(view)
                if (itemPosition == 0) {
                    outRect.top = marginH
                }
            }
        })
        // A null list leaves the RecyclerView with no adapter, so the VIP tab stays empty; clear()
        // first keeps a repeated call from duplicating rows.
        if (vipInfoList != null) {
            vipPriceData.clear()
            vipPriceData.addAll(vipInfoList!!)
            vipPriceAdapter = GameVipPriceAdapter(vipPriceData)
            binding!!.rcyVipPrice.adapter = vipPriceAdapter
        }
    }

    @SuppressLint("SetTextI18n")
    fun showDetail(vipInfos: ArrayList<GameVipInfoBean>?, welfare: String?, gameDesc: String) {
        vipInfoList = vipInfos

        val inflate = LayoutInflater.from(context).inflate(R.layout.layout_game_detail_dialog, null)
        binding = LayoutGameDetailDialogBinding.bind(inflate)

        dialog = Dialog(context, R.style.dialog_bg_style_status_bar)
        dialog!!.setContentView(inflate)
        // When the navigation bar is visible, its height becomes the container's bottom margin, so
        // the match-parent window's content ends above the bar; otherwise the layout's own margin
        // is kept.
        val isShow = PhoneUtil.isNavBarVisible(context)
        L.debug("StartServerDialogUtil", "底部导航栏是否显示--->  $isShow")
        val dialogWindow = dialog!!.window
        val lp = dialogWindow!!.attributes
        val nav = PhoneUtil.getNavigationBarHeight(context)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        dialogWindow.attributes = lp

        //适配底部导航栏的高度
        val rlContainerLp = binding!!.rlContainer.layoutParams as LinearLayout.LayoutParams
        if (isShow) {
            rlContainerLp.bottomMargin = nav
        }
        binding!!.rlContainer.layoutParams = rlContainerLp
        dialog!!.setCanceledOnTouchOutside(true)
        dialog!!.show()

        // ScrollingMovementMethod lets the description and welfare TextViews scroll inside their
        // fixed height.
        binding!!.tvGameDesc.movementMethod = ScrollingMovementMethod.getInstance()
        binding!!.tvGameDesc.text = gameDesc
        binding!!.ivClose.setOnClickListener { dismiss() }

        L.debug("TAG", "游戏上线福利是： $welfare")
        binding!!.tvGameWelfare.movementMethod = ScrollingMovementMethod.getInstance()
        // TextUtils.isEmpty treats null and "" alike, so either one shows the placeholder text.
        if (TextUtils.isEmpty(welfare)) {
            binding!!.tvGameWelfare.text = "暂无上线福利"
        } else {
            binding!!.tvGameWelfare.text = welfare
        }
        // The dialog opens on the welfare tab.
        binding!!.llOnlineWelfareContainer.visibility = View.VISIBLE
        binding!!.llVipPriceContainer.visibility = View.GONE
        binding!!.tvWelfare.setOnClickListener {
            // Both tabs stay bold; the selected tab is 18dp with color_1c1c1c, the other is 16dp
            // with color_444444, and only the selected tab's container is visible.
            binding!!.tvWelfare.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            binding!!.tvWelfare.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
            binding!!.tvWelfare.setTextColor(context.resources.getColor(R.color.color_1c1c1c))
            binding!!.tvVipPrice.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            binding!!.tvVipPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            binding!!.tvVipPrice.setTextColor(context.resources.getColor(R.color.color_444444))
            binding!!.llOnlineWelfareContainer.visibility = View.VISIBLE
            binding!!.llVipPriceContainer.visibility = View.GONE
        }

        binding!!.tvVipPrice.setOnClickListener {
            binding!!.tvWelfare.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            binding!!.tvWelfare.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            binding!!.tvWelfare.setTextColor(context.resources.getColor(R.color.color_444444))
            binding!!.tvVipPrice.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            binding!!.tvVipPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
            binding!!.tvVipPrice.setTextColor(context.resources.getColor(R.color.color_1c1c1c))
            binding!!.llOnlineWelfareContainer.visibility = View.GONE
            binding!!.llVipPriceContainer.visibility = View.VISIBLE
        }

        setVipPriceData()
    }

    fun getBinding() = binding

    fun getContext() = context

    /**
     * The ?. call makes this do nothing until showDetail has created the dialog.
     */
    fun dismiss() = dialog?.dismiss()
}
