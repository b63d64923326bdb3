/*
 * Posts a star rating and a text review for one game. launch() passes the game id and name; the
 * name becomes the title and the id becomes the review's topic_id. The commit button reads the
 * text and the stars and builds a JSON body. It posts that body to comment/add, closes the screen
 * on success and shows the server's message on failure. Nothing is sent while the trimmed text is
 * empty.
 */
package com.quasanex.app.huov7.comment.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.log.T;
import com.game.sdk.util.GsonUtil;
import com.kymjs.rxvolley.RxVolley;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.ImmerseActivity;
import com.quasanex.app.huov7.http.AppApi;

import java.util.HashMap;
import java.util.Map;

/**
 * Writes a review of a game: stars and text, posted to comment/add.
 */
public class CommentOnActivity extends ImmerseActivity {

    public static void launch(Context context, String gameId, String gameName) {
        Intent intent = new Intent(context, CommentOnActivity.class);
        intent.putExtra("gameId", gameId);
        intent.putExtra("gameName", gameName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_on);
        ((TextView) findViewById(R.id.tv_titleName)).setText(getIntent().getStringExtra("gameName"));
        findViewById(R.id.iv_titleLeft).setOnClickListener(v -> finish());
        EditText etContent = findViewById(R.id.et_content);
        RatingBar ratingBar = findViewById(R.id.rb_score);
        findViewById(R.id.tv_commit).setOnClickListener(v -> {
            // Trimming first means that text made only of spaces counts as empty and is rejected
            // below.
            String content = etContent.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                T.show(this, "请输入评价内容");
                return;
            }
            Map<String, Object> body = new HashMap<>();
            body.put("topic_id", getIntent().getStringExtra("gameId"));
            body.put("topic_type", 1);
            // The cast drops the fractional part of the rating: a half-star rating of 3.5 is sent
            // as score 3.
            body.put("score", (int) ratingBar.getRating());
            body.put("content", content);
            // The map is turned into one JSON string that HttpParamsBuild wraps. The same build's
            // auth key is handed to the callback, so the reply is decoded with the key that
            // belongs to this request.
            HttpParamsBuild build = new HttpParamsBuild(GsonUtil.getGson().toJson(body));
            RxVolley.post(AppApi.getUrl("comment/add"), build.getHttpParams(), new HttpCallbackDecode<Object>(this, build.getAuthkey()) {
                @Override
                public void onDataSuccess(Object data) {
                    // finish() runs only on success, so the screen closes only after the review is
                    // accepted.
                    T.show(CommentOnActivity.this, "发布成功");
                    finish();
                }

                @Override
                public void onFailure(String code, String msg) {
                    // On failure the screen stays open with the typed text kept, so the user can
                    // commit again.
                    T.show(CommentOnActivity.this, msg);
                }
            });
        });
    }
}
