/*
 * Loads the VIP level web page and builds a plain-text table from VipRuleHelper, one line for each
 * level from 0 to 10. Each line pairs the score with the growth value for every task. The text
 * goes in a new TextView inserted at index 1 of the WebView's parent.
 */
package com.quasanex.app.huov7.vip.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.ImmerseActivity;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.vip.model.VipRuleHelper;
import com.quasanex.app.huov7.view.LollipopFixedWebView;

/**
 * 会员等级: the web page of the VIP levels, their growth system and rules (web/vip/levelDetail), over
 * the level rules of VipRuleHelper: per level the score rate and the score/growth of each task.
 */
public class VipLevelDetailWebActivity extends ImmerseActivity {
    TextView tv_titleName;
    LollipopFixedWebView webView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, VipLevelDetailWebActivity.class));
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_web);
        tv_titleName.setText("会员等级");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(AppApi.getUrl("web/vip/levelDetail"));
        StringBuilder rules = new StringBuilder();
        // Eleven lines, for levels 0 through 10 inclusive; level 0 is labelled 普通会员 and the others
        // VIP plus the number.
        for (int level = 0; level <= 10; level++) {
            // Each task is written as its name, then the score, a slash and the growth value; a
            // login score of 5 with growth 2 would read 登录5/2. The last line gets no trailing
            // newline.
            rules.append(level == 0 ? "普通会员" : "VIP" + level).append(" 积分").append(VipRuleHelper.getVipAdditionRate(level))
                    .append("：登录").append(VipRuleHelper.getLoginScore(level)).append('/').append(VipRuleHelper.getLoginExperience(level))
                    .append(" 分享").append(VipRuleHelper.getShareScore(level)).append('/').append(VipRuleHelper.getShareExperience(level))
                    .append(" 答题").append(VipRuleHelper.getAnswerScore(level)).append('/').append(VipRuleHelper.getAnswerExperience(level))
                    .append(" 首充").append(VipRuleHelper.getFirstChargeScore(level)).append('/').append(VipRuleHelper.getFirstChargeExperience(level))
                    .append(" 云购").append(VipRuleHelper.getCloudBuyScore(level)).append('/').append(VipRuleHelper.getCloudBuyExperience(level))
                    .append(" 充值100元").append(VipRuleHelper.getCharge100Score(level)).append('/').append(VipRuleHelper.getCharge100Experience(level))
                    .append(" 充值50元").append(VipRuleHelper.getCharge50Score(level)).append('/').append(VipRuleHelper.getCharge50Experience(level))
                    .append(level < 10 ? "\n" : "");
        }
        TextView tvRules = new TextView(this);
        // Gives the view a resource id so it can be looked up by id.
        tvRules.setId(R.id.tv_vip_rules);
        // Padding is in raw pixels, not dp.
        tvRules.setPadding(24, 12, 24, 12);
        // Puts a header line above the eleven level lines.
        tvRules.setText("积分/成长值\n" + rules);
        ((ViewGroup) webView.getParent()).addView(tvRules, 1);
    }

    /**
     * Closes the screen whatever view was clicked.
     */
    public void onClick(View view) {
        finish();
    }
}
