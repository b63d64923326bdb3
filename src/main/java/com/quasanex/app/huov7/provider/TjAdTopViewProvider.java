/*
 * Builds a banner row as a ViewPager made in code and fills it with one ImageView per banner
 * image. A single main-thread Handler runs the turn Runnable, which advances whichever pager was
 * bound last and posts itself again after each interval. setAutoLoop starts or stops that chain,
 * and each bind calls it again, so the count restarts from the bind. Taps go through
 * HolidayNoticeProvider.openTarget.
 */
package com.quasanex.app.huov7.provider;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.model.AdImage;
import com.quasanex.app.huov7.model.TjAdTop;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewProvider;

/**
 * The banner at the top of the recommend feed: its images turn every 4 s while auto loop is on;
 * a tap opens the image's target.
 */
public class TjAdTopViewProvider extends ItemViewProvider<TjAdTop, TjAdTopViewProvider.ViewHolder> {
    private static final long LOOP_INTERVAL = 4000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int height;
    private boolean autoLoop = true;
    /**
     * Shared by all holders of this provider, so only the most recently bound pager turns.
     */
    private ViewPager pager;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            // A pager with zero or one page is left alone, but the Runnable still posts itself
            // again, so the loop keeps running until setAutoLoop(false).
            if (pager != null && pager.getAdapter() != null && pager.getAdapter().getCount() > 1) {
                // Wraps back to the first page, e.g. with 3 images, page 2 moves to (2 + 1) % 3 =
                // 0.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % pager.getAdapter().getCount());
            }
            handler.postDelayed(this, LOOP_INTERVAL);
        }
    };

    public void setHeight(int height) {
        this.height = height;
    }

    public void setAutoLoop(boolean autoLoop) {
        this.autoLoop = autoLoop;
        // Removing first leaves at most one pending turn, so repeated calls, such as one per bind,
        // never stack timers.
        handler.removeCallbacks(turn);
        if (autoLoop) {
            handler.postDelayed(turn, LOOP_INTERVAL);
        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        ViewPager viewPager = new ViewPager(parent.getContext());
        // The view is built in code, so it gets its id here. The height is read only at this
        // point, so setHeight must come before rows are created.
        viewPager.setId(R.id.vp_banner);
        viewPager.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(viewPager);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TjAdTop bean) {
        // A null banner list becomes an empty one, so getCount returns 0 and no page is built.
        final List<AdImage> images = bean.getBannerList() == null ? new ArrayList<>() : bean.getBannerList();
        pager = holder.viewPager;
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                AdImage image = images.get(position);
                ImageView iv = new ImageView(container.getContext());
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(iv).load(image.getImage()).into(iv);
                iv.setOnClickListener(v -> HolidayNoticeProvider.openTarget(v.getContext(), image.getLogin_require(),
                        image.getTarget_url_type(), image.getTarget_url(), String.valueOf(image.getId())));
                // Each page view is added to the container and returned as its own key, which
                // isViewFromObject checks by identity.
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        setAutoLoop(autoLoop);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ViewPager viewPager;

        ViewHolder(View itemView) {
            super(itemView);
            viewPager = (ViewPager) itemView;
        }
    }
}
