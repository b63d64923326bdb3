/*
 * Shows a list of coupons in a RecyclerView and picks one of two row layouts for each coupon: a
 * gloryVipLevel of 0 gets the normal layout, and any other value gets the honor layout, which also
 * shows that level. getItemViewType picks the type, onCreateViewHolder inflates the matching
 * layout and holder, and onBindViewHolder fills the holder from the coupon plus the game name and
 * suffix given at construction. A tap on a row hands the coupon and this adapter to
 * onTookListener, which must be assigned first, but only when the coupon still has remaining stock
 * and the tap is not a fast repeat.
 */
package com.quasanex.app.huov7.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quasanex.app.huov7.R
import com.quasanex.app.huov7.model.WelfareCouponBean
import com.quasanex.app.huov7.util.CommonUtil

class GameDetailCouponAdapter(
    private var coupons: List<WelfareCouponBean>,
    private val gameName: String,
    private val gameNameSuffix: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These are the two view-type ids. onCreateViewHolder only compares against normalViewType, so
     * every other value gets the honor layout.
     */
    private var normalViewType = 0
    private var honorViewType = 1

    /**
     * The owner must assign this before any row can be tapped. Reading a lateinit property before
     * it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var onTookListener: OnTookListener

    override fun getItemCount(): Int {
        return coupons.size
    }

    override fun getItemViewType(position: Int): Int {
        val couponBean = coupons[position]
        // For example, gloryVipLevel 0 gives type 0 (normal), and gloryVipLevel 3 gives type 1
        // (honor).
        return if (couponBean.gloryVipLevel == 0) normalViewType else honorViewType
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The branch is chosen by the holder's class, not the view type. Both branches set the
        // same fields and differ only in text colors, background image and the honor level label.
        if (holder is GameDetailCouponAdapter.ViewHolder) {
            val coupon = coupons[position]
            holder.amount.text = "${coupon.amount}"
            holder.couponType.text = "${coupon.conditionDescription}"
            holder.lastDay.text = "领取后${coupon.validDays}天内可用"
            // Colors and the background are set on every bind, so a recycled holder never keeps
            // the look of the coupon it showed before.
            holder.moneyChar.setTextColor(holder.itemView.context.resources.getColor(R.color.red_ff334a))
            holder.amount.setTextColor(holder.itemView.context.resources.getColor(R.color.red_ff334a))
            holder.itemContainer.setBackgroundResource(R.mipmap.common_coupon_item_bg)
            holder.status.text = "领取"
            holder.status.setTextColor(holder.itemView.context.resources.getColor(R.color.white))
            holder.gameName.text = "仅限${gameName}"
            holder.gameNameSuffix.text = gameNameSuffix
            holder.itemContainer.setOnClickListener {
                // Both conditions are checked at tap time against the coupon captured at bind. A
                // coupon with remainNum of 0 or less ignores taps, and CommonUtil.isFastClick
                // filters out rapid repeats.
                if (!CommonUtil.isFastClick() && coupon.remainNum > 0){
                    onTookListener?.onTook(coupon,this)
                }
            }
        } else if (holder is GameDetailCouponAdapter.HonorViewHolder) {
            val coupon = coupons[position]
            holder.amount.text = "${coupon.amount}"
            holder.couponType.text = "${coupon.conditionDescription}"
            holder.lastDay.text = "领取后${coupon.validDays}天内可用"
            holder.moneyChar.setTextColor(holder.itemView.context.resources.getColor(R.color.color_1c1c1c))
            holder.amount.setTextColor(holder.itemView.context.resources.getColor(R.color.color_1c1c1c))
            holder.itemContainer.setBackgroundResource(R.mipmap.honor_coupon_item_bg)
            holder.status.text = "领取"
            holder.status.setTextColor(holder.itemView.context.resources.getColor(R.color.color_fce0d2))
            holder.gameName.text = "仅限${gameName}"
            holder.gameNameSuffix.text = gameNameSuffix
            // The label appends the coupon's gloryVipLevel to a fixed prefix, so level 3 ends in
            // "V3".
            holder.honorVipLevel.text = "荣誉V${coupon.gloryVipLevel}"
            holder.itemContainer.setOnClickListener {
                if (!CommonUtil.isFastClick() && coupon.remainNum > 0){
                    onTookListener?.onTook(coupon,this)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == normalViewType) {
            ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_game_coupon_layout, parent, false)
            )
        } else {
            HonorViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_game_honor_coupon_layout, parent, false)
            )
        }
    }

    /**
     * Both holders look up the same view ids, so both layouts must define them. HonorViewHolder
     * also needs tv_honor_vip_level.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemContainer: View = itemView.findViewById(R.id.cl_container)
        val moneyChar: TextView = itemView.findViewById(R.id.tv_money_char)
        val amount: TextView = itemView.findViewById(R.id.tv_amount)
        val couponType: TextView = itemView.findViewById(R.id.tv_coupon_type)
        val status: TextView = itemView.findViewById(R.id.tv_status)
        val lastDay: TextView = itemView.findViewById(R.id.tv_last_day)
        val gameName: TextView = itemView.findViewById(R.id.tv_game_name)
        val gameNameSuffix: TextView = itemView.findViewById(R.id.tv_game_name_suffix)
    }

    class HonorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemContainer: View = itemView.findViewById(R.id.cl_container)
        val moneyChar: TextView = itemView.findViewById(R.id.tv_money_char)
        val amount: TextView = itemView.findViewById(R.id.tv_amount)
        val couponType: TextView = itemView.findViewById(R.id.tv_coupon_type)
        val status: TextView = itemView.findViewById(R.id.tv_status)
        val lastDay: TextView = itemView.findViewById(R.id.tv_last_day)
        val gameName: TextView = itemView.findViewById(R.id.tv_game_name)
        val gameNameSuffix: TextView = itemView.findViewById(R.id.tv_game_name_suffix)
        val honorVipLevel: TextView = itemView.findViewById(R.id.tv_honor_vip_level)
    }

    /**
     * This is called from a row tap with the tapped coupon and the adapter that showed it.
     */
    interface OnTookListener{
        fun onTook(couponBean: WelfareCouponBean,adapter: GameDetailCouponAdapter)
    }
}
