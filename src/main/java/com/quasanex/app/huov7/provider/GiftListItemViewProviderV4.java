/*
 * Shows one gift and runs its claim. A tap on an unclaimed gift checks login, posts the gift and
 * game ids to the claim path, stores the returned code and remaining count back into the bean,
 * copies the code, then refreshes the whole adapter so the row rebinds as claimed. A gift that
 * already has a code is only copied. Subclasses change the endpoint by overriding claimPath and
 * keep the rest of the flow.
 */
package com.quasanex.app.huov7.provider;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.log.T;
import com.game.sdk.util.GsonUtil;
import com.kymjs.rxvolley.RxVolley;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.model.GiftListItemNewBean;
import com.quasanex.app.huov7.util.AuthLoginUtil;

import java.util.HashMap;
import java.util.Map;

import me.drakeet.multitype.ItemViewProvider;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * A gift of a game's gift list: name, content and what is left; 领取 (after the login check)
 * claims it and shows the code, copied to the clipboard; a claimed gift shows 复制.
 */
public class GiftListItemViewProviderV4 extends ItemViewProvider<GiftListItemNewBean, GiftListItemViewProviderV4.ViewHolder> {
    /**
     * The shared list adapter, refreshed after a claim so the button text is recomputed from the
     * updated bean.
     */
    protected final MultiTypeAdapter adapter;
    /**
     * Sent with every claim, alongside the gift id.
     */
    protected final String gameId;

    public GiftListItemViewProviderV4(MultiTypeAdapter adapter, String gameId) {
        this.adapter = adapter;
        this.gameId = gameId;
    }

    /** the claim path of this list */
    protected String claimPath() {
        return "gameGift/get";
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_gift_list, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull GiftListItemNewBean bean) {
        Context context = holder.itemView.getContext();
        holder.tvName.setText(bean.getGiftName());
        holder.tvContent.setText(bean.getContent());
        holder.tvRemain.setText("剩余" + bean.getRemain());
        // A gift counts as claimed only when its code is non-null and non-empty. The click handler
        // captures this value, so it stays fixed until the row is bound again.
        boolean claimed = bean.getGiftCode() != null && !bean.getGiftCode().isEmpty();
        holder.tvGet.setText(claimed ? "复制" : "领取");
        holder.tvGet.setOnClickListener(v -> {
            if (claimed) {
                copy(context, bean.getGiftCode());
                return;
            }
            AuthLoginUtil.getInstance().checkLogin(context, new AuthLoginUtil.OnLoginListener() {
                @Override
                public void onLoginSuccess() {
                    claim(context, bean);
                }

                @Override
                public void onLoginFailed(String msg) {
                    // When the login check fails, the login flow opens instead of the claim, and
                    // the user taps 领取 again afterwards.
                    AuthLoginUtil.getInstance().login(context, false);
                }
            });
        });
    }

    private void claim(Context context, GiftListItemNewBean bean) {
        Map<String, Object> body = new HashMap<>();
        body.put("giftId", bean.getGiftId());
        body.put("gameId", gameId);
        // The body is serialised to JSON, e.g. {"giftId":…,"gameId":…}, and HttpParamsBuild wraps
        // it; its auth key is handed to the decoding callback.
        HttpParamsBuild build = new HttpParamsBuild(GsonUtil.getGson().toJson(body));
        RxVolley.post(AppApi.getUrl(claimPath()), build.getHttpParams(), new HttpCallbackDecode<GiftListItemNewBean>(context, build.getAuthkey()) {
            @Override
            public void onDataSuccess(GiftListItemNewBean data) {
                // The bean is updated in place only when data comes back, but the adapter is
                // refreshed either way.
                if (data != null) {
                    bean.setGiftCode(data.getGiftCode());
                    bean.setRemain(data.getRemain());
                    copy(context, data.getGiftCode());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String code, String msg) {
                // On failure the server's message is shown and the bean stays unclaimed.
                T.show(context, msg);
            }
        });
    }

    /**
     * Puts the code on the primary clip under the label "gift" and confirms it with a toast that
     * quotes the code.
     */
    private static void copy(Context context, String code) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("gift", code));
        T.show(context, "礼包码 " + code + " 已复制");
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvContent;
        final TextView tvRemain;
        final TextView tvGet;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_gift_name);
            tvContent = itemView.findViewById(R.id.tv_gift_content);
            tvRemain = itemView.findViewById(R.id.tv_gift_remain);
            tvGet = itemView.findViewById(R.id.tv_get);
        }
    }
}
