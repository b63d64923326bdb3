/*
 * Shows a serializable list of media in a ViewPager, one full-size page per item: type 2 becomes a
 * VideoView, and any other type becomes an ImageView loaded by Glide. start packs the list, the
 * opening position and the origin into the intent. onCreate reads them back, clamps the position
 * and selects that page. A page-change listener keeps the "n/total" counter and plays only the
 * attached video whose tag matches the selected page, pausing the rest. Each video also starts
 * itself once prepared, but only if its page is still the current one.
 */
package com.quasanex.app.huov7.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.model.MediaResource;

import java.io.File;
import java.util.ArrayList;

/**
 * Full-screen viewer of a list of images (type 1) and videos (type 2), opened at a position; a
 * tap on an image closes it, the counter shows "n/total". The last start argument says where it was
 * opened from (1 game detail, 2 a form or a listing) and is kept in the "from" extra.
 */
public class GameMediaResourceDetailActivity extends Activity {
    private ArrayList<MediaResource> mediaList;

    /**
     * The list travels as a Serializable extra, so its MediaResource elements must be
     * serializable. A non-Activity context has no task to start into, so FLAG_ACTIVITY_NEW_TASK is
     * added.
     */
    public static void start(Context context, ArrayList<MediaResource> mediaList, int position, int from) {
        Intent intent = new Intent(context, GameMediaResourceDetailActivity.class);
        intent.putExtra("mediaList", mediaList);
        intent.putExtra("position", position);
        intent.putExtra("from", from);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_media_resource_detail);
        // The cast is unchecked. A missing extra becomes an empty list, so getCount and the
        // counter still have a list to read.
        mediaList = (ArrayList<MediaResource>) getIntent().getSerializableExtra("mediaList");
        if (mediaList == null) mediaList = new ArrayList<>();
        ViewPager viewPager = findViewById(R.id.vp_media);
        TextView tvIndex = findViewById(R.id.tv_index);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mediaList.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                MediaResource media = mediaList.get(position);
                View view;
                // Only type 2 is treated as video; every other type, including unknown ones, falls
                // to the image branch.
                if (media.getType() == 2) {
                    VideoView videoView = new VideoView(container.getContext());
                    videoView.setVideoURI(toUri(media.getUrl()));
                    // The tag holds the page index, so the page-change listener can tell which
                    // attached VideoView belongs to the selected page.
                    videoView.setTag(position);
                    // Playback waits for preparation. The lambda captures position and starts only
                    // if that page is still current, so neighbouring pages the pager prepares
                    // off-screen stay silent.
                    videoView.setOnPreparedListener(mp -> {
                        if (viewPager.getCurrentItem() == position) videoView.start();
                    });
                    view = videoView;
                } else {
                    ImageView imageView = new ImageView(container.getContext());
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    Glide.with(container.getContext()).load(media.getUrl()).into(imageView);
                    imageView.setOnClickListener(v -> finish());
                    view = imageView;
                }
                // -1 is MATCH_PARENT, so each page fills the pager in both directions.
                container.addView(view, new ViewGroup.LayoutParams(-1, -1));
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // The view returned by instantiateItem is also its key, which matches the identity
                // check in isViewFromObject, so removing the key removes the page.
                container.removeView((View) object);
            }
        });
        ViewPager.SimpleOnPageChangeListener indexer = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tvIndex.setText((position + 1) + "/" + mediaList.size());
                // Only the children the pager currently holds are visited. Integer.valueOf boxes
                // the index so that equals can compare it with the Integer tag; for example,
                // selecting page 3 plays the VideoView tagged 3 and pauses any other.
                for (int i = 0; i < viewPager.getChildCount(); i++) {
                    View child = viewPager.getChildAt(i);
                    if (child instanceof VideoView) {
                        if (Integer.valueOf(position).equals(child.getTag())) ((VideoView) child).start();
                        else ((VideoView) child).pause();
                    }
                }
            }
        };
        viewPager.addOnPageChangeListener(indexer);
        // The opening position is clamped to the list. With 5 items, 9 becomes min(9,4)=4 and -3
        // becomes 0. An empty list gives min(p,-1)=-1, then max(0,-1)=0.
        int position = Math.max(0, Math.min(getIntent().getIntExtra("position", 0), mediaList.size() - 1));
        viewPager.setCurrentItem(position, false);
        // The listener is called directly because setCurrentItem fires no page-selected event when
        // the selection does not change, as at position 0. This way the counter is set either way.
        indexer.onPageSelected(position);
        findViewById(R.id.iv_close).setOnClickListener(v -> finish());
        viewPager.setBackgroundColor(Color.BLACK);
    }

    static Uri toUri(String url) {
        return url != null && url.startsWith("/") ? Uri.fromFile(new File(url)) : Uri.parse(String.valueOf(url));
    }
}
