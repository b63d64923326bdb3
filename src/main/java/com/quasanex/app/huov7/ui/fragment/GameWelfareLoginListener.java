/*
 * Resumes a welfare action once a login check succeeds: action 1 runs the eligibility checks and
 * action 2 opens the gift list, while a failed check starts login.
 */
package com.quasanex.app.huov7.ui.fragment;

import com.quasanex.app.huov7.ui.MineGiftCouponListActivityNew;
import com.quasanex.app.huov7.util.AuthLoginUtil;

class GameWelfareLoginListener implements AuthLoginUtil.OnLoginListener {

    /**
     * fragment, action and honorLevel must be set before the listener fires; fragment is used on
     * every path.
     */
    GameWelfareFragment fragment;
    int action;
    int honorLevel;
    @Override
    public void onLoginSuccess() {
        if(action==1){
            // A level of 0 skips the level request and goes straight to the real-name check.
            if(honorLevel==0){
                fragment.checkFullVerify();
            }else{
                fragment.checkHonorVipLevel(honorLevel);
            }
        }else if(action==2){
            if(fragment.loadingDialog!=null&&fragment.loadingDialog.isShowing()){
                fragment.loadingDialog.cancel();
            }
            MineGiftCouponListActivityNew.start(fragment.getActivity(), 0,"礼包");
        }
    }

    @Override
    public void onLoginFailed(String message) {
        AuthLoginUtil.getInstance().login(fragment.getActivity(),false);
        if(fragment.loadingDialog!=null&&fragment.loadingDialog.isShowing()){
            fragment.loadingDialog.cancel();
        }
    }
}
