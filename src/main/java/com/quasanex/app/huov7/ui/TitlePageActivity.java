package com.quasanex.app.huov7.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.ImmerseActivity;

/**
 * The smallest screen a launch implies: a title bar with back (iv_titleLeft, tv_titleName) over a
 * content frame (fl_page) with a text line (tv_page_text). Subclasses give the title and fill the page.
 */
public abstract class TitlePageActivity extends ImmerseActivity {
    protected TextView tvTitleName;
    protected TextView tvPageText;
    protected FrameLayout flPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title_page);
        tvTitleName = findViewById(R.id.tv_titleName);
        tvPageText = findViewById(R.id.tv_page_text);
        flPage = findViewById(R.id.fl_page);
        findViewById(R.id.iv_titleLeft).setOnClickListener(v -> finish());
        tvTitleName.setText(pageTitle());
        onPageCreated();
    }

    protected abstract String pageTitle();

    protected void onPageCreated() {
    }

    /** Puts a view into the content frame, over the text line. */
    protected <V extends View> V addPageView(V view) {
        flPage.addView(view, new FrameLayout.LayoutParams(-1, -1));
        return view;
    }
}
