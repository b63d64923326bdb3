/*
 * Shows a horizontal-style list of game video cards, each with a cover image, game icon, name,
 * categories, name suffix and player count, and a play button. Fragments or activities set two
 * listeners that receive play and description taps; each listener is read when the tap happens, so
 * a setter called after binding still takes effect. Each holder records its bound position and
 * tags its item view with itself, so outside code can reach the holder and its video container
 * from a view.
 */
package com.quasanex.app.huov7.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.BaseAppUtil;
import com.quasanex.app.huov7.util.CommonUtil;
import com.quasanex.app.huov7.util.GlideUtils;
import com.quasanex.app.huov7.video.model.GameVideoBean;

import java.util.List;

public class MainVideoAdapter extends RecyclerView.Adapter<MainVideoAdapter.ViewHolder> {
    private List<GameVideoBean> videos;
    /**
     * Both listeners are optional; taps are ignored while they are null.
     */
    private OnPlayVideoListener playVideoListener;
    private OnDesClickListener desClickListener;

    public MainVideoAdapter(List<GameVideoBean> videos) {
        this.videos = videos;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_video_layout_new, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final Context context = holder.itemView.getContext();
        final GameVideoBean gameVideoBean = videos.get(position);
        GlideUtils.loadImageOrGif(holder.iv_game_icon, gameVideoBean.getIcon(), R.mipmap.default_icon_2);
        if (!TextUtils.isEmpty(gameVideoBean.getVideoCoverImage())) {
            Glide.with(context).load(gameVideoBean.getVideoCoverImage()).into(holder.iv_cover);
        } else {
            // no cover image: show a frame taken from the video itself
            RequestManager requestManager = Glide.with(context);
            // When there is no cover URL, Glide decodes a frame from the video URL instead; the
            // frame time is in microseconds, so 5000000L takes the frame at five seconds,
            // center-cropped into the cover view.
            requestManager.load(gameVideoBean.getVideoUrl()).apply(new RequestOptions().frame(5000000L).centerCrop()).into(holder.iv_cover);
        }
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Each card is the device width minus 48dp, so on a 1080px-wide screen where 48dp converts
        // to 144px the card is 936px wide; this relies on the inflated view already having layout
        // params from its parent.
        layoutParams.width = BaseAppUtil.getDeviceWidth(context) - BaseAppUtil.dip2px(context, 48);
        holder.itemView.setLayoutParams(layoutParams);
        holder.tv_game_name.setText(gameVideoBean.getGameName());
        List<String> classifyList = gameVideoBean.getGameClassifyList();
        //游戏分类
        if (classifyList == null || classifyList.size() == 0) {
            holder.tv_game_type.setVisibility(View.GONE);
        } else {
            holder.tv_game_type.setVisibility(View.VISIBLE);
            if (classifyList.size() == 1) {
                holder.tv_game_type.setText(classifyList.get(0));
            } else {
                holder.tv_game_type.setText(classifyList.get(0) + "·" + classifyList.get(1));
            }
        }
        holder.tv_gameNameSuffix.setText(gameVideoBean.getGameNameSuffix());
        if (TextUtils.isEmpty(gameVideoBean.getGameNameSuffix())) {
            holder.tv_gameNameSuffix.setVisibility(View.GONE);
        } else {
            holder.tv_gameNameSuffix.setVisibility(View.VISIBLE);
        }

        holder.tv_played_count.setText(CommonUtil.formatCount(gameVideoBean.getPlayerNum()) + "人在玩");
        holder.tv_game_des.setText(gameVideoBean.getDesc());
        // The description text is filled but always hidden here, so it only appears if other code
        // makes the view visible.
        holder.tv_game_des.setVisibility(View.GONE);
        // The position is stored on the holder for outside code that finds the holder through the
        // item view tag.
        holder.position = position;

        // Position and bean are captured when the row is bound, so a tap reports the index the row
        // had at that bind.
        holder.ll_game_des_container.setOnClickListener(view -> {
            if (desClickListener != null) {
                desClickListener.onDesClick(gameVideoBean, position);
            }

        });
        holder.center_start.setOnClickListener(v -> {
            if (playVideoListener != null) {
                playVideoListener.onPlayVideo(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fl_video_container)
        FrameLayout fl_video_container;
        @BindView(R.id.iv_cover)
        ImageView iv_cover;
        @BindView(R.id.center_start)
        ImageView center_start;
        @BindView(R.id.ll_game_des_container)
        View ll_game_des_container;
        @BindView(R.id.iv_game_icon)
        ImageView iv_game_icon;
        @BindView(com.adxyz11.xyzapp.R.id.tv_game_name)
        TextView tv_game_name;
        @BindView(R.id.tv_game_type)
        TextView tv_game_type;
        @BindView(R.id.tv_played_count)
        TextView tv_played_count;
        @BindView(com.adxyz11.xyzapp.R.id.tv_game_des)
        TextView tv_game_des;
        @BindView(R.id.tv_gameNameSuffix)
        TextView tv_gameNameSuffix;

        public int position;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Tagging the item view with its holder lets code that only has the view, such as a
            // scroll handler, call getTag() to reach getVideoContainer() and getCenterStart().
            itemView.setTag(this);
        }

        public ImageView getCenterStart() {
            return center_start;
        }

        public FrameLayout getVideoContainer() {
            return fl_video_container;
        }
    }

    public void setOnDesClickListener(OnDesClickListener desClickListener) {
        this.desClickListener = desClickListener;
    }

    public void setOnPlayVideoListener(OnPlayVideoListener playVideoListener) {
        this.playVideoListener = playVideoListener;
    }

    public interface OnPlayVideoListener {
        void onPlayVideo(int position);
    }

    public interface OnDesClickListener {
        void onDesClick(GameVideoBean gameVideoBean, int position);
    }
}
