/*
 * Shows a notice image and turns its tap into one of four targets. openTarget is static and
 * package-visible, so the ad image and banner providers route their taps through the same rules.
 * openTarget drops empty targets and puts login-only ones behind AuthLoginUtil, then open picks
 * the screen by the type string.
 */
package com.quasanex.app.huov7.provider;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.game.sdk.domain.BaseRequestBean;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.util.GsonUtil;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.model.HuodongNoticeBean;
import com.quasanex.app.huov7.model.MetricGameDetailParam;
import com.quasanex.app.huov7.ui.GameDetailActivity;
import com.quasanex.app.huov7.ui.HuodongWebActivity;
import com.quasanex.app.huov7.util.AuthLoginUtil;

import me.drakeet.multitype.ItemViewProvider;

/**
 * The holiday notice image of a feed; a tap opens its target like the feed's popups do
 * (1 URL, 2 server page, 3 screen by class name, 4 game detail), after login when it requires one.
 */
public class HolidayNoticeProvider extends ItemViewProvider<HuodongNoticeBean, HolidayNoticeProvider.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_holiday_notice, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HuodongNoticeBean bean) {
        Glide.with(holder.ivNotice).load(bean.getImage()).into(holder.ivNotice);
        holder.ivNotice.setOnClickListener(v -> openTarget(v.getContext(), bean.getLogin_require(),
                bean.getTarget_url_type(), bean.getTarget_url(), String.valueOf(bean.getId())));
    }

    /** Opens a notice or banner target; login_require 2 asks for login first. */
    static void openTarget(Context context, int loginRequire, String type, String target, String id) {
        // A null or empty target opens nothing, whatever the type.
        if (TextUtils.isEmpty(target)) {
            return;
        }
        // Only 2 requires login; any other value opens directly and passes needLogin false.
        if (loginRequire == 2) {
            AuthLoginUtil.getInstance().checkLogin(context, new AuthLoginUtil.OnLoginListener() {
                @Override
                public void onLoginSuccess() {
                    open(context, true, type, target, id);
                }

                @Override
                public void onLoginFailed(String msg) {
                    // If the check fails, the login screen starts and the target is not opened, so
                    // the user taps again after logging in.
                    AuthLoginUtil.getInstance().login(context, false);
                }
            });
        } else {
            open(context, false, type, target, id);
        }
    }

    private static void open(Context context, boolean needLogin, String type, String target, String id) {
        if ("1".equals(type) || "2".equals(type)) {
            // Type 1 uses the target as a full URL; type 2 treats it as a path and builds the URL
            // with AppApi.getUrl.
            String url = "1".equals(type) ? target : AppApi.getUrl(target);
            HttpParamsBuild params = new HttpParamsBuild(GsonUtil.getGson().toJson(new BaseRequestBean()));
            // The common request parameters, built from an empty BaseRequestBean, go to the page
            // as a query string. The third argument is true only for type 1.
            HuodongWebActivity.start(context, needLogin, "1".equals(type), url, params.getHttpParams().getUrlParams().toString(), id);
        } else if ("3".equals(type)) {
            Intent intent = new Intent();
            // setClassName with a context resolves the name inside this app's package, so type 3
            // opens only the app's own screens.
            intent.setClassName(context, target);
            context.startActivity(intent);
        } else if ("4".equals(type)) {
            // For type 4 the target string is the game id. Any other type is ignored.
            GameDetailActivity.start(context, new MetricGameDetailParam().buildGameId(target));
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivNotice;

        ViewHolder(View itemView) {
            super(itemView);
            ivNotice = itemView.findViewById(R.id.iv_notice);
        }
    }
}
