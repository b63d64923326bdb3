/*
 * Shows eight other-problem rows and opens each row's help page in CommonProblemWebActivity, built
 * from SdkConstant.problemPrefixUrl plus a page key. The view binding is inflated lazily in
 * onCreateViewLazy, where every row gets this fragment as its click listener, and is released in
 * onDestroyViewLazy.
 */
package com.quasanex.app.huov7.feedback.ui;

import android.os.Bundle;
import android.view.View;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.AutoLazyFragment;
import com.quasanex.app.huov7.databinding.FragmentOtherProblemBinding;
import com.game.sdk.SdkConstant;

public class OtherProblemFragment extends AutoLazyFragment implements View.OnClickListener{
    /**
     * Non-null only between onCreateViewLazy and onDestroyViewLazy.
     */
    private FragmentOtherProblemBinding binding;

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

    public static OtherProblemFragment newInstance() {
        return new OtherProblemFragment();
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // inflater and container are supplied by AutoLazyFragment when the lazy view is created.
        binding = FragmentOtherProblemBinding.inflate(inflater, container, false);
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
        // Each row maps to one fixed page key; a click on any view not listed does nothing.
        switch (v.getId()) {
            case R.id.ll_problem_one:
                CommonProblemWebActivity.start(context, SdkConstant.problemPrefixUrl+"otherhelp_01");
                break;
            case R.id.ll_problem_three:
                CommonProblemWebActivity.start(context, SdkConstant.problemPrefixUrl+"otherhelp_03");
                break;
            case R.id.ll_problem_two:
                CommonProblemWebActivity.start(context, SdkConstant.problemPrefixUrl+"otherhelp_02");
                break;
            case R.id.ll_problem_four:
                CommonProblemWebActivity.start(context, SdkConstant.problemPrefixUrl+"otherhelp_04");
                break;
            case R.id.ll_problem_five:
                CommonProblemWebActivity.start(context, SdkConstant.problemPrefixUrl+"otherhelp_05");
                break;
            case R.id.ll_problem_six:
                CommonProblemWebActivity.start(context, SdkConstant.problemPrefixUrl+"otherhelp_06");
                break;
            case R.id.ll_problem_seven:
                CommonProblemWebActivity.start(context, SdkConstant.problemPrefixUrl+"otherhelp_07");
                break;
            case R.id.ll_problem_eight:
                CommonProblemWebActivity.start(context, SdkConstant.problemPrefixUrl+"otherhelp_09");
                break;
        }
    }
}
