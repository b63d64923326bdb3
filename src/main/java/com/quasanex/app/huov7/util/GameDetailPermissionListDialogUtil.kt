/*
 * Shows a full-screen permission list as one shared dialog and lifts its content above the
 * navigation bar when the bar is visible. Tapping the top space, the OK button or outside the
 * content closes it. Both dismiss and the dialog's dismiss listener clear the shared field. The
 * listener compares by identity, so a dialog that closes after a newer one has taken its place
 * leaves the newer one in the field.
 */
package com.quasanex.app.huov7.util

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import com.quasanex.app.huov7.R
import com.game.sdk.log.L

class GameDetailPermissionListDialogUtil private constructor() {

    private var dialog: Dialog? = null

    @SuppressLint("SetTextI18n")
    fun show(context: Context) {
        dismiss()

        val dialogView = LayoutInflater.from(context).inflate(R.layout.permission_list_dialog, null)
        // A local value avoids repeated null checks; it goes into the field right after setup.
        val dialog = Dialog(context, R.style.dialog_bg_style_status_bar)
        dialog.setContentView(dialogView)
        this.dialog = dialog

        val viewSpaceTop = dialogView.findViewById<View>(R.id.space_top)
        val tvOk = dialogView.findViewById<TextView>(R.id.tv_ok)

        val navBarVisible = PhoneUtil.isNavBarVisible(context)
        L.debug("BuyTreasureDialogUtil", "底部导航栏是否显示--->  $navBarVisible")
        val dialogWindow = dialog.window!!
        val lp = dialogWindow.attributes
        val navBarHeight = PhoneUtil.getNavigationBarHeight(context)

        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        dialogWindow.attributes = lp

        // keep the content above the navigation bar when it is shown
        val llContainer = dialogView.findViewById<LinearLayout>(R.id.ll_container)
        // The cast needs ll_container's parent to be a LinearLayout, or it throws
        // ClassCastException.
        val params = llContainer.layoutParams as LinearLayout.LayoutParams
        // When the bar is hidden, the bottom margin keeps the value set in the layout.
        if (navBarVisible) {
            params.bottomMargin = navBarHeight
        }
        dialog.setCanceledOnTouchOutside(true)
        // Clears the field only if it still holds this dialog, so closing an older dialog never
        // drops a newer one.
        dialog.setOnDismissListener { d -> if (this.dialog === d) this.dialog = null }
        dialog.show()

        viewSpaceTop.setOnClickListener {
            dismiss()
        }

        tvOk.setOnClickListener {
            dismiss()
        }
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }

    companion object {
        val instance: GameDetailPermissionListDialogUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {GameDetailPermissionListDialogUtil()}
    }
}
