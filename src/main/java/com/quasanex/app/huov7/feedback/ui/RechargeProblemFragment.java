/*
 * Shows two recharge-problem rows and opens each row's help page in CommonProblemWebActivity from
 * SdkConstant.problemPrefixUrl plus a chongzhi page key. The binding is inflated lazily and
 * cleared when the lazy view is destroyed.
 */
package com.quasanex.app.huov7.feedback.ui;

import android.os.Bundle;
import android.view.View;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.AutoLazyFragment;
import com.quasanex.app.huov7.databinding.FragmentRechargeProblemBinding;
import com.game.sdk.SdkConstant;

public class RechargeProblemFragment extends AutoLazyFragment implements View.OnClickListener{

    private FragmentRechargeProblemBinding binding;

    /**
     * Must run after the binding is inflated; only two rows exist here.
     */
    private void bindClickListeners(){
        binding.llProblemOne.setOnClickListener(this);
        binding.llProblemTwo.setOnClickListener(this);
    }

    public static RechargeProblemFragment newInstance() {
        return new RechargeProblemFragment();
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        binding = FragmentRechargeProblemBinding.inflate(inflater, container, false);
        setContentView(binding.getRoot());
        bindClickListeners();
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        binding = null;
    }

    @Override
    public void onClick(View v) {
        // Row one opens chongzhi_01 and row two chongzhi_02; other views do nothing.
        switch (v.getId()){
            case R.id.ll_problem_one:
                CommonProblemWebActivity.start(context, SdkConstant.problemPrefixUrl+"chongzhi_01");
                break;
            case R.id.ll_problem_two:
                CommonProblemWebActivity.start(context, SdkConstant.problemPrefixUrl+"chongzhi_02");
                break;
        }
    }
}
