/*
 * Shows a fixed explanation of small-account recycling and one link to the recycle records.
 */
package com.quasanex.app.huov7.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.smallaccountrecycle.ui.RecycleRecordActivity;

/**
 * 小号回收: how recycling small accounts works; 回收记录 opens the recycle records at 待赎回.
 */
public class SmallAccountFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycle_entry, container, false);
        ((TextView) view.findViewById(R.id.tv_desc)).setText("不再玩的小号可回收为平台币，回收后一段时间内可赎回");
        // The shared entry layout has a primary action that this page does not use.
        view.findViewById(R.id.tv_primary).setVisibility(View.GONE);
        TextView records = view.findViewById(R.id.tv_records);
        records.setText("回收记录");
        // Launches with the view's own context and opens the records at tab index 0.
        records.setOnClickListener(v -> RecycleRecordActivity.start(v.getContext(), 0));
        return view;
    }
}
