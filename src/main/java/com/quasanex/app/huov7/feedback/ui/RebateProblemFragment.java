/*
 * Shows eight rebate-problem rows and opens each row's help page in CommonProblemWebActivity,
 * built from SdkConstant.problemPrefixUrl plus a fanli page key. The binding is inflated lazily in
 * onCreateViewLazy, where the rows get this fragment as click listener, and cleared in
 * onDestroyViewLazy.
 */
package com.quasanex.app.huov7.feedback.ui;

import android.os.Bundle;
import android.view.View;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.AutoLazyFragment;
import com.quasanex.app.huov7.databinding.FragmentRebateProblemBinding;
import com.game.sdk.SdkConstant;

public class RebateProblemFragment extends AutoLazyFragment implements View.OnClickListener{

    /**
     * Non-null only between onCreateViewLazy and onDestroyViewLazy.
     */
    private FragmentRebateProblemBinding binding;

    /**
     * Must run after the binding is inflated, since it reads the row views from it.
     */
    private void bindClickListeners(){
        binding.llProblemOne.setOnClickListener(this);
        binding.llProblemTwo.setOnClickListener(this);
        binding.llProblemThree.setOnClickListener(this);
        binding.llProblemFour.setOnClickListener(this);
        binding.llProblemFive.setOnClickListener(this);
        binding.llProblemSix.setOnClickListener(this);
        binding.llProblemSeven.setOnClickListener(this);
        binding.llProblemEight.setOnClickListener(this);
    }

    public static RebateProblemFragment newInstance() {
        return new RebateProblemFragment();
    }


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // inflater and container are supplied by AutoLazyFragment when the lazy view is created.
        binding = FragmentRebateProblemBinding.inflate(inflater, container, false);
        setContentView(binding.getRoot());
        bindClickListeners();
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Dropping the binding releases view references once the view is gone.
        binding = null;
    }

    @Override
    public void onClick(View v) {
        // Row order and page numbers differ, e.g. row three opens fanli_07 and row seven fanli_03,
        // so changing a row means editing its own case; other views do nothing.
        switch (v.getId()){
            case R.id.ll_problem_one:
                CommonProblemWebActivity.start(context, SdkConstant.problemPrefixUrl+"fanli_01");
                break;
            case R.id.ll_problem_three:
                CommonProblemWebActivity.start(context, SdkConstant.problemPrefixUrl+"fanli_07");
                break;
            case R.id.ll_problem_two:
                CommonProblemWebActivity.start(context, SdkConstant.problemPrefixUrl+"fanli_02");
                break;
            case R.id.ll_problem_four:
                CommonProblemWebActivity.start(context, SdkConstant.problemPrefixUrl+"fanli_04");
                break;
            case R.id.ll_problem_five:
                CommonProblemWebActivity.start(context, SdkConstant.problemPrefixUrl+"fanli_05");
                break;
            case R.id.ll_problem_six:
                CommonProblemWebActivity.start(context, SdkConstant.problemPrefixUrl+"fanli_08");
                break;
            case R.id.ll_problem_seven:
                CommonProblemWebActivity.start(context, SdkConstant.problemPrefixUrl+"fanli_03");
                break;
            case R.id.ll_problem_eight:
                CommonProblemWebActivity.start(context, SdkConstant.problemPrefixUrl+"fanli_09");
                break;
        }
    }
}
