/*
 * Shows a full-screen dialog listing achievement reset records loaded from the task server. show
 * inflates the layout, sizes the window, shows the dialog, and wires the close actions. It then
 * builds the list with a refresh helper that gets this object as its AdvRefreshListener.
 * getPageData forwards to loadRecords, which posts the request and gives the result to the helper
 * as a single page. dismiss closes the dialog and drops it and the binding; show calls dismiss
 * first, so one instance holds one dialog at a time.
 */
package com.quasanex.app.huov7.task.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.comment.adapter.EmptyProvider;
import com.quasanex.app.huov7.comment.model.EmptyBean;
import com.quasanex.app.huov7.databinding.LayoutAchievementResetRecordDialogBinding;
import com.quasanex.app.huov7.honor_vip.model.LastIdRequestBean;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.task.model.AchievementResetRecordBean;
import com.quasanex.app.huov7.task.model.AchievementResetRecordResultBean;
import com.quasanex.app.huov7.task.provider.AchievementResetRecordBeanProvider;
import com.quasanex.app.huov7.util.CommonUtil;
import com.quasanex.app.huov7.util.PhoneUtil;
import com.quasanex.app.huov7.util.RecyclerViewNoAnimator;
import com.quasanex.app.huov7.view.MyLinearLayoutManager;
import com.quasanex.hlrefresh.AdvRefreshListener;
import com.quasanex.hlrefresh.BaseRefreshLayout;
import com.quasanex.hlrefresh.MVCSwipeRefreshHelper;
import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.log.L;
import com.game.sdk.util.GsonUtil;
import com.kymjs.rxvolley.RxVolley;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * AchievementResetRecordDialogUtil
 * 成就重置记录弹窗工具类
 *
 */
public class AchievementResetRecordDialogUtil implements AdvRefreshListener {
    //上下文
    private Context context;
    //弹窗
    private Dialog dialog;
    //布局文件
    private LayoutAchievementResetRecordDialogBinding binding;
    //列表刷新
    private SwipeRefreshLayout swipeRefresh;
    //recyclerview
    private RecyclerView recyclerView;
    //刷新辅助类
    private BaseRefreshLayout refreshHelper;
    //适配器
    private MultiTypeAdapter adapter;
    //记录列表
    private List<AchievementResetRecordBean> recordList = new ArrayList<>();
    //适配器绑定数据
    private Items items = new Items();

    /**
     * 展示弹窗
     *
     * @param context 上下文
     */
    public void show(Context context) {
        // Calling dismiss first closes any dialog from an earlier show, so repeated calls do not
        // stack dialogs.
        dismiss();
        this.context = context;
        binding = LayoutAchievementResetRecordDialogBinding.inflate(LayoutInflater.from(context));
        dialog = new Dialog(context, R.style.dialog_bg_style_status_bar);
        dialog.setContentView(binding.getRoot());
        Window window = dialog.getWindow();
        // Match-parent width and height make the dialog window fill the screen.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);

        int navBarHeight = PhoneUtil.getNavigationBarHeight(this.context); //导航栏高度
        boolean isNavigateBtnExist = PhoneUtil.hasNavigationBar(this.context);//判断是否有下方导航栏
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) binding.layoutContent.getLayoutParams();  //取控件设置layout的高度
        // Without a navigation bar no margin is added, so the content keeps its layout's own
        // bottom margin.
        if (isNavigateBtnExist == true) {
            param.bottomMargin = navBarHeight;  //控件底部边界增加导航栏高度的距离
        }

        // Touches outside the window do not cancel it. Instead, the viewOutside view closes the
        // dialog when clicked.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        //关闭弹窗
        binding.btnClose.setOnClickListener(view -> {
            dismiss();
        });

        //空白处关闭弹窗
        binding.viewOutside.setOnClickListener(view -> {
            dismiss();
        });

        //记录列表初始化
        swipeRefresh = binding.swrefresh;
        recyclerView = binding.recyclerView;

        //记录列表
        refreshHelper = new MVCSwipeRefreshHelper(swipeRefresh);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(context));
        recyclerView.setItemAnimator(new RecyclerViewNoAnimator());
        adapter = new MultiTypeAdapter(items);
        adapter.register(AchievementResetRecordBean.class, new AchievementResetRecordBeanProvider(context));
        adapter.register(EmptyBean.class, new EmptyProvider(null));
        refreshHelper.setAdapter(adapter);
        refreshHelper.setAdvRefreshListener(this);
        // The adapter and listener are set before refresh is called.
        refreshHelper.refresh();
    }


    /**
     * 加载重置记录
     *
     * @param page 页数
     */
    private void loadRecords(final int page) {
        // The request bean is sent as built here. The page number is never written into it and is
        // used only when showing the empty view.
        LastIdRequestBean requestBean = new LastIdRequestBean();
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(requestBean));
        HttpCallbackDecode<AchievementResetRecordResultBean> callback = new HttpCallbackDecode<AchievementResetRecordResultBean>(context, httpParamsBuild.getAuthkey()) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onDataSuccess(AchievementResetRecordResultBean data) {
                if (data != null) {
                    L.log("", "=====>  " + "获取重置记录成功");
                    if (data.getList().size() > 0) {
                        // A non-empty list is passed with a page count of 1, so the helper treats
                        // the records as one page.
                        refreshHelper.resultLoadData(items, data.getList(), 1);
                    } else {
                        L.log("", "=====>  " + "获取重置记录列表为空");
                        CommonUtil.showEmptyView(page, items, "暂无重置记录", R.color.white, refreshHelper);
                    }
                } else {
                    // With null data, only page 1 shows the empty view, and a later page leaves
                    // the list as it is.
                    if (page == 1) {
                        L.log("", "=====>  " + "获取重置记录列表为空");
                        CommonUtil.showEmptyView(page, items, "暂无重置记录", R.color.white, refreshHelper);
                    }
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                L.log("", "=====>  " + "获取重置记录失败");
                // On failure the helper receives null for both the data and the page count.
                refreshHelper.resultLoadData(items, null, null);
            }
        };

        callback.setShowTs(false);
        callback.setLoadingCancel(false);
        callback.setShowLoading(false);
        // The URL is built with getTaskUrl, not the getUrl used by the score record endpoints.
        String url = AppApi.getTaskUrl("task/growTaskResetList");
        RxVolley.post(url, httpParamsBuild.getHttpParams(), callback);
    }


    /**
     * 弹窗销毁方法
     */
    public void dismiss() {
        // Thanks to the null check, calling dismiss with no open dialog does nothing. The list
        // fields keep their values until the next show replaces them.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
            binding = null;
        }
    }


    @Override
    public void getPageData(int page) {
        // This is the AdvRefreshListener callback, and the page passes through to loadRecords
        // unchanged.
        loadRecords(page);
    }
}
