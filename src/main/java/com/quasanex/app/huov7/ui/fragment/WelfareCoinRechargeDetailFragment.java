package com.quasanex.app.huov7.ui.fragment;

/**
 * The spend page of the welfare-coin bill: the flow of type 2 with the expired coins.
 */
public class WelfareCoinRechargeDetailFragment extends WelfareCoinDetailFragment {

    public static WelfareCoinRechargeDetailFragment newInstance() {
        WelfareCoinRechargeDetailFragment fragment = new WelfareCoinRechargeDetailFragment();
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putInt("type", 2);
        fragment.setArguments(bundle);
        return fragment;
    }
}
