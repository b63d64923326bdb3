/*
 * Shows one favorited goods entry in a multitype RecyclerView list, and lets the user open it or
 * cancel the favorite. onCreateViewHolder inflates the row and binds its views; onBindViewHolder
 * fills them from a GoodsBean and installs two click listeners. A row tap first loads the first
 * image as a bitmap to learn whether it is taller than wide, then opens the detail screen with
 * that flag. A tap on the cancel view posts a request through cancelFavorite, and a reply of "200"
 * refreshes the shared refresh layout so the list reloads.
 */
package com.quasanex.app.huov7.shop.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.shop.model.AccountOperationFavorRequestBean;
import com.quasanex.app.huov7.shop.model.GoodsBean;
import com.quasanex.app.huov7.shop.model.ResultBean;
import com.quasanex.app.huov7.shop.ui.GoodsDetailNewActivity;
import com.quasanex.app.huov7.util.CommonUtil;
import com.quasanex.app.huov7.util.GlideUtils;
import com.quasanex.hlrefresh.BaseRefreshLayout;
import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.util.GsonUtil;
import com.kymjs.rxvolley.RxVolley;
import com.liang530.log.T;
import com.liang530.views.imageview.roundedimageview.RoundedImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import me.drakeet.multitype.ItemViewProvider;

public class FavoriteGoodsListProvider extends ItemViewProvider<GoodsBean, FavoriteGoodsListProvider.ViewHolder> {

    /**
     * Refresh layout of the hosting screen. It may be null, and then a successful cancel reloads
     * nothing.
     */
    private BaseRefreshLayout refreshLayout;

    public FavoriteGoodsListProvider(Context context, BaseRefreshLayout mRlRefresh) {
        refreshLayout = mRlRefresh;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.favorite_goods_list_item_layout,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final GoodsBean bean) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows whose bean has no images do nothing on tap. Taps for which
                // CommonUtil.isFastClick returns true are ignored as well.
                if (!CommonUtil.isFastClick() && bean.getImage() != null && bean.getImage().size() != 0){

                    RequestBuilder<Bitmap> requestBuilder = Glide.with(holder.itemView.getContext()).asBitmap();
                    requestBuilder.load(bean.getImage().get(0));
                    // The detail screen is opened only from onResourceReady, so navigation waits
                    // for the bitmap, and a tap whose image never loads opens nothing.
                    requestBuilder.into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // This code only ever sets the flag to true, never clears it. For
                            // example, a 600x800 bitmap sets it, while 800x600 or a square image
                            // leaves it unchanged.
                            if (resource.getHeight() > resource.getWidth()){
                                bean.setVerticalImage(true);
                            }
                            GoodsDetailNewActivity.start(holder.itemView.getContext(), bean.getAccount_deal_id(), bean.isVerticalImage());
                        }
                    });
                }
            }
        });
        List<String> imgs = bean.getImage();
        if (imgs != null && imgs.size() > 0) {
            GlideUtils.loadSized(holder.iv_icon, imgs.get(0), R.mipmap.default_icon_1,Integer.MIN_VALUE,Integer.MIN_VALUE);
        } else {
            GlideUtils.loadPlaceholderRes(holder.iv_icon, "", R.mipmap.default_icon_1);
        }
        holder.tv_game_name.setText(bean.getGamename());
        //设置字尾或区服信息
        if (TextUtils.isEmpty(bean.getGameNameSuffix())){
            // Both branches set visibility because a recycled holder keeps the state of the item
            // it showed before.
            holder.tv_game_sub_name.setVisibility(View.GONE);
        } else{
            holder.tv_game_sub_name.setVisibility(View.VISIBLE);
            holder.tv_game_sub_name.setText(bean.getGameNameSuffix());
        }



        holder.tv_sell_title.setText(bean.getTitle());
        holder.tv_price.setText(bean.getTotal_price());
        // update_time is in seconds, and multiplying by the long 1000L gives milliseconds as a
        // long. The result uses the default time zone and is wrapped in parentheses.
        String datestr = new SimpleDateFormat("yyyy-MM-dd HH:mm").
                format(new Date(bean.getUpdate_time()*1000L));
        holder.tv_date.setText("("+datestr+")");

        holder.tv_cancle_favorite.setVisibility(View.VISIBLE);
        holder.tv_cancle_favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelFavorite(v.getContext(), bean.getAccount_deal_id());
            }
        });
    }

    /**
     * Posts an asynchronous cancel request for the given deal id and returns at once. The bean is
     * serialized with Gson into the request parameters. The callback is built with that same
     * HttpParamsBuild's auth key. Only status "200" counts as success; any other status, and any
     * transport failure, shows the failure message.
     */
    public void cancelFavorite(final Context context, int id) {
        AccountOperationFavorRequestBean bean = new AccountOperationFavorRequestBean();
        // Sent as a decimal string, e.g. 57 becomes "57".
        bean.setId(""+id);
        bean.setOperation("2");
        bean.setType(1);
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(bean));

        HttpCallbackDecode<ResultBean> callback = new HttpCallbackDecode<ResultBean>(context,
                httpParamsBuild.getAuthkey()) {

            @Override
            public void onDataSuccess(ResultBean data, String s, String message) {
                if ("200".equals(s)) {
                    T.show(context, "已取消收藏");
                    if (null != refreshLayout) {
                        refreshLayout.refresh();
                    }
                } else {
                    T.show(context, "取消收藏失败");
                }
            }

            @Override
            public void onFailure(String error, String msg) {
                T.show(context, "取消收藏失败");
            }

            @Override
            public void onDataSuccess(ResultBean data) {

            }
        };
        callback.setShowTs(true);
        callback.setLoadingCancel(false);
        callback.setShowLoading(false);

        RxVolley.post(AppApi.getUrl("deal/account/operation_collect"), httpParamsBuild.getHttpParams(), callback);
    }

    /**
     * Row holder. The ButterKnife.bind call in its constructor fills the annotated fields through
     * FavoriteGoodsListProvider$ViewHolder_ViewBinding.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_cancle_favorite)
        TextView tv_cancle_favorite;
        @BindView(R.id.iv_icon)
        RoundedImageView iv_icon;
        @BindView(R.id.tv_sell_title)
        TextView tv_sell_title;
        @BindView(com.adxyz11.xyzapp.R.id.tv_game_name)
        TextView tv_game_name;
        @BindView(com.adxyz11.xyzapp.R.id.tv_game_sub_name)
        TextView tv_game_sub_name;
        @BindView(com.adxyz11.xyzapp.R.id.tv_price)
        TextView tv_price;
        @BindView(R.id.tv_date)
        TextView tv_date;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
