/*
 * A fragment that fills its page with one remote image, scaled with centre-crop and loaded by
 * Glide from a URL kept in the arguments Bundle.
 */
package com.quasanex.app.huov7.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

/**
 * One picture page of a game's media strip.
 */
public class GameDetailImageFragment extends Fragment {
    /**
     * The empty constructor is the one the system uses when it recreates the fragment; the URL
     * then comes back from the saved arguments.
     */
    public GameDetailImageFragment() {
    }

    public GameDetailImageFragment(String imageUrl) {
        Bundle args = new Bundle();
        args.putString("imageUrl", imageUrl);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ImageView imageView = new ImageView(inflater.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // requireArguments throws if no arguments were set. Glide.with(this) ties the image load
        // to this fragment's lifecycle.
        Glide.with(this).load(requireArguments().getString("imageUrl")).into(imageView);
        return imageView;
    }
}
