package com.quasanex.app.huov7.share.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quasanex.app.huov7.R;

/**
 * The body of 分享好友: how sharing earns coins, and 立即邀请, which shares the invitation text through
 * the system share sheet. isFromH5 tells whether a web page opened it.
 */
public class MainMakeMoneyFragment extends Fragment {

    public static MainMakeMoneyFragment newInstance(boolean isFromH5) {
        MainMakeMoneyFragment fragment = new MainMakeMoneyFragment();
        Bundle args = new Bundle();
        args.putBoolean("isFromH5", isFromH5);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_make_money, container, false);
        view.findViewById(R.id.tv_invite).setOnClickListener(v -> {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_TEXT, getString(R.string.areab_share_invite_text));
            startActivity(Intent.createChooser(send, "分享好友"));
        });
        return view;
    }
}
