/*
 * Drives a screen where the user binds a Douyin account through the Douyin open SDK, opens an
 * account profile to follow it, and claims a points reward. loadBindingInfo queries
 * DouYin/douYinFollowDetail and either marks every step done, when the reward is already taken, or
 * passes the bind result to updateBindingState. For a bound user, updateBindingState goes on to
 * checkFollowStatus, which queries DouYin/fansCheck. Only when that check reports a follow and
 * showToast is true does receiveGift call DouYin/tookFollowWelfare. The flags bound, followed and
 * following, set by those callbacks, gate the three button handlers, while needRefresh decides
 * whether onRestart reloads during and after authorization.
 */
package com.quasanex.app.huov7.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.ImmerseActivity;
import com.quasanex.app.huov7.honor_vip.model.UserDataUpdateEvent;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.model.TikTokBindingEvent;
import com.quasanex.app.huov7.model.TikTokFollowResultBean;
import com.quasanex.app.huov7.model.TikTokResultBean;
import com.quasanex.app.huov7.ui.dialog.Apply_tiktok_fail_dialog;
import com.quasanex.app.huov7.ui.dialog.Apply_tiktok_gift_success_dialog;
import com.quasanex.app.huov7.util.CommonUtil;
import com.quasanex.app.huov7.util.StatusBarUtils;
import com.game.sdk.domain.BaseRequestBean;
import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.log.T;
import com.game.sdk.util.GsonUtil;
import com.kymjs.rxvolley.RxVolley;
import com.liang530.rxvolley.LoadingDialogView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TikTokFollowActivity extends ImmerseActivity {

    LinearLayout llBack;
    TextView      tvTitle;
    TextView      tvGoBind;
    TextView      tvGetGift;
    TextView      tvOpenTiktok;
    TextView      tvScore;
    /**
     * Created in initViews; used both to start authorization and to check that the app is
     * installed before its URIs are opened.
     */
    DouYinOpenApi dortaRa;

    private LoadingDialogView loadingDialog;

    /**
     * True only when fansCheck returned an isFollow value other than 0 or 1; the open button then
     * shows the fail dialog and opens the app root rather than the profile.
     */
    boolean following = false;
    /**
     * Cleared by authorize and set again by refrashBinding, so coming back to the screen during
     * authorization skips the reload in onRestart.
     */
    boolean needRefresh = true;
    /**
     * Set true by a fansCheck result of 1 or by a reward already taken; the claim button needs it.
     */
    boolean followed = false;
    /**
     * Written by updateBindingState or by the reward-taken branch; the claim and open buttons both
     * need it.
     */
    boolean bound = false;
    /**
     * Both are replaced on every successful load; until the first response the title keeps its
     * layout text and score stays 100, the value receiveGift would show.
     */
    private String profileId = "";
    private int score = 100;

    /**
     * Maps the server's isFollow onto the follow button and the flags: 1 marks the button done and
     * disables it, while 0 and any other value leave it enabled, the other value also setting
     * following. With showToast true, a 1 goes straight on to receiveGift; for example, the claim
     * button gives loadBindingInfo(true), then updateBindingState(true, true), then isFollow 1
     * here, then the reward request.
     */
    private void checkFollowStatus(final boolean showToast) {
        // Nothing from the screen goes into the request, only a fresh BaseRequestBean; all three
        // endpoints are called this way.
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(baseRequestBean));

        HttpCallbackDecode<TikTokFollowResultBean> httpCallbackDecode = new HttpCallbackDecode<TikTokFollowResultBean>(this, httpParamsBuild.getAuthkey()) {
            @Override
            public void onDataSuccess(TikTokFollowResultBean data) {
                String text = "当前私密状态" + "0" + 1 + "：" + data.getIsFollow();
                if (data.getIsFollow() == 1) {
                    followed = true;
                    tvOpenTiktok.setBackground(mContext.getResources().getDrawable( R.drawable.tiktok_done_bt_bg));
                    tvOpenTiktok.setEnabled(false);
                    tvOpenTiktok.setText("已关注");
                    tvOpenTiktok.setTextColor(Color.parseColor("#FFFF2B5D"));
                    following = false;
                    if (showToast) {
                        receiveGift();
                    }
                } else if (data.getIsFollow() == 0){
                    followed = false;
                    tvOpenTiktok.setBackground(mContext.getResources().getDrawable( R.drawable.tiktok_first_bt_bg));
                    tvOpenTiktok.setEnabled(true);
                    tvOpenTiktok.setText("去关注");
                    tvOpenTiktok.setTextColor(Color.parseColor("#FFFFFFFF"));
                    following = false;
                    if (showToast) {
                        T.show(mContext, "您还未关注手游0.1折抖音账号");
                    }
                } else {
                    followed = false;
                    tvOpenTiktok.setBackground(mContext.getResources().getDrawable( R.drawable.tiktok_first_bt_bg));
                    tvOpenTiktok.setEnabled(true);
                    tvOpenTiktok.setText("去关注");
                    tvOpenTiktok.setTextColor(Color.parseColor("#FFFFFFFF"));
                    following = true;
                    if (showToast) {
                        T.show(mContext, "您还未关注手游0.1折抖音账号");
                    }
                }

                // This is the last step of a load for a bound user, so the dialog opened by
                // loadBindingInfo closes here and not in updateBindingState.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onFailure(String t, String strMsg) {
                super.onFailure(t, strMsg);
                String text = "查询关注失败：" + strMsg + t;
                following = false;
                followed = false;
                tvOpenTiktok.setBackground(mContext.getResources().getDrawable( R.drawable.tiktok_first_bt_bg));
                tvOpenTiktok.setEnabled(true);
                tvOpenTiktok.setText("去关注");
                tvOpenTiktok.setTextColor(Color.parseColor("#FFFFFFFF"));
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (showToast) {
                    T.show(mContext, "您还未关注手游0.1折抖音账号");
                }
            }
        };

        httpCallbackDecode.setShowTs(false);
        httpCallbackDecode.setLoadingCancel(false);
        httpCallbackDecode.setShowLoading(false);
        RxVolley.post(AppApi.getUrl("DouYin/fansCheck"), httpParamsBuild.getHttpParams(), httpCallbackDecode);
    }

    /**
     * needRefresh is cleared first so the onRestart that follows the authorization screen does not
     * reload; refrashBinding sets it again.
     */
    private boolean authorize() {
        needRefresh = false;
        Authorization.Request request = new Authorization.Request();
        request.scope = "user_info,fans.check";
        request.state = "ww";
        // Entry activity class name handed to the SDK with the request.
        request.callerLocalEntry = "com.dortara.DouYinEntryActivity";
        return dortaRa.authorize(request);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tik_tok_follow);
        // Paired with unregister in onDestroy; refrashBinding touches views, which is why it is
        // delivered on the main thread.
        EventBus.getDefault().register(this);
        initViews();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 返回页面时重新查询；授权过程中由绑定事件刷新
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (needRefresh) {
            loadBindingInfo(false);
        }
    }

    /**
     * Applies an authorization outcome without toasts, so a bound result runs
     * checkFollowStatus(false), which updates the follow button but never claims the reward.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refrashBinding(TikTokBindingEvent tikTokBindingEvent) {
        if (tikTokBindingEvent.isBinding()) {
            updateBindingState(true, false);
        } else {
            updateBindingState(false, false);
        }
        needRefresh = true;
    }

    private void initViews() {
        // Non-cancelable so the user cannot act while a load is running; each success and failure
        // path of that load dismisses it.
        loadingDialog = new LoadingDialogView(mContext);
        loadingDialog.setCancelable(false);
        loadingDialog.setTitle("加载中...");

        dortaRa = DouYinOpenApiFactory.create(this);

        llBack = (LinearLayout) findViewById(R.id.ll_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvGoBind = (TextView) findViewById(R.id.tv_go_bind);
        tvGetGift = (TextView) findViewById(R.id.tv_getgift);
        tvOpenTiktok = (TextView) findViewById(R.id.tv_open_tiktok);
        tvScore = (TextView) findViewById(R.id.tv_score);

        // Claiming runs a full reload with showToast true instead of calling receiveGift directly,
        // so binding and follow status are checked on the server again before the reward request.
        tvGetGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.isFastClick()) {
                    return;
                }
                if (!bound) {
                    T.show(mContext, "您还未绑定抖音账号哦");
                    return;
                }
                if (!followed) {
                    T.show(mContext, "您还未关注手游0.1折抖音号哦");
                    return;
                }
                loadBindingInfo(true);
            }
        });

        tvOpenTiktok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.isFastClick()) {
                    return;
                }

                String text = "当前私密状态：" + following;

                // The open button needs a bound account too.
                if (!bound) {
                    T.show(mContext, "您还未关注手游0.1折抖音号哦");
                    return;
                }

                // following means the last check returned neither 0 nor 1; the user sees the fail
                // dialog and, on confirm, the app opens at its root rather than at profileId.
                if (following) {
                    new Apply_tiktok_fail_dialog().showDialog(mContext, new Apply_tiktok_fail_dialog.ConfirmDialogListener() {
                        @Override
                        public void onConfirm() {
                            if (dortaRa != null && dortaRa.isAppInstalled()) {
                                Intent i = new Intent();
                                i.setData(Uri.parse("snssdk1128://"));
                                startActivity(i);
                            } else {
                                T.show(mContext, "您还未下载抖音哦");
                            }
                        }
                    });
                } else {
                    // Opens the profile for profileId from the last load through an implicit
                    // intent, after the SDK confirms the app is installed.
                    if (dortaRa != null && dortaRa.isAppInstalled()) {
                        Intent i = new Intent();
                        i.setData(Uri.parse("snssdk1128://user/profile/" + profileId));
                        startActivity(i);
                    } else {
                        T.show(mContext, "您还未下载抖音哦");
                    }
                }
            }
        });

        tvGoBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.isFastClick()) {
                    return;
                }
                authorize();
            }
        });

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Initial load without toasts; it runs last because its callbacks use the views and
        // loadingDialog set up above.
        loadBindingInfo(false);
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setLightStatusBar(this, true);
    }

    /**
     * Fetches bind, reward and score details and routes them: a nonzero isTook fills in every step
     * as done, otherwise the bind flag goes to updateBindingState along with showToast. showToast
     * is true only from the claim button, where it turns on the hint toasts and the reward
     * request.
     */
    private void loadBindingInfo(final boolean showToast) {

        loadingDialog.show();

        BaseRequestBean baseRequestBean = new BaseRequestBean();
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(baseRequestBean));

        HttpCallbackDecode<TikTokResultBean> httpCallbackDecode = new HttpCallbackDecode<TikTokResultBean>(this, httpParamsBuild.getAuthkey()) {
            @Override
            public void onDataSuccess(TikTokResultBean data) {
                String text = "Tik Tok——刷新绑定成功：" + data.getIsBind();
                // Title and score texts are refreshed on every successful load, before the branch
                // below.
                profileId = data.getProfileId();
                score = data.getScore();
                tvTitle.setText("关注抖音送" + score + "积分");
                tvScore.setText("3.领取" + score + "积分");

                if (data.getIsTook() == 0) { // 未领取福利
                    if (data.getIsBind() == 0) { // 未绑定
                        updateBindingState(false, showToast);
                    } else { // 已绑定
                        updateBindingState(true, showToast);
                    }
                } else { // 除了0未领取，其他就是领取成功了
                    bound = true;
                    tvGoBind.setBackground(mContext.getResources().getDrawable(R.drawable.tiktok_done_bt_bg) );
                    tvGoBind.setEnabled(false);
                    tvGoBind.setText("已绑定");
                    tvGoBind.setTextColor(Color.parseColor("#FFFF2B5D"));
                    followed = true;
                    tvOpenTiktok.setBackground(mContext.getResources().getDrawable( R.drawable.tiktok_done_bt_bg));
                    tvOpenTiktok.setEnabled(false);
                    tvOpenTiktok.setText("已关注");
                    tvOpenTiktok.setTextColor(Color.parseColor("#FFFF2B5D"));
                    following = false;
                    tvGetGift.setBackground(mContext.getResources().getDrawable( R.drawable.tiktok_done_bt_bg));
                    tvGetGift.setEnabled(false);
                    tvGetGift.setText("已领取");
                    tvGetGift.setTextColor(Color.parseColor("#FFFF2B5D"));
                    // Subscribers are told the user's data changed; a confirmed claim in
                    // receiveGift posts the same event.
                    EventBus.getDefault().post(new UserDataUpdateEvent());
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(String t, String strMsg) {
                // A failed load shows the account as unbound, which also dismisses the dialog and,
                // for the claim button, shows the unbound hint.
                super.onFailure(t, strMsg);
                String text = "查询绑定失败：" + strMsg;
                updateBindingState(false, showToast);
            }
        };

        httpCallbackDecode.setShowTs(false);
        httpCallbackDecode.setLoadingCancel(false);
        httpCallbackDecode.setShowLoading(false);
        RxVolley.post(AppApi.getUrl("DouYin/douYinFollowDetail"), httpParamsBuild.getHttpParams(), httpCallbackDecode);
    }

    /**
     * Launches this screen with no extras; everything it shows is loaded from the server in
     * onCreate.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, TikTokFollowActivity.class));
    }

    /**
     * Sets the bound field and the bind button. A bound account goes on to checkFollowStatus,
     * which then dismisses the loading dialog. An unbound one dismisses it here and leaves the
     * follow button and followed as they were.
     */
    private void updateBindingState(boolean bound, boolean showToast) {
        this.bound = bound;
        if (bound) {
            tvGoBind.setBackground(mContext.getResources().getDrawable(R.drawable.tiktok_done_bt_bg) );
            tvGoBind.setEnabled(false);
            tvGoBind.setText("已绑定");
            tvGoBind.setTextColor(Color.parseColor("#FFFF2B5D"));
            checkFollowStatus(showToast);
        } else {
            tvGoBind.setBackground(mContext.getResources().getDrawable( R.drawable.tiktok_first_bt_bg));
            tvGoBind.setText("去绑定");
            tvGoBind.setTextColor(Color.parseColor("#FFFFFFFF"));
            tvGoBind.setEnabled(true);
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (showToast) {
                T.show(mContext, "您还未绑定抖音账号哦");
            }
        }
    }

    /**
     * On success the dialog shows score, and only confirming it marks the claim button taken and
     * posts UserDataUpdateEvent; a failure just shows a toast and leaves the button enabled for
     * another try.
     */
    private void receiveGift() {
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(baseRequestBean));

        HttpCallbackDecode<Object> httpCallbackDecode = new HttpCallbackDecode<Object>(this, httpParamsBuild.getAuthkey()) {
            @Override
            public void onDataSuccess(Object data) {
                new Apply_tiktok_gift_success_dialog().showDialog(mContext, score, new Apply_tiktok_gift_success_dialog.ConfirmDialogListener() {
                    @Override
                    public void onConfirm() {
                        tvGetGift.setBackground(mContext.getResources().getDrawable( R.drawable.tiktok_done_bt_bg));
                        tvGetGift.setEnabled(false);
                        tvGetGift.setText("已领取");
                        tvGetGift.setTextColor(Color.parseColor("#FFFF2B5D"));
                        T.show(mContext, "领取成功");
                        EventBus.getDefault().post(new UserDataUpdateEvent());
                    }
                });
            }

            @Override
            public void onFailure(String t, String strMsg) {
                super.onFailure(t, strMsg);
                T.show(mContext, "领取失败");
            }
        };

        httpCallbackDecode.setShowTs(false);
        httpCallbackDecode.setLoadingCancel(false);
        httpCallbackDecode.setShowLoading(false);
        RxVolley.post(AppApi.getUrl("DouYin/tookFollowWelfare"), httpParamsBuild.getHttpParams(), httpCallbackDecode);
    }

}
