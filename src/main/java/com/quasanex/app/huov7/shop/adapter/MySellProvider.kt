/*
 * Binds a sale listing into a RecyclerView row for a MultiType adapter and sends that row's
 * actions to the server. onBindViewHolder fills in the date, names, image and price, then uses the
 * listing's status string to choose which action buttons are shown. Each button leads to a confirm
 * dialog (delete or take offline), an editability check, or a price-edit chain. The price-edit
 * chain sends two POSTs in order, account charge and then recycle percent, and opens
 * TransactionEditPriceDialogUtil with a suggested price. Both of those steps read the shared
 * sellConfig, which has to be set first by setSellConfig or fetchSellConf.
 */
package com.quasanex.app.huov7.shop.adapter

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.quasanex.app.huov7.R
import com.quasanex.app.huov7.base.BaseAppUtil
import com.quasanex.app.huov7.http.AppApi
import com.quasanex.app.huov7.model.OptStatusBean
import com.quasanex.app.huov7.model.SellSmallAccountGetPriceBean
import com.quasanex.app.huov7.model.SellSmallAccountGetPriceResultBean
import com.quasanex.app.huov7.shop.model.AccountOperationFavorRequestBean
import com.quasanex.app.huov7.shop.model.CommPageRequstBean
import com.quasanex.app.huov7.shop.model.EditCheckResultBean
import com.quasanex.app.huov7.shop.model.GoodsModelNew
import com.quasanex.app.huov7.shop.model.SellConfBean
import com.quasanex.app.huov7.shop.ui.GoodsDetailNewActivity
import com.quasanex.app.huov7.shop.ui.TransactionEditPriceDialogUtil
import com.quasanex.app.huov7.smallaccountrecycle.model.RecyclePercentBean
import com.quasanex.app.huov7.util.CommonUtil
import com.quasanex.app.huov7.util.GlideUtils
import com.quasanex.hlrefresh.BaseRefreshLayout
import com.quasanex.rxvolley.HttpJsonCallBackDialog
import com.quasanex.rxvolley.NetRequest
import com.game.sdk.domain.BaseRequestBean
import com.game.sdk.http.HttpCallbackDecode
import com.game.sdk.http.HttpParamsBuild
import com.game.sdk.log.L
import com.game.sdk.util.GsonUtil
import com.kymjs.rxvolley.RxVolley
import com.liang530.log.T
import com.liang530.views.imageview.roundedimageview.RoundedImageView

import java.text.SimpleDateFormat
import java.util.Date

import me.drakeet.multitype.ItemViewProvider

class MySellProvider : ItemViewProvider<GoodsModelNew, MySellProvider.ViewHolder>{

    /**
     * The list's refresh layout, set only in the constructor. refresh() is called on it after a
     * successful delete or take-offline so the list reloads with the new state.
     */
    private var refreshLayout: BaseRefreshLayout<*>? = null

    constructor(baseRefreshLayout: BaseRefreshLayout<*>) : super(){
        refreshLayout = baseRefreshLayout
    }

    /**
     * Holds the most recently shown confirm dialog. Each showConfirmDialog call replaces it, and
     * the confirm and cancel handlers dismiss whatever it points to when they are clicked.
     */
    private var dialog: Dialog ?= null

    /**
     * Sell settings (minimum sell amount, cost rate, least cost) that the price-edit chain reads.
     * It is null until setSellConfig or fetchSellConf fills it, and the change-price button does
     * nothing while it is null.
     */
    private var sellConfig: SellConfBean.DataBean? = null

    fun setSellConfig(config: SellConfBean.DataBean) {
        this.sellConfig = config
    }


    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_my_sell, parent, false)
        return ViewHolder(view)
    }

    /**
     * Holders are recycled, so every bind sets each view's state and click listeners again. The
     * listeners capture this bind's data, so a reused row acts on its current listing.
     */
    override fun onBindViewHolder(holder: ViewHolder, data: GoodsModelNew) {

        // updateTime is in seconds, and multiplying by 1000 gives the milliseconds Date expects.
        // The text is formatted in the device's default time zone.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm");
        val date = simpleDateFormat.format(Date(data.updateTime * 1000L))
        holder.date.text = date

        holder.gameName.text = data.gameName
        // The suffix view is hidden when the suffix is null or empty, so the game name stands
        // alone.
        if (TextUtils.isEmpty(data.gameNameSuffix)) {
            holder.gameSubName.visibility = View.GONE
        } else {
            holder.gameSubName.visibility = View.VISIBLE
            holder.gameSubName.text = data.gameNameSuffix
        }


        // Every branch sets all six action and message views so a recycled holder keeps nothing
        // from another status. Statuses "1", "3" and "5" show delete and edit, "2" shows
        // take-offline and change-price, and "4" and "6" show no actions. A status outside "1" to
        // "6" matches no branch and leaves the previous binding's views and status text unchanged.
        when (data.status) {
            "1" -> { //待审核
                holder.delete.visibility = View.VISIBLE
                holder.soldOut.visibility = View.GONE
                holder.edit.visibility = View.VISIBLE
                holder.changePrice.visibility = View.GONE
                holder.divider.visibility = View.INVISIBLE
                holder.failMsg.visibility = View.GONE
                holder.status.text = "待审核"
                holder.status.setBackgroundResource(R.drawable.my_sell_goods_status_toaudit_bg)
            }
            "2" -> { //出售中
                holder.delete.visibility = View.GONE
                holder.soldOut.visibility = View.VISIBLE
                holder.edit.visibility = View.GONE
                holder.changePrice.visibility = View.VISIBLE
                holder.divider.visibility = View.INVISIBLE
                holder.failMsg.visibility = View.GONE
                holder.status.text = "出售中"
                holder.status.setBackgroundResource(R.drawable.my_sell_goods_status_selling_bg)
            }
            "3" -> { //已下架
                holder.delete.visibility = View.VISIBLE
                holder.soldOut.visibility = View.GONE
                holder.edit.visibility = View.VISIBLE
                holder.changePrice.visibility = View.GONE
                holder.divider.visibility = View.INVISIBLE
                holder.failMsg.visibility = View.GONE
                holder.status.text = "已下架"
                holder.status.setBackgroundResource(R.drawable.my_sell_goods_status_sold_bg)
            }
            "4" -> { //已出售
                holder.delete.visibility = View.GONE
                holder.soldOut.visibility = View.GONE
                holder.edit.visibility = View.GONE
                holder.changePrice.visibility = View.GONE
                holder.divider.visibility = View.INVISIBLE
                holder.failMsg.visibility = View.GONE
                holder.status.text = "已出售"
                holder.status.setBackgroundResource(R.drawable.my_sell_goods_status_sold_bg)
            }
            "5" -> { //审核失败
                holder.delete.visibility = View.VISIBLE
                holder.soldOut.visibility = View.GONE
                holder.edit.visibility = View.VISIBLE
                holder.changePrice.visibility = View.GONE
                // The divider and the rejection line are shown only when a reason is present.
                if (TextUtils.isEmpty(data.reason)) {
                    holder.divider.visibility = View.INVISIBLE
                    holder.failMsg.visibility = View.GONE
                } else {
                    holder.divider.visibility = View.VISIBLE
                    holder.failMsg.visibility = View.VISIBLE
                    val tipStr = "驳回原因：" + data.reason
                    val builder = SpannableStringBuilder(tipStr)
                    val redSpan = ForegroundColorSpan(holder.itemView.context.resources.getColor(R.color.red_f6c))
                    // The label prefix is five characters long, four characters plus a full-width
                    // colon. So the range 0 to 5 colours only the label red, and the reason text
                    // after it keeps the default colour.
                    builder.setSpan(redSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                    holder.failMsg.setLongClickable(false)
                    holder.failMsg.text = builder
                }

                holder.status.text = "审核失败"
                holder.status.setBackgroundResource(R.drawable.my_sell_goods_status_fail_bg)
            }
            "6" -> { //审核中
                holder.delete.visibility = View.GONE
                holder.soldOut.visibility = View.GONE
                holder.edit.visibility = View.GONE
                holder.changePrice.visibility = View.GONE
                holder.divider.visibility = View.INVISIBLE
                holder.failMsg.visibility = View.GONE
                holder.status.text = "审核中"
                holder.status.setBackgroundResource(R.drawable.my_sell_goods_status_toaudit_bg)
            }
        }

        //加载图片
        val image = data.image
        // Only the first image is shown. A null or empty list gets the default_icon_3 placeholder
        // with an empty URL.
        if (image != null && image.size > 0) {
            val options = Glide.with(holder.itemView.context).asBitmap()
            options.load(image[0])
            options.into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                }

            })
            GlideUtils.loadSized(holder.image, image[0], R.mipmap.default_icon_3, Int.MIN_VALUE, Int.MIN_VALUE)
        }else{
            GlideUtils.loadRoundedPlaceholder(holder.image, "", R.mipmap.default_icon_3)
        }


        holder.goodsTitle.text = data.title.toString()
        // The price gets a yuan sign and a space in front, so a price of 30 shows as "¥ 30".
        holder.price.text = "¥ " + data.price

        // Delete and take-offline share one dialog builder. Type 1 selects the delete text and
        // request, and type 2 selects the take-offline text and request.
        holder.delete.setOnClickListener {
            showConfirmDialog(it.context, data.id, 1)
        }

        // Edit first asks the server whether the listing can still be edited.
        holder.edit.setOnClickListener {
            checkEditable(it.context, data.id)
        }

        // The chain starts only when sellConfig is non-null, because every later step dereferences
        // it with !!. The try only covers exceptions thrown while the first request is being
        // started.
        holder.changePrice.setOnClickListener {
            try {
                if (sellConfig != null)
                    loadChargeThenEdit(it.context, data)
            } catch (ex: Exception) {
                L.log(ex.toString())
            }
        }

        holder.soldOut.setOnClickListener {
            showConfirmDialog(it.context, data.id, 2)
        }

        holder.itemView.setOnClickListener({
            // A click that isFastClick flags is dropped, so rapid taps do not open the detail
            // screen twice.
            if (CommonUtil.isFastClick()) {
                return@setOnClickListener
            }
            // The first image is decoded before navigating so that its orientation can be passed
            // along. When there is an image, the detail screen opens only from onResourceReady, so
            // it opens only when the bitmap loads.
            val images = data.image
            if (images == null || images.isEmpty()) {
                GoodsDetailNewActivity.start(holder.itemView.context, data.id, data.isVerticalImg)
                return@setOnClickListener
            }
            val options = Glide.with(holder.itemView.context).asBitmap()
            options.load(images[0])
            options.into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // The flag is only ever set to true here, so once set it stays true on this
                    // model object. A square bitmap counts as not vertical, while an 800 by 1200
                    // one sets the flag.
                    if (resource.height > resource.width) {
                        data.isVerticalImg = true
                    }
                    GoodsDetailNewActivity.start(holder.itemView.context, data.id, data.isVerticalImg)
                }
            })
        })
    }

    /**
     * Builds a new dialog from sold_out_tip_dialog on every call. A type other than 1 or 2 keeps
     * the layout's own texts, and its confirm button only dismisses the dialog.
     */
    private fun showConfirmDialog(context: Context, goodsId: Int, type: Int) {
        val view = LayoutInflater.from(context).inflate(R.layout.sold_out_tip_dialog, null)
        dialog = Dialog(context, R.style.dialog_bg_style)
        dialog!!.setContentView(view)

        val tvTitle = view.findViewById<View>(R.id.tv_title) as TextView
        val tvDesc = view.findViewById<View>(R.id.tv_desc) as TextView

        if (type == 1) {
            tvTitle.text = "删除确认"
            tvDesc.text = "您确认删除此商品吗？"
        } else if (type == 2) {
            tvTitle.text = "下架确认"
            tvDesc.text = "您确认下架此商品吗？"
        }

        val tvConfirm =view. findViewById<View>(R.id.tv_confirm) as TextView
        val tvCancel = view.findViewById<View>(R.id.tv_cancel) as TextView


        // The request is started before the dialog is dismissed. It runs asynchronously, so the
        // dismiss does not wait for the result.
        tvConfirm.setOnClickListener({
            if (type == 1) {
                deleteGoods(it.context, goodsId)
            } else if (type == 2) {
                takeOffline(it.context, goodsId)
            }
            dialog!!.dismiss()
        })

        tvCancel.setOnClickListener({
            dialog?.dismiss()
        })

        val dialogWindow = dialog!!.window
        val lp = dialogWindow!!.attributes
        // The window width is the device width minus the pixel value BaseAppUtil.dip2px returns
        // for 60. The height wraps the content.
        val width = BaseAppUtil.getDeviceWidth(context) - BaseAppUtil.dip2px(context, 60f)
        lp.width = width
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialogWindow.attributes = lp
        dialog!!.show()
    }


    /**
     * Posts the listing id to deal/account/delete. A reply status of 1 counts as success and
     * refreshes the list, while any other status or a request failure shows a failure toast.
     */
    private fun deleteGoods(context: Context, goodsId: Int) {
        val requestBean = AccountOperationFavorRequestBean()
        requestBean.id = goodsId.toString() + ""

        val paramsBuild = HttpParamsBuild(GsonUtil.getGson().toJson(requestBean))
        val callBack = object : HttpCallbackDecode<OptStatusBean>(context, paramsBuild.authkey) {
            // The result is handled in the overload that also takes code and message, and this
            // single-argument overload is left empty.
            override fun onDataSuccess(data: OptStatusBean) {

            }

            override fun onDataSuccess(data: OptStatusBean, code: String, msg: String) {
                if (data.status == 1) {
                    T.show(context, "删除成功")
                    refreshLayout?.refresh()
                } else {
                    T.show(context, "删除失败")
                }
            }

            override fun onFailure(code: String, msg: String) {
                T.show(context, "删除失败")
            }
        }
        callBack.setShowTs(true)
        callBack.setLoadingCancel(false)
        callBack.setShowLoading(false)
        RxVolley.post(AppApi.getUrl("deal/account/delete"),
                paramsBuild.httpParams, callBack)

    }

    /**
     * 下架
     */
    private fun takeOffline(context: Context, goodsId: Int) {
        // Works the same way as deleteGoods but posts to deal/account/offline, and it uses the
        // same status 1 rule for success and refresh.
        val requestBean = AccountOperationFavorRequestBean()
        requestBean.id = goodsId.toString() + ""
        val paramsBuild = HttpParamsBuild(GsonUtil.getGson().toJson(requestBean))
        val callBack = object : HttpCallbackDecode<OptStatusBean>(context, paramsBuild.authkey) {
            override fun onDataSuccess(data: OptStatusBean) {

            }

            override fun onDataSuccess(data: OptStatusBean, code: String, msg: String) {
                if (data.status == 1) {
                    T.show(context, "下架成功")
                    refreshLayout?.refresh()
                } else {
                    T.show(context, "下架失败")
                }
            }

            override fun onFailure(code: String, msg: String) {
                T.show(context, "下架失败")
            }
        }
        callBack.setShowTs(true)
        callBack.setLoadingCancel(false)
        callBack.setShowLoading(false)
        RxVolley.post(AppApi.getUrl("deal/account/offline"),
               paramsBuild.httpParams, callBack)
    }


    /**
     * Finds each child view once in the constructor so binding does not search the view tree
     * again. Every id must exist in item_my_sell, or the non-null fields fail when the holder is
     * created.
     */
    class ViewHolder : RecyclerView.ViewHolder {
        val date: TextView
        val gameName: TextView
        val gameSubName: TextView
        val status: TextView

        val image: RoundedImageView
        val goodsTitle: TextView
        val price: TextView

        val delete: TextView
        val soldOut: TextView
        val edit: TextView
        val changePrice: TextView

        val divider: View
        val failMsg: TextView

        constructor(itemView: View) : super(itemView) {
            date = itemView.findViewById(R.id.tv_date)
            gameName = itemView.findViewById(R.id.tv_game_name)
            gameSubName = itemView.findViewById(R.id.tv_game_sub_name)
            status = itemView.findViewById(R.id.tv_status)

            image = itemView.findViewById(R.id.riv_img)
            goodsTitle = itemView.findViewById(R.id.tv_goods_title)
            price = itemView.findViewById(R.id.tv_price)

            delete = itemView.findViewById(R.id.tv_delete)
            soldOut = itemView.findViewById(R.id.tv_sold_out)
            edit = itemView.findViewById(R.id.tv_edit)
            changePrice = itemView.findViewById(R.id.tv_change_price)

            divider = itemView.findViewById(R.id.divider)
            failMsg = itemView.findViewById(R.id.tv_fail_msg)
        }
    }

    /**
     * 检测商品是否可编辑的接口
     */
    private fun checkEditable(context: Context, goodsId: Int) {

        // The same path string is used both for the common parameters and for the URL. The listing
        // id is added as an int.
        val params = AppApi.getCommonHttpParams("deal/account/editcheck")
        params.put("id", goodsId)

        val request = NetRequest.request(this)
        request.setParams(params)
        request.execute(AppApi.getUrl("deal/account/editcheck"), object : HttpJsonCallBackDialog<EditCheckResultBean>() {
            override fun onDataSuccess(data: EditCheckResultBean) {
                // Two checks must both pass: response code 200 and data.status equal to 1. Null
                // data or any other status means the listing has changed state, and a non-200 code
                // or a request failure shows the submit-failure toast.
                if (data.code == 200) {
                    if (data.data != null && data.data.status == 1) {
                        // When the listing is editable, the chain goes on to fetchSellConf, which
                        // reloads sellConfig.
                        fetchSellConf(context, goodsId)
                    } else {
                        T.show(context, "状态已改变，无法修改")
                    }
                } else {
                    T.show(context, "提交失败")
                }
            }

            override fun onFailure(errorNo: Int, strMsg: String?, response: String?) {
                T.show(context, "提交失败")
            }
        })

    }

    /**
     * 获取出售配置
     */
    private fun fetchSellConf(context: Context, goodsId: Int) {
        // Posts an empty paging request to deal/account/sellconf. Only the success handler is
        // overridden, and it replaces sellConfig with the reply's data. On failure sellConfig is
        // left as it was.
        val requestBean = CommPageRequstBean()
        val paramsBuild = HttpParamsBuild(GsonUtil.getGson().toJson(requestBean))
        val callBack = object : HttpCallbackDecode<SellConfBean>(context, paramsBuild.authkey) {
            override fun onDataSuccess(data: SellConfBean) {
                sellConfig = data.data
            }
        }
        callBack.setShowTs(true)
        callBack.setLoadingCancel(false)
        callBack.setShowLoading(false)
        RxVolley.post(AppApi.getUrl("deal/account/sellconf"),
                paramsBuild.httpParams, callBack)
    }


    //改价,需要再次请求小号取价接口，拿取最新的金额
    private fun loadChargeThenEdit(context: Context, goods: GoodsModelNew) {
        // Asks game/accountCharge for the charge total of this gameId and smallAccountId pair.
        // Success and failure both continue to editPriceWithRecycle, and both of that method's
        // outcomes open the edit dialog.
        val requestBean = SellSmallAccountGetPriceBean()
        requestBean.gameId = goods.gameId
        requestBean.smallAccountId = goods.smallAccountId
        val paramsBuild = HttpParamsBuild(GsonUtil.getGson().toJson(requestBean))
        val callBack = object : HttpCallbackDecode<SellSmallAccountGetPriceResultBean>(context, paramsBuild.authkey) {
            override fun onDataSuccess(data: SellSmallAccountGetPriceResultBean) {
                L.log("改价", data!!.totalAmount.toString())
                L.log("改价小号id01", goods.id.toString())
                L.log("改价小号id02", goods.smallAccountId.toString())
                editPriceWithRecycle(context, data.totalAmount, goods)
            }

            override fun onFailure(code: String, msg: String) {
                L.log("TAG", code + " " + msg)

                // If the charge lookup fails, the minimum sell amount is used as the base amount
                // in its place.
                editPriceWithRecycle(context, sellConfig!!.sell_amount_least.toInt(), goods)
            }
        }
        callBack.setShowTs(true)
        callBack.setLoadingCancel(false)
        callBack.setShowLoading(false)
        RxVolley.post(AppApi.getUrl("game/accountCharge"),
                paramsBuild.httpParams, callBack)
    }

    /**
     * Fetches the current recycle percentage and turns it into a suggested price: the amount times
     * the percent divided by 100, raised to the minimum sell amount if it falls below it.
     */
    private fun editPriceWithRecycle(context: Context, amount: Int, goods: GoodsModelNew) {
        //获取最低价，根据历史价回收率
        val requestBean = BaseRequestBean()
        val paramsBuild = HttpParamsBuild(GsonUtil.getGson().toJson(requestBean))
        val callBack = object : HttpCallbackDecode<RecyclePercentBean>(context, paramsBuild.authkey) {
            override fun onDataSuccess(data: RecyclePercentBean) {
                L.log("改价", data!!.currentRecyclePercent.toString())
                // For example, an amount of 200 with a percent of 30 gives 200 * 30 * 0.01 = 60.0.
                val sellAmount = amount * data.currentRecyclePercent * 0.01

                var prePrice = 0
                // The larger value wins, and a tie goes to the minimum. toInt truncates, so a
                // computed 60.9 becomes 60. With a minimum of 50 the suggestion is 60, and with a
                // minimum of 80 it is 80.
                if (sellConfig!!.sell_amount_least.toInt() < sellAmount) {
                    prePrice = sellAmount.toInt()
                } else {
                    prePrice = sellConfig!!.sell_amount_least.toInt()
                }

                // The dialog receives the listing's id, icon, name, server, title and current
                // price, the config's cost rate and least cost, and the suggested price as a
                // string.
                TransactionEditPriceDialogUtil(context).show(goods.id, goods.gameIcon, goods.gameName
                        , goods.server, goods.title, goods.price.toString(), sellConfig!!.current_sell_cost_rate, sellConfig!!.current_sell_cost_least, prePrice.toString())
            }

            override fun onFailure(code: String, msg: String) {
                L.log("TAG", code + " " + msg)
                // If the percentage request fails, the dialog still opens, and sell_amount_least
                // is passed unchanged as the suggested price.
                TransactionEditPriceDialogUtil(context).show(goods.id, goods.gameIcon, goods.gameName
                        , goods.server, goods.title, goods.price.toString(), sellConfig!!.current_sell_cost_rate, sellConfig!!.current_sell_cost_least, sellConfig!!.sell_amount_least)
            }
        }
        callBack.setShowTs(true)
        callBack.setLoadingCancel(false)
        callBack.setShowLoading(false)
        RxVolley.post(AppApi.getUrl("gameAccount/recycle/percent"),
                paramsBuild.httpParams, callBack)
    }

}
