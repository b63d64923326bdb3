/*
 * Shows six fixed questions. Tapping a row opens CommonProblemWebActivity at
 * SdkConstant.problemPrefixUrl followed by that row's key, from "jiaoyi_01" to "jiaoyi_06".
 */
package com.quasanex.app.huov7.feedback.ui;

import android.os.Bundle;
import android.view.View;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.AutoLazyFragment;
import com.quasanex.app.huov7.databinding.FragmentExchangeProblemBinding;
import com.game.sdk.SdkConstant;

public class ExchangeProblemFragment extends AutoLazyFragment implements View.OnClickListener {

    private FragmentExchangeProblemBinding binding;

    /**
     * One shared listener, this fragment, for all six rows. The rows are told apart by view id in
     * onClick, so a new row needs both a binding here and a case there.
     */
    private void bindClickListeners(){
        binding.llProblemOne.setOnClickListener(this);
        binding.llProblemTwo.setOnClickListener(this);
        binding.llProblemThree.setOnClickListener(this);
        binding.llProblemFour.setOnClickListener(this);
        binding.llProblemFive.setOnClickListener(this);
        binding.llProblemSix.setOnClickListener(this);
    }

    public static ExchangeProblemFragment newInstance(){
        return new ExchangeProblemFragment();
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // inflater and container are not declared here, so they come from AutoLazyFragment. The
        // listeners can only be bound once this binding exists.
        binding = FragmentExchangeProblemBinding.inflate(inflater,container,false);
        setContentView(binding.getRoot());

        bindClickListeners();
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Drops the reference to the destroyed view hierarchy. The next onCreateViewLazy inflates
        // a new binding.
        binding = null;
    }

    @Override
    public void onClick(View v) {
        //交易问题
        switch (v.getId()){
            case R.id.ll_problem_one:
                CommonProblemWebActivity.start(context,SdkConstant.problemPrefixUrl+"jiaoyi_01");
                break;
            case R.id.ll_problem_two:
                CommonProblemWebActivity.start(context,SdkConstant.problemPrefixUrl+"jiaoyi_02");
                break;
            case R.id.ll_problem_three:
                CommonProblemWebActivity.start(context,SdkConstant.problemPrefixUrl+"jiaoyi_03");
                break;
            case R.id.ll_problem_four:
                CommonProblemWebActivity.start(context,SdkConstant.problemPrefixUrl+"jiaoyi_04");
                break;
            case R.id.ll_problem_five:
                CommonProblemWebActivity.start(context,SdkConstant.problemPrefixUrl+"jiaoyi_05");
                break;
            case R.id.ll_problem_six:
                CommonProblemWebActivity.start(context,SdkConstant.problemPrefixUrl+"jiaoyi_06");
                break;
            default:
                break;
        }

    }
}
