/*
 * Shows a tip dialog that offers to open the identity-verification web page. It uses one Dialog
 * field that each showDialog call replaces, so dismissDialog closes only the latest one. The two
 * buttons get static listener objects that carry a back-reference to this helper instead of
 * capturing it. Confirm builds signed request parameters and starts IdentifyWebActivity before
 * dismissing, and cancel just dismisses.
 */
package com.quasanex.app.huov7.task.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.model.WebRequestBean;
import com.quasanex.app.huov7.ui.IdentifyWebActivity;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.util.GsonUtil;

public class VerifyTipDialogUtil {

    private Dialog dialog;


    /**
     * Shows the real-name tip: confirm opens the identity page, cancel closes.
     */
    public void showDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_exchange_verify_or_bind_tip, null);
        ((TextView) view.findViewById(R.id.tv_tip)).setText("兑换需要实名认证，是否前往认证");
        // The listeners' fields are filled in before the listeners are attached; a click with
        // context or dialogUtil still null would throw.
        ConfirmListener confirm = new ConfirmListener();
        confirm.context = context;
        confirm.dialogUtil = this;
        CancelListener cancel = new CancelListener();
        cancel.dialogUtil = this;
        view.findViewById(R.id.tv_confirm).setOnClickListener(confirm);
        view.findViewById(R.id.tv_cancel).setOnClickListener(cancel);
        dialog = new Dialog(context, R.style.dialog_bg_style);
        dialog.setContentView(view);
        dialog.show();
    }

    public void dismissDialog(){
        // The null check makes this harmless before the first showDialog call.
        if(dialog!=null){
            dialog.dismiss();
        }
    }

    static class ConfirmListener implements View.OnClickListener {
        Context context;
        VerifyTipDialogUtil dialogUtil;

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            // A fresh WebRequestBean is serialized to JSON and handed to HttpParamsBuild, whose
            // URL-encoded params string and auth key go to the web page along with the endpoint
            // URL.
            HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(new WebRequestBean()));
            IdentifyWebActivity.start(this.context, AppApi.getUrl("web/indentify/appindex_new"), httpParamsBuild.getHttpParams().getUrlParams().toString(), httpParamsBuild.getAuthkey());
            this.dialogUtil.dismissDialog();
        }
    }

    static class CancelListener implements View.OnClickListener {
        VerifyTipDialogUtil dialogUtil;

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            this.dialogUtil.dismissDialog();
        }
    }
}
