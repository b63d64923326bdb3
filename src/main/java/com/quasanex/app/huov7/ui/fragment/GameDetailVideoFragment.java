/*
 * Inflates the fragment_video_game_detail layout as this fragment's view and, once that view
 * exists, looks up its rl_video_container layout.
 */
package com.quasanex.app.huov7.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quasanex.app.huov7.R;

public class GameDetailVideoFragment extends Fragment {

    /**
     * No-argument constructor that the framework uses when it recreates the fragment.
     */
    public GameDetailVideoFragment() {
    }

    public GameDetailVideoFragment(String videoUrl) {
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_video_game_detail, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RelativeLayout rl_video_container = view.findViewById(R.id.rl_video_container);
    }
}
