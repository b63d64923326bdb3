/*
 * Shows the score card. The description counts the bean's score tasks, a tap on the card opens the
 * task hall, and the link opens the score mall. Unlike the other sections, it sets two different
 * listeners instead of calling onTap.
 */
package com.quasanex.app.huov7.welfarecenter.provider;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.quasanex.app.huov7.task.ui.ScoreMallNewActivity;
import com.quasanex.app.huov7.task.ui.TaskHallMainActivity;
import com.quasanex.app.huov7.welfarecenter.model.ScoreWelfareBean;

import me.drakeet.multitype.ItemViewProvider;

/**
 * The score section: the number of score tasks on offer; 积分商城 opens the score mall, the card
 * opens the task hall.
 */
public class ScoreWelfareProvider extends ItemViewProvider<ScoreWelfareBean, WelfareSectionHolder> {

    @NonNull
    @Override
    protected WelfareSectionHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return WelfareSectionHolder.create(inflater, parent, "积分福利", "积分商城", "");
    }

    @Override
    protected void onBindViewHolder(@NonNull WelfareSectionHolder holder, @NonNull ScoreWelfareBean bean) {
        // A null list counts as zero tasks, so the line then reads 共0个任务; otherwise the count is
        // the list's size.
        int tasks = bean.getScoreDataBeans() == null ? 0 : bean.getScoreDataBeans().size();
        holder.tvDesc.setText("做任务赚积分，共" + tasks + "个任务");
        holder.itemView.setOnClickListener(v -> TaskHallMainActivity.start(v.getContext()));
        holder.tvMore.setOnClickListener(v -> ScoreMallNewActivity.start(v.getContext()));
    }
}
