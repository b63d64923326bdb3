package com.quasanex.app.huov7.comment.ui.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.quasanex.app.huov7.R;

/**
 * A reply input at the bottom of the screen: the host is told when it shows (to raise the
 * keyboard) and gets the text on 发送; empty text is not sent.
 */
public class InputCommentPop extends PopupWindow {

    public InputCommentPop(Context context, View parent, ShowAndCommitListener listener) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_input_comment, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View view = getContentView();
        EditText editText = view.findViewById(R.id.et_content);
        setBackgroundDrawable(new ColorDrawable(0xffffffff));
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        view.findViewById(R.id.tv_send).setOnClickListener(v -> {
            String content = editText.getText().toString().trim();
            if (!TextUtils.isEmpty(content) && listener != null) {
                listener.onCommit(content);
            }
        });
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        if (listener != null) {
            listener.onShow(editText);
        }
    }

    public interface ShowAndCommitListener {
        void onShow(EditText editText);

        void onCommit(String content);
    }
}
