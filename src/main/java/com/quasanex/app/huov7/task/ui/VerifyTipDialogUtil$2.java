package com.quasanex.app.huov7.task.ui;

import android.view.View;

class VerifyTipDialogUtil$2 implements View.OnClickListener {
    VerifyTipDialogUtil dialogUtil;

    /**
     * Cancel path only closes the dialog and opens nothing.
     */
    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.dialogUtil.dismissDialog();
    }
}
