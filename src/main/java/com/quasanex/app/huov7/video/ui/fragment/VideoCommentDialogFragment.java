/*
 * Shows a CommentListFragment for the game id it was created with, in a dialog whose window fills
 * the bottom two thirds of the screen. The arguments go in through newInstance and are read back
 * in onCreateView. An EventBus subscription lives from onCreateView to onDestroyView and lets a
 * close event dismiss the dialog.
 */
package com.quasanex.app.huov7.video.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.comment.ui.fragment.CommentListFragment;
import com.quasanex.app.huov7.video.model.CloseVideoCommentDialogEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The comments of a video's game in a bottom sheet over the video feed; the main screen's back
 * closes it through CloseVideoCommentDialogEvent.
 */
public class VideoCommentDialogFragment extends DialogFragment {

    /**
     * Use this instead of the constructor: the game id and comment count travel in the arguments
     * bundle, which survives the fragment being recreated.
     */
    public static VideoCommentDialogFragment newInstance(String gameId, int commentNum) {
        VideoCommentDialogFragment fragment = new VideoCommentDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("gameId", gameId);
        bundle.putInt("commentNum", commentNum);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_video_comment, container, false);
        Bundle args = getArguments();
        ((TextView) view.findViewById(R.id.tv_comment_num)).setText(args.getInt("commentNum") + "条评论");
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismissAllowingStateLoss());
        // After a recreation the child manager restores the list fragment by itself, so adding it
        // again would stack a second copy.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fl_container, CommentListFragment.newInstance(args.getString("gameId"), false)).commit();
        }
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Set in onStart because the dialog's window exists by then. The height is two thirds of
        // the screen's pixel height, so 1920 gives 1280.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDisplayMetrics().heightPixels * 2 / 3);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseVideoCommentDialogEvent(CloseVideoCommentDialogEvent event) {
        // Dismisses with allowing state loss, so a close event that arrives after the state was
        // saved does not throw.
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
