/*
 * Shows a row of topic banners, each sized from the screen width and loaded from its image URL.
 * Tapping a banner does not open it directly: openTopicIfOnline first asks the server, through the
 * specialTopic/checkMainTopic call, whether the topic is still online. A reported status of 1
 * records a click labelled with the source and 1-based slot, then opens SpecialActivitiesActivity.
 * Any other status, and any request failure, shows a toast and posts MainPageUpdateEvent(true) on
 * the default EventBus.
 */
package com.quasanex.app.huov7.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.BaseAppUtil;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.model.MainPageUpdateEvent;
import com.quasanex.app.huov7.model.SpecialActivitesGameBean;
import com.quasanex.app.huov7.model.SpecialIsOnlineStatusBean;
import com.quasanex.app.huov7.ui.SpecialActivitiesActivity;
import com.quasanex.app.huov7.util.AddMobClickUtill;
import com.quasanex.rxvolley.HttpJsonCallBackDialog;
import com.quasanex.rxvolley.NetRequest;
import com.game.sdk.log.L;
import com.game.sdk.log.T;
import com.kymjs.rxvolley.client.HttpParams;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainActivitesAdapter extends RecyclerView.Adapter<MainActivitesAdapter.ViewHolder>{

    List<SpecialActivitesGameBean> activities;
    /**
     * Used as the prefix of the click label and passed on to SpecialActivitiesActivity.
     */
    String source;
    public MainActivitesAdapter(List<SpecialActivitesGameBean> activities, String source){
        this.activities = activities;
        this.source = source;
    }
    @Override
    public int getItemCount() {
        return activities.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        Context context = holder.itemView.getContext();
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        int screenWidth = BaseAppUtil.getDeviceWidth(context);
        int padding = BaseAppUtil.dip2px(context, 85);
        // The width is the device width minus dip2px(85); for example, 1080 and 255 give an 825 px
        // banner.
        layoutParams.width = screenWidth - padding;

        // The params object was changed in place, so it is set back to make the new width take
        // effect.
        holder.itemView.setLayoutParams(layoutParams);
        Glide.with(holder.itemView.getContext())
                .load(activities.get(position).getImage())
                .into(holder.cover);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adding 1 to position makes slot numbers 1-based in the click label.
                openTopicIfOnline(holder.itemView.getContext(),
                        activities.get(position).getMainTopicId()+"",
                        activities.get(position).getBackgroundColor()+"",
                        activities.get(position).getImage()+"",
                        position + 1);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_activites_layout_new, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    private void openTopicIfOnline(Context context, String topicId, String backgroundColor, String image, int position){
        HttpParams httpParams = AppApi.getCommonHttpParams("specialTopic/checkMainTopic");
        httpParams.put("id", topicId);
        NetRequest net = NetRequest.request(MainActivitesAdapter.this);
        net.setParams(httpParams);
        net.execute(AppApi.getUrl("specialTopic/checkMainTopic"), new HttpJsonCallBackDialog<SpecialIsOnlineStatusBean>() {
            @Override
            public void onDataSuccess(SpecialIsOnlineStatusBean data) {
                L.log("新专题下线检测："+data.toString());
                // For example, source "home" and position 2 give the label "home_2号位". That label
                // is used both for the report and for the opened activity.
                if(data.getData().getStatus() == 1){
                    String representation = source + "_" + position + "号位";
                    AddMobClickUtill.reportCustomThemeClick(representation);
                    SpecialActivitiesActivity.start(context, topicId, backgroundColor, image, source,
                            representation);
                }
                else{
                    T.show(context, "此专题已删除，系统将自动刷新首页");
                    EventBus.getDefault().post(new MainPageUpdateEvent(true));
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String resultData) {
                T.show(context, "此专题已删除，系统将自动刷新首页");
                EventBus.getDefault().post(new MainPageUpdateEvent(true));
            }
        });
    }
    /**
     * Looks up the banner ImageView directly with findViewById rather than through ButterKnife.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        ImageView cover;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_game_cover);
        }
    }
}
