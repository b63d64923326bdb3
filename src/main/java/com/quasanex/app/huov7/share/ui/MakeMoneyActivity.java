/*
 * Runs the share screen. onCreate binds the views and calls initViews, which styles the title bar
 * with two right-hand buttons and puts a MainMakeMoneyFragment into the fl container, passing it
 * the isFromH5 extra. Both title buttons check login before opening their screen. The back arrow
 * and the system back key both post a NewTaskEvent on the default EventBus as the screen closes.
 * An activity result can close the screen or rebuild it by running initViews again, and
 * startFromH5 is the only launcher that sets the extra.
 */
package com.quasanex.app.huov7.share.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.BaseAppUtil;
import com.quasanex.app.huov7.base.ImmerseActivity;
import com.quasanex.app.huov7.share.ui.fragment.MainMakeMoneyFragment;
import com.quasanex.app.huov7.task.model.NewTaskEvent;
import com.quasanex.app.huov7.util.AuthLoginUtil;
import com.quasanex.app.huov7.util.CommonUtil;
import com.quasanex.app.huov7.util.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 赚钱列表
 */
public class MakeMoneyActivity extends ImmerseActivity{

    @BindView(com.adxyz11.xyzapp.R.id.iv_titleLeft)
    ImageView ivTitleLeft;
    @BindView(com.adxyz11.xyzapp.R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(com.adxyz11.xyzapp.R.id.tv_titleRight)
    TextView tv_titleRight;
    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.huo_sdk_rl_title)
    RelativeLayout huoSdkRlTitle;
    @BindView(R.id.tv_titleRight_second)
    TextView tv_titleRight_second;

    /**
     * Read from the launching intent each time initViews runs. It stays false unless startFromH5
     * put true in the extra, because start adds no extra and the read defaults to false.
     */
    boolean isFromH5 = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "resultCode="+resultCode);
        // A result code of 1002 closes this screen. A code of 200 reruns initViews, which rereads
        // the extra, restyles the title and swaps in a new fragment. Any other code is only
        // logged.
        if (resultCode == Integer.parseInt("1002")) {
            finish();
        }else if(resultCode == 200){
            initViews();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The event is posted after the superclass handles back, so it goes out as the activity
        // finishes, just as on the back-arrow path.
        EventBus.getDefault().post(new NewTaskEvent());
    }

    @OnClick({com.adxyz11.xyzapp.R.id.iv_titleLeft, com.adxyz11.xyzapp.R.id.tv_titleRight, R.id.tv_titleRight_second})
    public void onClick(View view) {
        // When CommonUtil.isFastClick() is true the click is dropped and no button action runs.
        if (CommonUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case com.adxyz11.xyzapp.R.id.iv_titleLeft:
                // Posting before finish() matches onBackPressed, so both ways out send one
                // NewTaskEvent.
                EventBus.getDefault().post(new NewTaskEvent());
                finish();
                break;
            case com.adxyz11.xyzapp.R.id.tv_titleRight:{ //查看奖励
               // The reward records screen opens only when login succeeds. On failure login(mContext,
               // false) is called instead and nothing opens.
               AuthLoginUtil.getInstance().checkLogin(mContext, new AuthLoginUtil.OnLoginListener() {
                   @Override
                   public void onLoginSuccess() {
                       CommRecordActivity.start(mContext, 1);
                   }

                   @Override
                   public void onLoginFailed(String msg) {
                       AuthLoginUtil.getInstance().login(mContext, false);
                   }
               });
                break;
            }
            case R.id.tv_titleRight_second:{ //邀请列表
                // The same login gate as the reward button, but success opens
                // ShareUserListActivity.
                AuthLoginUtil.getInstance().checkLogin(mContext, new AuthLoginUtil.OnLoginListener() {
                    @Override
                    public void onLoginSuccess() {
                        ShareUserListActivity.start(mContext);
                    }

                    @Override
                    public void onLoginFailed(String msg) {
                        AuthLoginUtil.getInstance().login(mContext, false);
                    }
                });
                break;
            }
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_money);
        // Binding must come before initViews, because initViews uses the bound fields and they
        // stay null until bound.
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * Puts no isFromH5 extra, so initViews reads false and the fragment is built with false.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MakeMoneyActivity.class);
        context.startActivity(intent);
    }

    private void initViews() {
        isFromH5 = getIntent().getBooleanExtra("isFromH5", false);
        tvTitleName.setText("分享好友");
        tv_titleRight.setVisibility(View.VISIBLE);
        tv_titleRight.setText("查看奖励");
        tv_titleRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f);
        tv_titleRight.setBackgroundResource(R.drawable.shape_title_right_bg);
        // Both title buttons get the same 5, 2, 5, 2 values through BaseAppUtil.dip2px, so they match
        // in size.
        tv_titleRight.setPadding(BaseAppUtil.dip2px(this, 5f), BaseAppUtil.dip2px(this, 2f), BaseAppUtil.dip2px(this, 5f),
                BaseAppUtil.dip2px(this, 2f));

        tv_titleRight_second.setVisibility(View.VISIBLE);
        tv_titleRight_second.setText("邀请列表");
        tv_titleRight_second.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f);
        tv_titleRight_second.setBackgroundResource(R.drawable.shape_title_right_bg);
        tv_titleRight_second.setPadding(BaseAppUtil.dip2px(this, 5f), BaseAppUtil.dip2px(this, 2f), BaseAppUtil.dip2px(this, 5f),
                BaseAppUtil.dip2px(this, 2f));
        // Clears the title bar's own background, in keeping with the transparent status bar that
        // initStatusBar sets.
        huoSdkRlTitle.setBackgroundColor(getResources().getColor(R.color.tranparent));
        // replace rather than add, so a second initViews run after result 200 swaps the fragment
        // in fl instead of stacking another one.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl, MainMakeMoneyFragment.newInstance(isFromH5)).commit();

    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setTransparent(this);
    }

    /**
     * The value given here reaches MainMakeMoneyFragment.newInstance through the extra that
     * initViews reads.
     */
    public static void startFromH5(Context context, boolean isFromH5) {
        Intent intent = new Intent(context, MakeMoneyActivity.class);
        intent.putExtra("isFromH5", isFromH5);
        context.startActivity(intent);
    }
}
