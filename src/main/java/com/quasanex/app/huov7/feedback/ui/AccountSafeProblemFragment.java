/*
 * Shows four fixed account-safety questions. Tapping a row opens CommonProblemWebActivity at
 * SdkConstant.problemPrefixUrl followed by that row's key, from "account_01" to "account_04".
 */
package com.quasanex.app.huov7.feedback.ui;

import android.os.Bundle;
import android.view.View;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.AutoLazyFragment;
import com.quasanex.app.huov7.databinding.FragmentAccountProblemBinding;
import com.game.sdk.SdkConstant;

public class AccountSafeProblemFragment extends AutoLazyFragment implements View.OnClickListener {

    private FragmentAccountProblemBinding binding;

    /**
     * The fragment itself is the listener for all four rows, so onClick tells the rows apart by
     * view id. This must run after the binding is inflated.
     */
    private void bindClickListeners(){
        binding.llProblemOne.setOnClickListener(this);
        binding.llProblemTwo.setOnClickListener(this);
        binding.llProblemThree.setOnClickListener(this);
        binding.llProblemFour.setOnClickListener(this);
    }

    public static AccountSafeProblemFragment newInstance(){
        return new AccountSafeProblemFragment();
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // inflater and container are not declared here, so they come from AutoLazyFragment. The
        // binding exists only from this point until onDestroyViewLazy.
        binding = FragmentAccountProblemBinding.inflate(inflater,container,false);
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
        //账号安全问题
        switch (v.getId()){
            case R.id.ll_problem_one:
                CommonProblemWebActivity.start(context,SdkConstant.problemPrefixUrl+"account_01");
                break;
            case R.id.ll_problem_two:
                CommonProblemWebActivity.start(context,SdkConstant.problemPrefixUrl+"account_02");
                break;
            case R.id.ll_problem_three:
                CommonProblemWebActivity.start(context,SdkConstant.problemPrefixUrl+"account_03");
                break;
            case R.id.ll_problem_four:
                CommonProblemWebActivity.start(context,SdkConstant.problemPrefixUrl+"account_04");
                break;
            default:
                break;
        }
    }
}
