/*
 * Dialog that lets the user pick which of the game's small accounts receives a coupon. showDialog
 * closes any dialog this object still shows and clears the choice. It adds one row per account; a
 * row for an account that already took the coupon is marked and disabled. Tapping a row records
 * its index and highlights only that row. 确定 passes the chosen account's small-account id to the
 * listener, or shows a prompt if nothing is chosen. The dialog stays open after 确定 until dismiss()
 * is called.
 */
package com.quasanex.app.huov7.coupon.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.game.sdk.log.T;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.model.GiftAccount_grid_bean;

import java.util.List;

/**
 * Picks the small account a coupon goes to: one row per account (a taken one can't be picked);
 * 确定 hands the picked account's id on.
 */
public class DialogConponGetAccount {
    private Dialog dialog;
    /**
     * Index into the accounts list given to showDialog; -1 means no row is chosen yet.
     */
    private int selected = -1;

    public void showDialog(Context context, List<GiftAccount_grid_bean> accounts, ConfirmDialogListener listener) {
        // Closes the dialog from an earlier call, so one object never shows two dialogs at once.
        dismiss();
        selected = -1;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_conpon_get_account, null);
        LinearLayout list = view.findViewById(R.id.ll_accounts);
        for (int i = 0; i < accounts.size(); i++) {
            GiftAccount_grid_bean account = accounts.get(i);
            TextView row = (TextView) LayoutInflater.from(context).inflate(R.layout.item_search_history_tag, list, false);
            // Example: nickname "abc" with isTook() true shows as "abc（已领取）".
            row.setText(account.getNickname() + (account.isTook() ? "（已领取）" : ""));
            // A disabled row takes no clicks, so selected can never point at an account that
            // already took the coupon.
            row.setEnabled(!account.isTook());
            // A copy of the loop index, because the lambda needs a variable that does not change.
            final int index = i;
            row.setOnClickListener(v -> {
                selected = index;
                // Every row is set to unselected except the one just tapped, so only one row ever
                // looks chosen.
                for (int j = 0; j < list.getChildCount(); j++) {
                    list.getChildAt(j).setSelected(j == index);
                }
            });
            list.addView(row);
        }
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // Still -1 means no row was tapped, so the prompt is shown and nothing reaches the
            // listener.
            if (selected < 0) {
                T.show(context, "请选择领取的小号");
                return;
            }
            if (listener != null) {
                // selected indexes the same list that built the rows, so row i maps to
                // accounts.get(i).
                listener.onConfirm(accounts.get(selected).getSmallAccountId());
            }
        });
        dialog = new Dialog(context, R.style.dialog_bg_style);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Does nothing if no dialog was ever shown or it is already closed, so it can be called at any
     * time.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public interface ConfirmDialogListener {
        void onConfirm(int goodAccountId);
    }
}
