/*
 * Shows one topic page. start packs the topic's values into intent extras. onCreate reads the
 * background colour and image URL from them to paint the content area and load the picture with
 * Glide.
 */
package com.quasanex.app.huov7.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.ImmerseActivity;

/**
 * A special topic opened from its card: the topic image on the topic's background colour.
 */
public class SpecialActivitiesActivity extends ImmerseActivity {

    /**
     * All five values travel as string extras, but this screen reads only backgroundColor and
     * image.
     */
    public static void start(Context context, String topicId, String backgroundColor, String image, String source, String representation) {
        Intent intent = new Intent(context, SpecialActivitiesActivity.class);
        intent.putExtra("topicId", topicId);
        intent.putExtra("backgroundColor", backgroundColor);
        intent.putExtra("image", image);
        intent.putExtra("source", source);
        intent.putExtra("representation", representation);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_activities);
        ((TextView) findViewById(R.id.tv_titleName)).setText("专题");
        findViewById(R.id.iv_titleLeft).setOnClickListener(v -> finish());
        try {
            // Color.parseColor accepts forms like "#FF8800" or "#80FF8800". A null extra or any
            // other text throws and lands in the catch below.
            findViewById(R.id.ll_content).setBackgroundColor(Color.parseColor(getIntent().getStringExtra("backgroundColor")));
        } catch (RuntimeException ignored) {
            // no colour or not a colour: the plain background stays
        }
        ImageView image = findViewById(R.id.iv_image);
        // Loads the image URL asynchronously, with the request tied to this activity's lifecycle.
        Glide.with(this).load(getIntent().getStringExtra("image")).into(image);
    }
}
