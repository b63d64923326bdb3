/*
 * Each instance lists one record state, stored as the "type" argument and sent as the request's
 * type parameter. RecordList.bind wires the recyclerView and swiperefresh views to the endpoint.
 * Only state 1 supplies a row handler; it reads the row's id as a long and opens
 * RedeemActivityForWap with the redeemPay URL.
 */
package com.quasanex.app.huov7.smallaccountrecycle.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.pay.RedeemActivityForWap;
import com.quasanex.app.huov7.ui.RecordList;

/**
 * The recycled small accounts of one state (1 待赎回, 2 已赎回, 3 已过期), from gameAccount/recycle/recordList;
 * a 待赎回 row's 赎回 opens the redeem pay page with the record's id.
 */
public class RecycleRecordFragment extends Fragment {

    public static RecycleRecordFragment newInstance(int type) {
        RecycleRecordFragment fragment = new RecycleRecordFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        // Arguments are restored when the system recreates the fragment, so the state survives
        // recreation.
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_record_list, container, false);
        JsonObject params = new JsonObject();
        // Missing arguments or a missing key fall back to state 1.
        int type = getArguments() == null ? 1 : getArguments().getInt("type", 1);
        params.addProperty("type", type);
        // States 2 and 3 pass null instead of a handler; the id read works only if each row's JSON
        // has a numeric "id".
        RecordList.bind(getContext(), view.findViewById(R.id.recyclerView), view.findViewById(R.id.swiperefresh), "gameAccount/recycle/recordList", params,
                type != 1 ? null : row -> RedeemActivityForWap.start(getContext(), AppApi.getUrl("gameAccount/recycle/redeemPay"), "赎回", row.get("id").getAsLong()));
        return view;
    }
}
