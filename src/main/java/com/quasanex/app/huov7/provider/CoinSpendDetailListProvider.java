/*
 * Renders one charge record as a spending row that can open a detail popup. Date and time are
 * formatted from the pay time in seconds as in the income list, the amount gets a "-" sign and the
 * arrow is shown. Tapping the remark container builds a new PopupWindow holding the game name, an
 * optional name suffix and a payment breakdown across direct payment, platform coins and coupons,
 * and shows it just below the tapped row near the right edge. The popupWindow field keeps only the
 * most recently created popup.
 */
package com.quasanex.app.huov7.provider;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.BaseAppUtil;
import com.quasanex.app.huov7.model.ChargeRecordListBean;

import java.text.SimpleDateFormat;
import java.util.Date;

import me.drakeet.multitype.ItemViewProvider;

public class CoinSpendDetailListProvider extends ItemViewProvider<ChargeRecordListBean.DataBean, CoinSpendDetailListProvider.ViewHolder> {
    /**
     * Each tap overwrites this with a new popup; earlier popups are not dismissed by this class.
     */
    PopupWindow popupWindow;
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.score_item_income_and_spend_detail_new, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ChargeRecordListBean.DataBean item) {
        long payTime = item.getPayTime();
        // Seconds times 1000 gives milliseconds, so 60 becomes 60000; default time zone and locale
        // apply.
        String dateStr = new SimpleDateFormat("yyyy-MM-dd").format(new Date(payTime * 1000));
        String timeStr = new SimpleDateFormat("HH:mm").format(new Date(payTime * 1000));
        holder.tv_date.setText(dateStr);
        holder.tv_time.setText(timeStr);
        holder.tv_game_sub_name.setVisibility(View.GONE);
        holder.tv_amount.setText("-" + item.getAmount());
        holder.tv_type.setText(item.getPaytype());
        holder.iv_right_arrow.setVisibility(View.VISIBLE);
        // The listener captures this bind's item; a later bind of the same holder replaces it, so
        // a tap always shows the row's current record.
        holder.ll_remark_cotainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tv_type supplies both the context and the anchor whose screen position places
                // the popup.
                showRechargeDetailPopup(holder.tv_type.getContext(), item, holder.tv_type);
            }
        });
    }


    private void showRechargeDetailPopup(Context context, ChargeRecordListBean.DataBean record, View anchorView) {
        // Inflated with a null root, so the root's layout params are ignored; the popup size is
        // set explicitly below.
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_recharge_more_pop, null);

        TextView tv_game_name = contentView.findViewById(com.adxyz11.xyzapp.R.id.tv_game_name);
        TextView tv_game_sub_name = contentView.findViewById(com.adxyz11.xyzapp.R.id.tv_game_sub_name);
        TextView tv_pay_des = contentView.findViewById(R.id.tv_pay_des);

        tv_game_name.setText("充值游戏：" + record.getGamename());
        // Hidden when the suffix is null or empty.
        if (TextUtils.isEmpty(record.getGameNameSuffix())) {
            tv_game_sub_name.setVisibility(View.GONE);
        } else {
            tv_game_sub_name.setVisibility(View.VISIBLE);
            tv_game_sub_name.setText(record.getGameNameSuffix());
        }
        String desStr = "";
        // With all three amounts zero or negative the description is hidden and desStr stays
        // empty.
        if (record.getReal_amount() <= 0 && record.getGm_cnt() <= 0 && record.getCoupon_real_amount() <= 0) {
            tv_pay_des.setVisibility(View.GONE);
        } else {
            tv_pay_des.setVisibility(View.VISIBLE);
            // Lines are added in a fixed order: payment channel, then coins, then coupon. With
            // real_amount 30 and payway "alipay", gm_cnt 5 and coupon 0, the result is the channel
            // line with ¥30 followed by the coin line with ¥5.
            if (record.getReal_amount() > 0) {
                if ("alipay".equals(record.getPayway())) {
                    desStr = "支付宝支付：¥" + record.getReal_amount();
                } else if ("wxpay".equals(record.getPayway())) {
                    desStr = "微信支付：¥" + record.getReal_amount();
                }
                if (record.getGm_cnt() > 0) {
                    desStr = desStr + "\n平台币抵用：¥" + record.getGm_cnt();
                }
                if (record.getCoupon_real_amount() > 0) {
                    desStr = desStr + "\n优惠券支付：¥" + record.getCoupon_real_amount();
                }
            } else {
                // With no direct payment, the coin line comes first with any coupon line after it,
                // or the coupon line stands alone.
                if (record.getGm_cnt() > 0) {
                    desStr = "平台币抵用：¥" + record.getGm_cnt();
                    if (record.getCoupon_real_amount() > 0) {
                        desStr = desStr + "\n优惠券支付：¥" + record.getCoupon_real_amount();
                    }
                } else {
                    if (record.getCoupon_real_amount() > 0) {
                        desStr = "优惠券支付：¥" + record.getCoupon_real_amount();
                    }
                }
            }
        }

        tv_pay_des.setText(desStr);
        popupWindow = new PopupWindow(context);
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touch together with a background drawable lets a tap outside the popup dismiss
        // it; older Android versions need the background for that.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location); // 获取控件在屏幕中的位置
        int anchorHeight = anchorView.getHeight(); // 获取控件的高度
        int anchorWidth = anchorView.getWidth(); // 获取控件的宽度
        // With TOP|RIGHT gravity, x counts from the screen's right edge (32dp converted to px) and
        // y is the anchor's bottom edge: an anchor at y 400 with height 48 gives 448.
        popupWindow.showAtLocation(anchorView, Gravity.TOP | Gravity.RIGHT, BaseAppUtil.dip2px(anchorView.getContext(), 32), location[1] + anchorHeight); // 显示在控件的下方靠右
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_date)
        TextView tv_date;
        @BindView(com.adxyz11.xyzapp.R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_type)
        TextView tv_type;
        @BindView(R.id.ll_remark_cotainer)
        View ll_remark_cotainer;
        @BindView(R.id.iv_right_arrow)
        ImageView iv_right_arrow;
        @BindView(R.id.tv_amount)
        TextView tv_amount;
        @BindView(com.adxyz11.xyzapp.R.id.tv_game_sub_name)
        TextView tv_game_sub_name;


        /**
         * bind fills the fields through the generated binding; the returned Unbinder is not kept,
         * so the fields stay set for the holder's life.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
