/*
 * Receives what the SDK hands back through this activity's launch intent and acts on it. onCreate
 * creates the open API and lets it parse the intent, which calls back onResp here. A share result
 * only shows a toast. A successful authorization sends its auth code to a backend endpoint, either
 * at once or, when SdkConstant.is_TikTok_offcial is set, after the user picks an option in a
 * dialog. Authorization outcomes post a TikTokBindingEvent on EventBus (except a type-1 success)
 * and finish the activity.
 */
package com.dortara;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.adxyz11.xyzapp.R;
import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.quasanex.app.huov7.base.BaseAppUtil;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.model.TikTokBindingEvent;
import com.quasanex.app.huov7.model.UpdateOuthCodeRequest;
import com.game.sdk.SdkConstant;
import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.log.L;
import com.game.sdk.util.GsonUtil;
import com.kymjs.rxvolley.RxVolley;

import org.greenrobot.eventbus.EventBus;

public class DouYinEntryActivity extends Activity implements IApiEventHandler {
    /**
     * Set in onCreate before handleIntent runs, so the callbacks below always see it assigned.
     */
    DouYinOpenApi openApi;
    /**
     * Holds the choice dialog so the button listeners can dismiss it.
     */
    Dialog dialog;


    /**
     * 必须实现IApiEventHandler
     * @param baseReq 抖音 SDK 异步回调返回
     */
    @Override
    public void onReq(BaseReq baseReq) {
    }

    /**
     * 回调
     * @param baseResp 抖音 SDK 异步回调返回
     */
    @Override
    public void onResp(BaseResp baseResp) {
        // Type 4 is treated as a share result and type 2 as an authorization result; any other
        // type is ignored and the activity stays open.
        if (baseResp.getType() == 4) {
            //分享操作
            Share.Response response = (Share.Response) baseResp;
            Toast.makeText(this, " code："+response.errorCode+" 文案："+response.errorMsg,Toast.LENGTH_SHORT).show();
        } else if (baseResp.getType() == 2) {
            //授权
            Authorization.Response response = (Authorization.Response) baseResp;
            if (baseResp.isSuccess()) {
                //授权成功 --获取outhcode ---发送到自己后台
                L.log("outhcode received");
                // With the flag set the user chooses in a dialog which type to submit; otherwise
                // the code is submitted as type 0 straight away.
                if (SdkConstant.is_TikTok_offcial){
                    showUpdateOrShowDialog(this,response.authCode);
                }else {
                    submitAuthCode(response.authCode,0,this);
                }
            }else{
                Toast.makeText(this,"授权失败",Toast.LENGTH_LONG).show();
                // Subscribers learn of the failed binding before this activity closes.
                TikTokBindingEvent event = new TikTokBindingEvent();
                event.setBinding(false);
                EventBus.getDefault().post(event);
                this.finish();
            }
        }
    }

    @Override
    public void onErrorIntent(Intent intent) {
        // Only a toast is shown here; the activity is not finished.
        Toast.makeText(this,"Intent出错",Toast.LENGTH_LONG).show();
    }

    // 提交outhcode
    private void submitAuthCode(String outhcode,int type,Context context) {
        // The type comes from the callers: 0 from a direct submission or the update button, 1 from
        // the show button. It is sent in the JSON body and also selects the outcome in
        // onDataSuccess.
        UpdateOuthCodeRequest updateOuthCodeRequest = new UpdateOuthCodeRequest();
        updateOuthCodeRequest.setCode(outhcode);
        updateOuthCodeRequest.setType(type);
        // The request is serialized to JSON; HttpParamsBuild then yields both the HTTP params and
        // the auth key the callback is built with.
        HttpParamsBuild httpParamsBuild  = new HttpParamsBuild(GsonUtil.getGson().toJson(updateOuthCodeRequest));

        HttpCallbackDecode<Object>  callback= new HttpCallbackDecode<Object>(this,httpParamsBuild.getAuthkey()) {
            @Override
            public void onDataSuccess(Object data) {
                L.log("Tik Tok——提交outhcode成功：页面关闭");
                // Only type 0 posts binding=true; type 1 only shows a toast, and both close the
                // activity.
                if (type == 0){
                    Toast.makeText(context,"授权成功",Toast.LENGTH_LONG).show();
                    TikTokBindingEvent event = new TikTokBindingEvent();
                    event.setBinding(true);
                    EventBus.getDefault().post(event);
                }else if (type ==1){
                    Toast.makeText(context,"获取openId成功",Toast.LENGTH_LONG).show();
                }
                DouYinEntryActivity.this.finish();
            }

            @Override
            public void onFailure(String code, String msg) {
                // Every failure, whatever the type, posts binding=false and closes the activity.
                super.onFailure(code, msg);
                L.log("抖音错误原因："+code+"msg:"+msg);
                Toast.makeText(context,msg,Toast.LENGTH_LONG).show();
                TikTokBindingEvent event = new TikTokBindingEvent();
                event.setBinding(false);
                EventBus.getDefault().post(event);
                DouYinEntryActivity.this.finish();
            }
        };
        // All three flags are set false before the post, so this callback shows no loading
        // display.
        callback.setShowTs(false);
        callback.setLoadingCancel(false);
        callback.setShowLoading(false);
        // The official flag picks the endpoint: DouYin/officialDouYinAuth when set,
        // DouYin/bindDouYin otherwise; both get the same params and callback.
        if (SdkConstant.is_TikTok_offcial){
            RxVolley.post(AppApi.getUrl("DouYin/officialDouYinAuth"),httpParamsBuild.getHttpParams(),callback);
        }else
        RxVolley.post(AppApi.getUrl("DouYin/bindDouYin"),httpParamsBuild.getHttpParams(),callback);
    }

    private void showUpdateOrShowDialog(Context context,String outhcode){
        View inflate = LayoutInflater.from(context).inflate(R.layout.douyin_update_or_show_data_dialog, null);
        dialog = new Dialog(context, R.style.dialog_bg_style);
        dialog.setContentView(inflate);
        TextView tv_desc = inflate.findViewById(R.id.tv_desc);
        TextView tv_update = inflate.findViewById(R.id.tv_update);
        TextView tv_show = inflate.findViewById(R.id.tv_show);
        // Each button submits the same code with its own type and then dismisses the dialog, which
        // fires the dismiss listener below.
        tv_update.setOnClickListener((view) -> {
            submitAuthCode(outhcode,0,view.getContext());
            dialog.dismiss();
                });

        tv_show.setOnClickListener((view) -> {
            submitAuthCode(outhcode,1,view.getContext());
            dialog.dismiss();
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Any dismissal, by a button or by cancelling the dialog, finishes the activity
                // unless it is already finishing.
                if (!isFinishing()){
                    DouYinEntryActivity.this.finish();
                }
            }
        });
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is BaseAppUtil.getDeviceWidth less BaseAppUtil.dip2px for 60, and the height wraps the content.
        lp.width = BaseAppUtil.getDeviceWidth(context)-BaseAppUtil.dip2px(context,60.0F);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API must be created with this activity before handleIntent, which parses the launch
        // intent and calls back into this activity as the IApiEventHandler.
        openApi = DouYinOpenApiFactory.create(this);
        openApi.handleIntent(getIntent(), this);
    }
}
