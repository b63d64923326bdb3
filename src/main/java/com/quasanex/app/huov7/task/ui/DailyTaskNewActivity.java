/*
 * Builds the daily task page in code under the title-page base. A vertical column holds two
 * tappable rows. One opens the sign-in tip with its 去签到 button, and the other opens the tip about
 * ways to earn score.
 */
package com.quasanex.app.huov7.task.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.task.view.SignTipDialogUtil;
import com.quasanex.app.huov7.util.GetScoreWayTipDialogUtil;

import com.quasanex.app.huov7.ui.TitlePageActivity;

/**
 * 每日任务: the smallest screen its launch implies (title bar and back), with the sign-in task
 * (SignTipDialogUtil, 去签到) and the ways to earn score (GetScoreWayTipDialogUtil).
 */
public class DailyTaskNewActivity extends TitlePageActivity {

    public static void start(Context context, boolean isFromH5) {
        Intent intent = new Intent(context, DailyTaskNewActivity.class);
        intent.putExtra("isFromH5", isFromH5);
        context.startActivity(intent);
    }

    @Override
    protected String pageTitle() {
        return "每日任务";
    }

    @Override
    protected void onPageCreated() {
        // The column is added as the page body, and both rows are added to it below.
        LinearLayout rows = addPageView(new LinearLayout(this));
        rows.setOrientation(LinearLayout.VERTICAL);
        TextView sign = new TextView(this), way = new TextView(this);
        sign.setId(R.id.tv_sign_task);
        sign.setText("每日签到");
        // A null text keeps the tip's layout text, and true shows the 去签到 button, which opens the
        // sign-in page.
        sign.setOnClickListener(v -> new SignTipDialogUtil().show(this, null, true));
        way.setId(R.id.tv_score_way);
        way.setText("积分获取方式");
        way.setOnClickListener(v -> new GetScoreWayTipDialogUtil().show(this));
        rows.addView(sign);
        rows.addView(way);
    }
}
