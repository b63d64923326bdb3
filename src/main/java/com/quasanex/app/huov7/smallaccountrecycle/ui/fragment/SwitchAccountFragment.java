/*
 * Reuses the fragment_recycle_entry layout and fills its description and both button texts from
 * code. It has no state of its own; each button only starts an activity.
 */
package com.quasanex.app.huov7.smallaccountrecycle.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.smallaccountrecycle.ui.RecycleSwitchRecordActivity;
import com.quasanex.app.huov7.smallaccountrecycle.ui.Select_switch_game_list_Activity;

/**
 * 转游服务: how transferring works; 选择游戏 opens the user's games to transfer from, 转游记录 the
 * transfer records.
 */
public class SwitchAccountFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycle_entry, container, false);
        ((TextView) view.findViewById(R.id.tv_desc)).setText("将不再玩的游戏转为转游点，用转游点兑换新游戏的礼包");
        TextView primary = view.findViewById(R.id.tv_primary);
        primary.setText("选择游戏");
        // The clicked view's context is used, so the listener does not depend on the fragment
        // still being attached.
        primary.setOnClickListener(v -> Select_switch_game_list_Activity.start(v.getContext()));
        TextView records = view.findViewById(R.id.tv_records);
        records.setText("转游记录");
        // Passes 0 as start's second argument.
        records.setOnClickListener(v -> RecycleSwitchRecordActivity.start(v.getContext(), 0));
        return view;
    }
}
