/*
 * Lists downloads that TasksManager reports as finished, with a placeholder row when there are
 * none. Rows for task models and for the placeholder are drawn by two providers registered on one
 * MultiTypeAdapter. refreshData rebuilds the tasks from TasksManager. It runs when the view is set
 * up, after a row is deleted, and on an UpdateDownloadDataEvent. An install-success event only
 * removes the matching task from the list shown. Events arrive on the main thread while the
 * fragment is registered with EventBus, from view creation until the view is destroyed.
 */
package com.quasanex.app.huov7.ui.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.AutoLazyFragment;
import com.quasanex.app.huov7.comment.adapter.EmptyProvider;
import com.quasanex.app.huov7.comment.model.EmptyBean;
import com.quasanex.app.huov7.down.TasksManager;
import com.quasanex.app.huov7.down.TasksManagerModel;
import com.quasanex.app.huov7.model.DownInstallSuccessEvent;
import com.quasanex.app.huov7.model.UpdateDownloadDataEvent;
import com.quasanex.app.huov7.provider.DownloadCompleteProvider;
import com.quasanex.app.huov7.view.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Desc: 下载完成
 */

public class DownloadCompleteFragment extends AutoLazyFragment {
    @BindView(R.id.rv_download_complete)
    RecyclerView rv_download_complete;

    /**
     * The adapter's backing list: either the finished tasks or exactly one EmptyBean, never both.
     */
    Items items = new Items();
    MultiTypeAdapter adapter;

    private DownloadCompleteProvider provider;

    // 下载完成tasks
    private List<TasksManagerModel> tasks = new ArrayList<>();

    private void initView() {
        rv_download_complete.setLayoutManager(new MyLinearLayoutManager(context));
        rv_download_complete.setNestedScrollingEnabled(false);
        adapter = new MultiTypeAdapter(items);
        // The delete listener is set on this provider, so deleting a row removes the task and
        // reloads the list.
        provider = new DownloadCompleteProvider(this);
        adapter.register(TasksManagerModel.class, provider);
        adapter.register(EmptyBean.class, new EmptyProvider(null));
        rv_download_complete.setAdapter(adapter);
        provider.setOnDeleteListener(new DownloadCompleteProvider.OnDeleteListener() {
            @Override
            public void onDelete(TasksManagerModel data) {
                TasksManager.getInstance().deleteTask(data);
                refreshData();
            }
        });
        refreshData();
    }

    public static DownloadCompleteFragment newInstance() {
        return new DownloadCompleteFragment();
    }
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_download_complete);
        // Registered before initView, so events sent while the list is set up are already
        // received.
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Unregisters only when registered, so an early view teardown does not call unregister
        // without a registration.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }

    }

    /**
     * 刷新界面中的数据信息 此方法为一般刷新数据用 注意此method中不会重启数据任务
     */
    public void refreshData() {
        // 获取任务列表
        if (rv_download_complete != null && rv_download_complete.isComputingLayout()) {
            String msg = TAG + " 更新下载中下载完成列表数据, rcy为准备好，返回";
            return;
        }

        String msg = TAG + " 更新下载中下载完成列表数据";
        tasks.clear();
        // Example: three tasks with statuses 104, -3 and 104 leave two rows.
        for(TasksManagerModel model : TasksManager.getInstance().getAllTasks()){
            // 104 为下载完成状态
            if(TasksManager.getInstance().getStatus(model.getTaskId()) == 104){
                tasks.add(model);
            }

        }
        items.clear();
        if (tasks.size()>0) {
            items.addAll(tasks);
        }else{
            EmptyBean emptyBean = new EmptyBean("暂无数据");
            // One placeholder row so the list is never empty.
            items.add(emptyBean);
        }

        adapter.notifyDataSetChanged();

    }

    /**
     * 应用安装成功事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownInstallSuccessEvent(final DownInstallSuccessEvent event){
        // Removes tasks whose id equals the installed task's id; an event with no model or no id
        // removes nothing.
        Iterator<TasksManagerModel> iterator = tasks.iterator();
        while (iterator.hasNext()) {
            TasksManagerModel tasksManagerModel1 = iterator.next();
            if (event.tasksManagerModel != null && event.tasksManagerModel.getTaskId() != null &&
                    event.tasksManagerModel.getTaskId().equals(tasksManagerModel1.getTaskId())){
                iterator.remove();
            }
        }
        items.clear();
        if (tasks.size()>0) {
            items.addAll(tasks);
        }else{
            EmptyBean emptyBean = new EmptyBean("暂无数据");
            items.add(emptyBean);
        }
        // Unlike refreshData, this does not check isComputingLayout first.
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateDownloadDataEvent(UpdateDownloadDataEvent event) {
        // Reloads from TasksManager, so any status change since the last refresh shows up.
        refreshData();
    }
}
