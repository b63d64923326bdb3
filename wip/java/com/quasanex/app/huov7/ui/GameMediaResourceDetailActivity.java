package com.quasanex.app.huov7.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.ImmerseActivity;
import com.quasanex.app.huov7.model.MediaResource;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pages of a game's or a form's pictures, starting at the tapped one; a tap closes
 * it. type 1 comes from the game detail, 2 from the forms.
 */
public class GameMediaResourceDetailActivity extends ImmerseActivity {

    public static void start(Context context, List<MediaResource> resources, int position, int type) {
        Intent intent = new Intent(context, GameMediaResourceDetailActivity.class);
        intent.putExtra("resources", new ArrayList<>(resources));
        intent.putExtra("position", position);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewPager pager = new ViewPager(this);
        pager.setId(R.id.vp_banner);
        pager.setBackgroundColor(0xff000000);
        setContentView(pager);
        List<MediaResource> resources = (List<MediaResource>) getIntent().getSerializableExtra("resources");
        final List<MediaResource> list = resources == null ? new ArrayList<>() : resources;
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView iv = new ImageView(container.getContext());
                Glide.with(iv).load(list.get(position).getUrl()).into(iv);
                iv.setOnClickListener(v -> finish());
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(Math.max(0, getIntent().getIntExtra("position", 0)));
    }
}
