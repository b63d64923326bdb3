/*
 * Shows double cards as RecyclerView rows and routes each row's buy button by level, open status
 * and a usage cap. Each bind fills the text from the bean and toggles the remaining-count block
 * with a matching top margin. It then picks the button background and its click action. A purchase
 * passes a fast-click guard, the 180-use cap and a login check before onBuyCardListener receives
 * the card type, so the host must set that listener first.
 */
package com.quasanex.app.huov7.honor_vip.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.quasanex.app.huov7.R
import com.quasanex.app.huov7.base.BaseAppUtil
import com.quasanex.app.huov7.databinding.ItemDoubleCardBinding
import com.quasanex.app.huov7.honor_vip.model.DoubleCardBean
import com.quasanex.app.huov7.honor_vip.view.HonorVipDoubleCardAndRebateTipDialogUtil
import com.quasanex.app.huov7.util.AuthLoginUtil
import com.quasanex.app.huov7.util.CommonUtil
import com.game.sdk.SdkConstant
import com.game.sdk.log.T

class HonorVipDoubleCardAdater(
    private var list: ArrayList<DoubleCardBean>
    ):RecyclerView.Adapter<HonorVipDoubleCardAdater.ViewHolder>(){
    class ViewHolder(val binding: ItemDoubleCardBinding): RecyclerView.ViewHolder(binding.root)

    /**
     * Callback through which the host performs the actual purchase for a card type.
     */
    interface OnBuyCardListener{
        fun onBuyCard(cardType: Int)
    }


    /**
     * Must be assigned before any row reaches a successful login check, because reading an unset
     * lateinit property throws.
     */
    lateinit var onBuyCardListener: OnBuyCardListener

    override fun getItemCount(): Int {
        return list.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = list[position]
        holder.binding.tvNeedLevel.text = "荣誉V${data.level}专享"
        holder.binding.tvDoubleCardName.text = "${data.multiple}倍卡"
        holder.binding.tvExtraCount.text = "${data.earn}元"
        holder.binding.tvRemainCount.text = data.remainingTimes.toString()
        holder.binding.tvPrice.text = "¥${data.price}"
        holder.binding.tvCount.text = "(+${data.num}次）"
        // The container's existing layout params are changed in place, so the margin has to be set
        // on both branches for recycled rows.
        val lLCardContainerParams = holder.binding.llContainer.layoutParams as LinearLayout.LayoutParams
         if(data.remainingTimes > 0){//大于0显示
            holder.binding.llRemaincountContainer.visibility = View.VISIBLE
             lLCardContainerParams.topMargin = BaseAppUtil.dip2px(holder.itemView.context,12.0f)
        }else{//小于等于0隐藏
            holder.binding.llRemaincountContainer.visibility = View.GONE
             lLCardContainerParams.topMargin = 0
        }

        // Below the required level, the button only opens tip dialog 3, whatever the open status;
        // login state only picks the background.
        if(data.curLevel < data.level){//如果当前等级小于开放等级
            //登陆了显示默认的按钮背景，没登陆显示去登陆按钮背景
            if(SdkConstant.isLogin){
                holder.binding.btBuy.setBackgroundResource(R.mipmap.honor_vip_doublecard_default_bt_bg)
            }else{
                holder.binding.btBuy.setBackgroundResource(R.mipmap.honor_vip_rebate_and_doublecard_bt_bg)
            }
            holder.binding.btBuy.setOnClickListener {
                HonorVipDoubleCardAndRebateTipDialogUtil().showDialog(it.context,3,0.0f,null)
            }
        }else{//大于等于当前等级
            //已到达上限显示默认的按钮背景，没到达上限显示去登陆按钮背景
            if((data.remainingTimes+7) >= 180){
                holder.binding.btBuy.setBackgroundResource(R.mipmap.honor_vip_doublecard_default_bt_bg)
            }else{
                holder.binding.btBuy.setBackgroundResource(R.mipmap.honor_vip_rebate_and_doublecard_bt_bg)
            }

            holder.binding.btBuy.setOnClickListener {
                // Ignores rapid repeated taps, as judged by CommonUtil.isFastClick.
                if(CommonUtil.isFastClick())return@setOnClickListener
                // Any other openStatus value does nothing on click.
                when(data.openStatus){
                    0 ->{//未开通
                        HonorVipDoubleCardAndRebateTipDialogUtil().showDialog(it.context,3,0.0f,null)
                    }
                    1 ->{//已开通
                        if((data.remainingTimes+7) >= 180){//已到达累计可用翻倍次数不能大于180次上限
                            T.show(it.context,"累计可用翻倍次数不能大于180次，您目前已到达购买上限")
                            return@setOnClickListener
                        }
                        //判断是否登陆了
                        AuthLoginUtil.getInstance().checkLogin(it.context,object : AuthLoginUtil.OnLoginListener{
                            override fun onLoginSuccess() {
                                onBuyCardListener?.onBuyCard(data.type)
                            }
                            // On a failed check, the login flow is started instead of the
                            // purchase.
                            override fun onLoginFailed(message: String?) {
                                AuthLoginUtil.getInstance().login(it.context,false)

                            }
                        })
                    }
                    2 ->{//未到享有期
                        HonorVipDoubleCardAndRebateTipDialogUtil().showDialog(it.context,4,0.0f,null)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =  ItemDoubleCardBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return ViewHolder(binding)
    }
}
