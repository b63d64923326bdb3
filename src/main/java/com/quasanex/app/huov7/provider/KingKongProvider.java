/*
 * Supplies the home-list item that shows the shortcut row. Each bind rebuilds a shared list in a
 * fixed order from local entries, server entries and page switches, hands it to a new
 * KingKongAdapter, and then wires the inner horizontal RecyclerView. The inner ViewHolder reads
 * the provider's items and adapter fields, so onBindViewHolder must fill both before calling
 * bindCount. The indicator appears only when there are more than five cells, and the first bind of
 * each holder plays a scroll hint.
 */
package com.quasanex.app.huov7.provider;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.model.AppModuleConfig;
import com.quasanex.app.huov7.model.KingKongBean;
import com.quasanex.app.huov7.model.MainKingKongResultBean;
import com.quasanex.app.huov7.view.HIndicators;
import com.quasanex.app.huov7.view.Home_MyRecyclerView;
import com.quasanex.app.huov7.view.SmoothScrollLayoutManager;
import com.game.sdk.SdkConstant;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewProvider;

public class KingKongProvider extends ItemViewProvider<MainKingKongResultBean, KingKongProvider.ViewHolder> {


    /**
     * Replaced on every bind and read by ViewHolder.bindCount, so it must be assigned before that
     * call.
     */
    KingKongAdapter adapter;

    /**
     * One list is reused across binds and passed by reference to each adapter, so adapters built
     * on earlier binds also see the refilled contents.
     */
    List<KingKongBean> items = new ArrayList<>();
    @NonNull
    @Override
    protected KingKongProvider.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new KingKongProvider.ViewHolder(inflater.inflate(R.layout.kingkongprovider,parent,false));
    }

    @Override
    protected void onBindViewHolder(@NonNull KingKongProvider.ViewHolder holder, @NonNull MainKingKongResultBean item) {
        // Clearing first keeps entries from earlier binds from piling up. With the new-user flag
        // on, two server entries and every page shown, the order is 新人福利, 送648, the two server
        // entries, 任务赚金, 省钱卡, 领券中心, 会员福利, 积分夺宝, 游戏视频: ten cells.
        items.clear();
        String adapterLog = "金刚区适配器: "+item.toString();
        String newUserLog = "金刚区新人福利02: "+SdkConstant.isNewUserAddKingkong;
        if (SdkConstant.isNewUserAddKingkong) {
            KingKongBean bean1 = new KingKongBean();
            bean1.setIcon_local(R.mipmap.newuser_icon);
            bean1.setTitle("新人福利");
            items.add(bean1);
        }
        KingKongBean bean2 = new KingKongBean();
        bean2.setIcon_local(R.mipmap.main_gift_bag_icon);
        bean2.setTitle("送648");
        items.add(bean2);
        // Server entries are copied into new beans with only icon, title, id and url, so the
        // adapter loads their icon by URL when it is non-empty and their taps go to openWebPage;
        // an element that is not a KingKongBean throws ClassCastException.
        if (item.getData() != null && item.getData().size()!=0) {
            for (int i = 0; i < item.getData().size(); i++) {
                KingKongBean bean = new KingKongBean();
                bean.setIcon(((KingKongBean) item.getData().get(i)).getIcon());
                bean.setTitle(((KingKongBean) item.getData().get(i)).getTitle());
                bean.setId(((KingKongBean) item.getData().get(i)).getId());
                bean.setUrl(((KingKongBean) item.getData().get(i)).getUrl());
                items.add(bean);
            }
        }
        // Each isNativePageHide check drops its entry when AppModuleConfig hides that page; only
        // 送648 and 领券中心 are added unconditionally, so the row holds at least two cells.
        if (!AppModuleConfig.instance().isNativePageHide(AppModuleConfig.ActionConfig.TASK_MAKE_MONEY)) {
            KingKongBean bean3 = new KingKongBean();
            bean3.setIcon_local(R.mipmap.main_mission_icon);
            bean3.setTitle("任务赚金");
            items.add(bean3);
        }
        if (!AppModuleConfig.instance().isNativePageHide(AppModuleConfig.ActionConfig.MONTH_CARD)) {
            KingKongBean bean4 = new KingKongBean();
            bean4.setIcon_local(R.mipmap.main_monthcard_gif_icon);
            bean4.setTitle("省钱卡");
            items.add(bean4);
        }
        KingKongBean bean5 = new KingKongBean();
        bean5.setIcon_local(R.mipmap.snatch_coupon_icon);
        bean5.setTitle("领券中心");
        items.add(bean5);
        if (!AppModuleConfig.instance().isNativePageHide(AppModuleConfig.ActionConfig.VIP_WELFARE)) {
            KingKongBean bean6 = new KingKongBean();
            bean6.setIcon_local(R.mipmap.main_vip_icon);
            bean6.setTitle("会员福利");
            items.add(bean6);
        }
        if (!AppModuleConfig.instance().isNativePageHide(AppModuleConfig.ActionConfig.SCORE_LUCK_BUY)) {
            KingKongBean bean7 = new KingKongBean();
            bean7.setIcon_local(R.mipmap.main_snatch_treasure_icon);
            bean7.setTitle("积分夺宝");
            items.add(bean7);
        }
        if (!AppModuleConfig.instance().isNativePageHide(AppModuleConfig.ActionConfig.GAME_VIDEO)) {
            KingKongBean bean8 = new KingKongBean();
            bean8.setIcon_local(R.mipmap.home_icon_video);
            bean8.setTitle("游戏视频");
            items.add(bean8);
        }
        adapter = new KingKongAdapter(holder.itemView.getContext(),items);

        holder.bindCount(items.size());
    }


    /**
     * Inner, non-static class so it can read the provider's adapter and items fields. firstLoad
     * limits the scroll hint to once per holder instance, not once per bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        Context context;
        Home_MyRecyclerView recyclerView;
        HIndicators indicator;
        boolean firstLoad = true;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            context = itemView.getContext();

            recyclerView = itemView.findViewById(R.id.rl_list);
            indicator = itemView.findViewById(R.id.hIndicator);
            // The horizontal layout manager is set once per holder; later binds only swap the
            // adapter.
            SmoothScrollLayoutManager layoutManager = new SmoothScrollLayoutManager(context);
            //设置为线性管理器
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
        }


        public void bindCount(int size){
            recyclerView.setAdapter(adapter);
            // Each cell is about a fifth of the screen wide, so more than five cells overflow the
            // row and get the indicator; five or fewer hide it.
            if (size>5){
                indicator.setVisibility(View.VISIBLE);
                indicator.bindRecyclerView(recyclerView);
            }else {
                indicator.setVisibility(View.GONE);
            }
            if (firstLoad){
                scrollHint();
            }
        }

        // Scrolls to the end and back once to hint that the list can be swiped
        public void scrollHint(){
            // A Handler created with no arguments posts to the current thread's Looper, the main
            // thread during binding. After 2000 ms the list scrolls to the last cell, then after
            // another 600 ms back to the first; items.size() is read when the runnable runs, not
            // when it is posted.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    recyclerView.smoothScrollToPosition(items.size()-1);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            recyclerView.smoothScrollToPosition(0);
                        }
                    },600);
                }
            },2000);
            // Cleared right after posting rather than after the scroll finishes, so a rebind
            // during the delay does not queue a second hint.
            firstLoad = false;
        }


    }
}
