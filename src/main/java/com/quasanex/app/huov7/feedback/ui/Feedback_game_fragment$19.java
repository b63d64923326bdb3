package com.quasanex.app.huov7.feedback.ui;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * OkHttp callback that logs the outcome and cancels the fragment's upload dialog in both cases.
 * The fragment field must be set before the call is enqueued.
 */
class Feedback_game_fragment$19 implements Callback {
    Feedback_game_fragment fragment;
    @Override
    public void onFailure(Call call, IOException e) {
            e.printStackTrace();
            Log.d("", "oss-response失败了");
        fragment.uploadDialog.cancel();
    }
    @Override
    public void onResponse(Call call, Response response) throws IOException {
            // string() reads the whole body, and OkHttp allows a body to be consumed only once.
            Log.d("oss-response", response.body().string());
        fragment.uploadDialog.cancel();

    }



}
