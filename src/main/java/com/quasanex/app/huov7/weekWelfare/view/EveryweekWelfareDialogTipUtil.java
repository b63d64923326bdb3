/*
 * Shows a modal dialog after a weekly welfare reward is claimed. An integer tip type picks the
 * icon, whether the "额外" and amount labels are visible, and the tip text. The instance holds at
 * most one dialog and its view binding at a time. showTip first calls dismissDialog, so a repeated
 * call replaces the previous dialog. dismissDialog, run from the close button or by a caller,
 * dismisses the dialog and drops both references.
 */
package com.quasanex.app.huov7.weekWelfare.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.BaseAppUtil;
import com.quasanex.app.huov7.databinding.LayoutEveryweekWelfareTipDialogBinding;

/**
 * 周周福利提示弹窗
 * 领取后的信息展示
 */

public class EveryweekWelfareDialogTipUtil {

    /**
     * The binding and the dialog are set together in showTip and cleared together in
     * dismissDialog, so both are null while no dialog is open.
     */
    private LayoutEveryweekWelfareTipDialogBinding binding;
    private Dialog dialog;


    /**
     * @param tipType 1：VIP 2：省钱卡 3：优惠劵(带额外) 4：优惠卷(不带额外) 5：积分
     * @param score   积分只有积分的时候有，用于显示积分数量
     */
    @SuppressLint("SetTextI18n")
    public void showTip(Context context, int tipType, int score) {
        // Closes any dialog this instance still shows, so two calls in a row never leave two
        // dialogs stacked.
        dismissDialog();

        binding = LayoutEveryweekWelfareTipDialogBinding.inflate(LayoutInflater.from(context));
        dialog = new Dialog(context, R.style.dialog_bg_style);
        dialog.setContentView(binding.getRoot());
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is the device width less 115 dp. For example, if dip2px returns 345 px, a 1080
        // px wide screen gets a 735 px dialog; the height follows the content.
        lp.width = BaseAppUtil.getDeviceWidth(context) - BaseAppUtil.dip2px(context, 115.0F);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // Neither an outside touch nor the back key closes it, so it stays until btnClose is
        // tapped or dismissDialog is called.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // The dialog is shown before the switch fills its views. An unknown tipType falls to
        // default and leaves the layout exactly as inflated.
        dialog.show();

        //1：VIP 2：省钱卡 3：优惠劵(带额外) 4：优惠卷(不带额外) 5：积分
        switch (tipType) {
            case 1:
                //会员
                binding.ivIcon.setImageResource(R.mipmap.everyweek_welfare_vip_icon);
                binding.tvExtra.setVisibility(View.GONE);
                binding.tvAmount.setVisibility(View.GONE);
                binding.tvTip.setText("VIP（2天体验）卡已生效");
                break;
            case 2:
                //省钱卡
                binding.ivIcon.setImageResource(R.mipmap.everyweek_welfare_monthcard_icon);
                binding.tvExtra.setVisibility(View.GONE);
                binding.tvAmount.setVisibility(View.GONE);
                binding.tvTip.setText("省钱卡（1天体验）卡已生效");
                break;
            case 3:
                //显示 ”额外“
                binding.ivIcon.setImageResource(R.mipmap.everyweek_welfare_coupon_icon);
                // Types 3 and 4 differ only in the "额外" label; both show the coupon icon, the
                // amount view with empty text and the same tip.
                binding.tvExtra.setVisibility(View.VISIBLE);
                binding.tvAmount.setVisibility(View.VISIBLE);
                binding.tvExtra.setText("额外");
                binding.tvAmount.setText("");
                binding.tvTip.setText("3元无门槛券已入账");
                break;
            case 4:
                //隐藏 ”额外“
                binding.ivIcon.setImageResource(R.mipmap.everyweek_welfare_coupon_icon);
                binding.tvExtra.setVisibility(View.GONE);
                binding.tvAmount.setVisibility(View.VISIBLE);
                binding.tvAmount.setText("");
                binding.tvTip.setText("3元无门槛券已入账");
                break;
            case 5:
                binding.ivIcon.setImageResource(R.mipmap.everyweek_welfare_score_icon);
                binding.tvExtra.setVisibility(View.GONE);
                binding.tvAmount.setVisibility(View.VISIBLE);
                // score is read only here, so callers may pass any value for types 1 to 4.
                binding.tvAmount.setText(String.valueOf(score));
                binding.tvTip.setText("积分已入账");
                break;
            default:
                break;
        }

        // Closing also clears this instance's references, so the next showTip builds everything
        // again from scratch.
        binding.btnClose.setOnClickListener(view -> {
            dismissDialog();
        });
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
            binding = null;
        }
    }

}
