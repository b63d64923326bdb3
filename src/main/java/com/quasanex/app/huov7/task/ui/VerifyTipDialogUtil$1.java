package com.quasanex.app.huov7.task.ui;

import android.content.Context;
import android.view.View;

import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.model.WebRequestBean;
import com.quasanex.app.huov7.ui.IdentifyWebActivity;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.util.GsonUtil;

class VerifyTipDialogUtil$1 implements View.OnClickListener {
    Context context;
    VerifyTipDialogUtil dialogUtil;

    /**
     * Confirm path: opens the identify web page, then closes the tip dialog.
     */
    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Request params come from an empty WebRequestBean serialized to JSON. The encoded params
        // and their auth key go to the page.
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(new WebRequestBean()));
        IdentifyWebActivity.start(this.context, AppApi.getUrl("web/indentify/appindex_new"), httpParamsBuild.getHttpParams().getUrlParams().toString(), httpParamsBuild.getAuthkey());
        this.dialogUtil.dismissDialog();
    }
}
