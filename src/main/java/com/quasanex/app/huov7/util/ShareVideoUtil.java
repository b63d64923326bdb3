package com.quasanex.app.huov7.util;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quasanex.app.huov7.model.ShareResultBean;

/**
 * Shares a feed video: hands its title, text and link to the system share sheet and counts the
 * share on the video's share count when that shows a plain number.
 */
public class ShareVideoUtil {
    public void share(Context context, View anchor, ShareResultBean.DataBean data, String videoId, TextView countView) {
        StringBuilder text = new StringBuilder();
        if (data.getTitle() != null) text.append(data.getTitle()).append('\n');
        if (data.getContent() != null) text.append(data.getContent()).append('\n');
        if (data.getUrl() != null) text.append(data.getUrl());
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, data.getTitle())
                .putExtra(Intent.EXTRA_TEXT, text.toString().trim());
        Intent chooser = Intent.createChooser(send, "分享");
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
        String count = countView.getText().toString();
        if (count.matches("\\d+")) {
            countView.setText(String.valueOf(Integer.parseInt(count) + 1));
        }
    }
}
