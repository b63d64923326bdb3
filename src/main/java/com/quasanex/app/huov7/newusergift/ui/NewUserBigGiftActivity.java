/*
 * Runs the new-user big-gift task screen: loadGiftDetail posts to giftTaskDetail and, on success,
 * refills the shared dayTasks and totalTasks lists behind the two adapters and sets the claim
 * button, score, task count and progress area. A take-score tap in either list calls claimScore,
 * whose success reloads the details and opens one of two score dialogs, while the claim button
 * calls requestGiftAward, which greys out and disables the button on success. Below 100 percent,
 * showProgress fills the bar, moves its value label and restarts the single countdown held in
 * countDownTimer, which onDestroy cancels. The open-gift dialog appears only while a stored flag
 * reads 0, and showing it writes 1.
 */
package com.quasanex.app.huov7.newusergift.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.ImmerseActivity;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.newusergift.model.BigGiftResultBean;
import com.quasanex.app.huov7.newusergift.model.BigGift_bounsResultBean;
import com.quasanex.app.huov7.newusergift.model.BigGiftdayListBean;
import com.quasanex.app.huov7.newusergift.model.BigGifttotalListBean;
import com.quasanex.app.huov7.newusergift.model.GetScoreBean;
import com.quasanex.app.huov7.newusergift.provider.NewUserBigGiftMissionAdapter;
import com.quasanex.app.huov7.newusergift.provider.NewUserBigGiftMoreMissionAdapter;
import com.quasanex.app.huov7.snatchtreasure.ui.SnatchTreasureRuleActivity;
import com.quasanex.app.huov7.ui.SigninNewActivity;
import com.quasanex.app.huov7.util.AddMobClickUtill;
import com.quasanex.app.huov7.base.BaseAppUtil;
import com.quasanex.app.huov7.util.StatusBarUtils;
import com.game.sdk.domain.BaseRequestBean;
import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.log.T;
import com.game.sdk.util.GsonUtil;
import com.kymjs.rxvolley.RxVolley;
import com.liang530.log.SP;

import java.util.ArrayList;
import java.util.Timer;

/**
 * 新人128大礼包
 */

public class NewUserBigGiftActivity extends ImmerseActivity {

    /**
     * Shows dayTasks through missionAdapter; its layout manager turns off the list's own vertical
     * scrolling.
     */
    RecyclerView missionList;
    /**
     * Shows totalTasks through moreMissionAdapter, with the same scrolling setup as missionList.
     */
    RecyclerView moreMissionList;
    NewUserBigGiftMissionAdapter missionAdapter;
    NewUserBigGiftMoreMissionAdapter moreMissionAdapter;
    LinearLayout recordLayout;
    LinearLayout contentLayout;
    LinearLayout backLayout;
    LinearLayout giftLayout;
    LinearLayout progressLayout;
    /**
     * The bar's current progress also sets the left margin of progressValueText in
     * updateProgressMargin.
     */
    ProgressBar progressBar;
    TextView progressText,progressValueText;
    TextView timeText;
    TextView scoreText;
    TextView missionNumText;
    /**
     * Takes one of two looks: taken (disabled) or claimable (enabled). Its visibility is set
     * separately from the percent.
     */
    TextView getGiftButton;

    /**
     * At most one countdown is kept here: showProgress cancels the old one before storing a new
     * one, and onDestroy cancels the last.
     */
    private CountDownTimer countDownTimer;
    /**
     * Both lists are cleared and refilled in place on each detail load. The adapters were
     * constructed with these same list objects, and they are told to refresh with
     * notifyDataSetChanged.
     */
    ArrayList<BigGiftdayListBean> dayTasks = new ArrayList<>();
    ArrayList<BigGifttotalListBean> totalTasks = new ArrayList<>();
    private final Timer timer = new Timer();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_user_big_gift);
        // initViews must come first, because the detail callback writes to getGiftButton, the text
        // views and both adapters.
        initViews();
        loadGiftDetail();


    }

    @Override
    protected void onDestroy() {
        // Cancelling the countdown stops onTick from writing to timeText once the activity is
        // gone.
        super.onDestroy();
        if (timer != null){
            timer.cancel();
        }
        if (countDownTimer != null){
            countDownTimer.cancel();
        }
    }

    /**
     * Details are fetched again each time the activity returns from being stopped, for example
     * after the screens opened from initViews.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        loadGiftDetail();
    }

    private void requestGiftAward() {


        // The award request sends an empty BaseRequestBean, and the authkey from the same
        // HttpParamsBuild is handed to the callback.
        BaseRequestBean bean = new BaseRequestBean();

        String json = GsonUtil.getGson().toJson(bean);
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(json);
        HttpCallbackDecode<Object> callback = new HttpCallbackDecode<Object>(
                mContext, httpParamsBuild.getAuthkey(),true) {


            @Override
            public void onDataSuccess(Object data, String code, String msg) {
                // On success the button gets the same taken look that loadGiftDetail applies when
                // isTook is true, and setEnabled(false) stops a second tap from sending the
                // request again.
                super.onDataSuccess(data, code, msg);
                AddMobClickUtill.reportWelfareReceive("88红包成功");
                getGiftButton.setText("已领取");
                getGiftButton.setTextColor(Color.parseColor("#FF999999"));
                getGiftButton.setBackground(NewUserBigGiftActivity.this.mContext.getResources().getDrawable(R.drawable.new_user_big_gift_take_gray));
                getGiftButton.setEnabled(false);
                T.show(NewUserBigGiftActivity.this.mContext, "领取成功");
            }

            @Override
            public void onFailure(String errCode, String msg) {
                String tag = NewUserBigGiftActivity.this.TAG;
                String log = errCode+" "+msg;
                AddMobClickUtill.reportWelfareReceive("88红包失败");
                T.show(NewUserBigGiftActivity.this.mContext,msg);
            }

            @Override
            public void onDataSuccess(Object data) {}
        };


        // Every request in this class uses these same three callback settings.
        callback.setShowTs(false);
        callback.setLoadingCancel(false);
        callback.setShowLoading(true);



        RxVolley.post(AppApi.getUrl("freshman/getGiftTaskAward"), httpParamsBuild.getHttpParams(), callback);
    }

    private void loadGiftDetail() {


        // The detail request is posted on create, on restart and after each successful score
        // claim.
        BaseRequestBean bean = new BaseRequestBean();

        String json = GsonUtil.getGson().toJson(bean);

        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(json);
        HttpCallbackDecode<BigGiftResultBean> callback = new HttpCallbackDecode<BigGiftResultBean>(
                mContext, httpParamsBuild.getAuthkey(),true) {


            @Override
            public void onDataSuccess(BigGiftResultBean data, String code, String msg) {
                super.onDataSuccess(data, code, msg);
                String flag = "128大礼包详情："+String.valueOf(data);
                // The lists are cleared before the null check, so a null payload leaves both lists
                // empty, and the adapters are still notified so the rows disappear.
                dayTasks.clear();
                totalTasks.clear();
                if (data != null){


                    // Only the button's look and enabled state depend on isTook; the visibility
                    // set in this branch is overridden by the percent check below.
                    if (data.isTook()){
                        getGiftButton.setVisibility(View.VISIBLE);
                        progressLayout.setVisibility(View.GONE);
                        getGiftButton.setText("已领取");
                        getGiftButton.setTextColor(Color.parseColor("#FF999999"));
                        getGiftButton.setBackground(NewUserBigGiftActivity.this.mContext.getResources().getDrawable(R.drawable.new_user_big_gift_take_gray));
                        getGiftButton.setEnabled(false);
                    }else {
                        getGiftButton.setText("点击领取");
                        getGiftButton.setTextColor(Color.parseColor("#FFA04220"));
                        getGiftButton.setBackground(NewUserBigGiftActivity.this.mContext.getResources().getDrawable(R.drawable.new_user_big_gift_take));
                        getGiftButton.setEnabled(true);
                    }
                    // The percent decides what is shown: exactly 100 shows the button and hides
                    // the progress area, and any other value does the reverse and starts the
                    // countdown. For example, isTook true with percent 60 leaves a disabled but
                    // hidden button.
                    if (data.getPercent() == 100) {
                        getGiftButton.setVisibility(View.VISIBLE);
                        progressLayout.setVisibility(View.GONE);

                    }else {
                        getGiftButton.setVisibility(View.GONE);
                        progressLayout.setVisibility(View.VISIBLE);
                        showProgress(data);
                    }
                    scoreText.setText(""+data.getScore());
                    // Completed and total task counts are joined with a slash, e.g. 3 and 10 give
                    // "3/10".
                    missionNumText.setText(data.getTaskCountCompleted() + "/" + data.getTaskCount());
                    // The day tasks feed missionAdapter and the total tasks feed
                    // moreMissionAdapter.
                    dayTasks.addAll(data.getDayTaskList());
                    totalTasks.addAll(data.getTotalTaskList());
                    missionAdapter.notifyDataSetChanged();
                    moreMissionAdapter.notifyDataSetChanged();
                }else {
                    missionAdapter.notifyDataSetChanged();
                    moreMissionAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFailure(String errCode, String msg) {
                String tag = NewUserBigGiftActivity.this.TAG;
                String log = errCode+" "+msg;
                T.show(NewUserBigGiftActivity.this.mContext,msg);
            }

            @Override
            public void onDataSuccess(BigGiftResultBean data) {}
        };


        callback.setShowTs(false);
        callback.setLoadingCancel(false);
        callback.setShowLoading(true);



        RxVolley.post(AppApi.getUrl("freshman/giftTaskDetail"), httpParamsBuild.getHttpParams(), callback);
    }

    @SuppressLint("HandlerLeak")
    private void initViews() {
        getGiftButton = findViewById(R.id.tv_get_big_gift);
        // The click handler makes no check of its own; repeat sends are blocked only by the button
        // being disabled once it is in the taken state.
        getGiftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestGiftAward();
            }
        });
        missionNumText = findViewById(R.id.tv_mission_num);
        scoreText = findViewById(R.id.tv_score);
        // timeText and progressText are looked up by ids from another package's R class.
        timeText = findViewById(com.adxyz11.xyzapp.R.id.tv_time);
        progressLayout = findViewById(R.id.ll_progress_view);
        progressValueText = findViewById(R.id.progesss_value1);
        progressText = findViewById(com.adxyz11.xyzapp.R.id.tv_progress);
        progressBar = findViewById(R.id.progressbar);
        giftLayout = findViewById(R.id.ll_gift);
        giftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second argument passed to NewUserGiftActivity.start is true.
                NewUserGiftActivity.start(mContext,true);
            }
        });
        backLayout = findViewById(R.id.ll_back);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recordLayout = findViewById(R.id.ll_record);
        recordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewUserGiftRecordMainActivity.start(mContext);
            }
        });
        contentLayout = findViewById(R.id.ll_content);
        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SnatchTreasureRuleActivity.start(mContext,"新人权益说明","https://static.app.example/public/freshman_agreement.html");
            }
        });

        missionList = findViewById(R.id.rl_list);
        // The adapter receives the dayTasks object itself, which loadGiftDetail later refills.
        missionAdapter = new NewUserBigGiftMissionAdapter(dayTasks);
        // The overridden canScrollVertically returns false, so this RecyclerView does no vertical
        // scrolling of its own.
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(mContext){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        missionList.setLayoutManager(layoutManager1);
        missionList.setAdapter(missionAdapter);
        // A take-score tap sends the task id to claimScore; a sign-in tap ignores the id and opens
        // the sign-in screen.
        missionAdapter.setOnClickLisener(new NewUserBigGiftMissionAdapter.OnClickLisener() {
            @Override
            public void onTakeScore(String id) {
                claimScore(id);
            }

            @Override
            public void onSignin(String id) {
                SigninNewActivity.start(mContext);
            }
        });
        moreMissionList = findViewById(R.id.rl_list_more);
        moreMissionAdapter = new NewUserBigGiftMoreMissionAdapter(totalTasks);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(mContext){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        moreMissionList.setLayoutManager(layoutManager2);
        moreMissionList.setAdapter(moreMissionAdapter);
        // The total-task adapter has only the take-score callback, and it is routed to the same
        // claimScore as the day tasks.
        moreMissionAdapter.setOnClickLisener(new NewUserBigGiftMoreMissionAdapter.OnClickLisener() {
            @Override
            public void onTakeScore(String id) {
                claimScore(id);
            }

        });

    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setLightStatusBar(this, true);
    }

    /**
     * 更新进度条值的位置
     */
    public void updateProgressMargin(){
        // The cast assumes the label's parent gives it margin layout params.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) progressValueText.getLayoutParams();
        int progress = progressBar.getProgress();
        // The margin is dip2px(30) plus dip2px(1.85 × progress). For example, progress 40 gives
        // dip2px(30) + dip2px(74), so the label moves right as the bar fills and sits at 30dp when
        // progress is 0.
        int margin = BaseAppUtil.dip2px(mContext, 30f) + BaseAppUtil.dip2px(mContext, 1.85f * progress);
        marginLayoutParams.leftMargin = margin;
        // Setting the params again makes the view lay itself out with the new margin.
        progressValueText.setLayoutParams(marginLayoutParams);
    }

    /**
     * 进度条增加对话框
     *
     */
    private void showScoreProgressDialog(BigGift_bounsResultBean bean) {
        //获取视图
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.newuser_score_progress_dialog, null);
        //初始化控件
        ImageView closeButton = dialogView.findViewById(R.id.iv_close);
        TextView okButton = dialogView.findViewById(R.id.tv_ok);
        TextView scoreView = dialogView.findViewById(R.id.tv_score);
        // The dialog shows the points gained and, below, the percent that the overall progress
        // rose by.
        scoreView.setText("恭喜获得"+bean.getScore()+"积分");
        //初始化dialog
        final Dialog dialog = new Dialog(mContext, R.style.dialog_bg_style);
        TextView progressView = dialogView.findViewById(R.id.tv_progress_num);
        progressView.setText(bean.getUpPercent()+"%");
        //设置dialog的参数
        dialog.setContentView(dialogView);
        // Touching outside the dialog does not close it; only the close icon or the OK button
        // dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        //重要，获取窗体对象，设置dialog宽高
        final WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // The size is written into the window's attribute object before show(). The width is 280dp
        // in all three dialogs here, and this one is 217dp high.
        params.height = BaseAppUtil.dip2px(mContext, 217.0f);
        params.width = BaseAppUtil.dip2px(mContext,280.0f);
        //显示dialog
        dialog.show();
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * A static launcher that needs only a Context; the Intent carries no extras.
     */
    public static void start5(Context context){
        Intent intent = new Intent(context, NewUserBigGiftActivity.class);
        context.startActivity(intent);
    }
    @SuppressLint("SetTextI18n")
    private void showOpenGiftDialog(float precent) {
        //获取视图
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.newuser_openbiggift_dialog, null);
        //初始化控件
        ImageView closeButton = dialogView.findViewById(R.id.iv_close);
        TextView okButton = dialogView.findViewById(R.id.tv_ok);
        TextView scoreView = dialogView.findViewById(com.adxyz11.xyzapp.R.id.tv_progress);

        //初始化dialog
        final Dialog dialog = new Dialog(mContext, R.style.dialog_bg_style);
        ProgressBar progressDialog = dialogView.findViewById(R.id.progressbar);
        TextView contentView = dialogView.findViewById(com.adxyz11.xyzapp.R.id.tv_tip);
        // The tip is built from HTML font tags so that Html.fromHtml can colour the middle part
        // differently from the text around it.
        String tip =
                "<font color=\"#FF555555\">恭喜你即将获得</font>"+
                "<font color=\"#FFFF3535\">88</font>"+
                "<font color=\"#FF555555\">福利币啦！</font>";
        contentView.setText(Html.fromHtml(tip));
        // The cast truncates toward zero, so 62.5 puts the bar at 62 while the label below reads
        // "62.5%".
        progressDialog.setProgress((int) precent);
        scoreView.setText(precent+"%");
        //设置dialog的参数
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(false);
        //重要，获取窗体对象，设置dialog宽高
        final WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.height = BaseAppUtil.dip2px(mContext, 327.0f);
        params.width = BaseAppUtil.dip2px(mContext,280.0f);
        //显示dialog
        dialog.show();
        // Storing 1 under this key right after show() makes the later check in showProgress skip
        // this dialog on every following load below 100 percent.
        SP.putInt("newuserbiggift",1).commit();
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Sends the tapped task's id, wrapped in a GetScoreBean, to getGiftTaskScore.
     */
    private void claimScore(String taskId) {


        GetScoreBean getScoreBean = new GetScoreBean(taskId);



        String json = GsonUtil.getGson().toJson(getScoreBean);
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(json);
        HttpCallbackDecode<BigGift_bounsResultBean> callback = new HttpCallbackDecode<BigGift_bounsResultBean>(
                mContext,httpParamsBuild.getAuthkey(), true) {


            @Override
            public void onDataSuccess(BigGift_bounsResultBean data, String code, String msg) {
                super.onDataSuccess(data, code, msg);
                String result = "领取128奖励:"+String.valueOf(data);
                AddMobClickUtill.reportBigGiftClick();
                // A null payload only reports the click event; no reload runs and no dialog opens.
                if (data != null){
                    // The reload starts before the dialog, so the score, count and lists refresh
                    // behind it.
                    loadGiftDetail();
                    // An upPercent of 0 gets the plain points dialog; any other value gets the
                    // dialog that also shows the progress increase.
                    if (data.getUpPercent() == 0){
                        showScoreDialog(data);
                    }else {
                        showScoreProgressDialog(data);
                    }
                }

            }

            @Override
            public void onFailure(String errCode, String msg) {
                String tag = NewUserBigGiftActivity.this.TAG;
                String log = errCode+" "+msg;
                T.show(NewUserBigGiftActivity.this.mContext,msg);
            }

            @Override
            public void onDataSuccess(BigGift_bounsResultBean data) {}
        };


        callback.setShowTs(false);
        callback.setLoadingCancel(false);
        callback.setShowLoading(true);



        RxVolley.post(AppApi.getUrl("freshman/getGiftTaskScore"), httpParamsBuild.getHttpParams(), callback);

    }

    private void showProgress(BigGiftResultBean data) {
        // The float percent is truncated for the bar, while the text shows the full value, e.g.
        // 62.5 gives a bar at 62 and the text "62.5%".
        progressBar.setProgress((int) data.getPercent());
        progressText.setText(data.getPercent()+"%");
        // The label can only be moved once the bar holds the new progress, because
        // updateProgressMargin reads it back.
        updateProgressMargin();
        // showProgress runs on every detail load below 100 percent, so without this cancel several
        // timers would write to timeText at once.
        if (countDownTimer != null){
            countDownTimer.cancel();
        }
        // remainTime is taken as seconds and converted to milliseconds in long arithmetic, e.g.
        // 3725 gives 3,725,000; the tick interval is one second.
        countDownTimer = new CountDownTimer(data.getRemainTime()*1000L,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Worked example: 3,725,000 ms gives hour 1, minute (3,725,000 − 3,600,000) /
                // 60,000 = 2, and second 5,000 / 1000 = 5, shown as "1:2:5" with no zero padding.
                long hour = millisUntilFinished / (1000 * 60 * 60);
                long minute = (millisUntilFinished - hour * (1000 * 60 * 60)) / (1000 * 60);
                long second = (millisUntilFinished - hour * (1000 * 60 * 60)-minute*(1000*60)) / 1000;
                timeText.setText("结束倒计时："+hour+":"+minute+":"+second);
            }

            @Override
            public void onFinish() {
                countDownTimer.cancel();
                // When the time runs out, the text is set to an all-zero time.
                timeText.setText("结束倒计时：00:00:00");
            }
        };
        countDownTimer.start();
        // The open-gift dialog is shown only when the stored flag reads 0; showOpenGiftDialog
        // writes 1 there.
        int tag = SP.getInt("newuserbiggift");
        String flag = "存储的标记："+tag;
        if (tag == 0){
            showOpenGiftDialog(data.getPercent());
        }
    }

    private void showScoreDialog(BigGift_bounsResultBean bean) {
        //获取视图
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.newuser_score_dialog, null);
        //初始化控件
        ImageView closeButton = dialogView.findViewById(R.id.iv_close);
        TextView okButton = dialogView.findViewById(R.id.tv_ok);
        // This dialog puts its text in tv_content, not in tv_score as the progress variant does.
        TextView scoreView = dialogView.findViewById(R.id.tv_content);
        scoreView.setText("恭喜获得"+bean.getScore()+"积分");
        //初始化dialog
        final Dialog dialog = new Dialog(mContext, R.style.dialog_bg_style);
        //设置dialog的参数
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(false);
        //重要，获取窗体对象，设置dialog宽高
        final WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // This is the shortest of the three dialogs, at 185dp high and 280dp wide.
        params.height = BaseAppUtil.dip2px(mContext, 185.0f);
        params.width = BaseAppUtil.dip2px(mContext,280.0f);
        //显示dialog
        dialog.show();
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

}
