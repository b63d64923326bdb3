/*
 * Feeds a game's media list into a RecyclerView and picks an image row or a video row for each
 * MediaResource by its type. Image rows load the picture with a placeholder. Tapping one opens the
 * resource detail screen with only the image entries and the index of the tapped image among them.
 * Video rows show a cover frame and hand playback to an outside OnPlayVideoListener, either
 * straight from the start button or after a prompt whose buttons also write static SdkConstant
 * flags. Each bind also sets the row width.
 */
package com.quasanex.app.huov7.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.quasanex.app.huov7.model.GameDetailTopVideoEvent;
import com.quasanex.app.huov7.model.MediaResource;
import com.quasanex.app.huov7.ui.GameMediaResourceDetailActivity;
import com.quasanex.app.huov7.util.GlideUtils;
import com.game.sdk.SdkConstant;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class GameMediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Replaced by the constructor argument, which may be null, in which case getItemCount reports
     * zero rows.
     */
    private ArrayList<MediaResource> mediaList = new ArrayList<>();

    /**
     * Type 1 resources become image rows and every other type becomes a video row.
     * onCreateViewHolder picks the layout from these two values.
     */
    private int viewTypeImg = 1;
    private int viewTypeVideo = 2;

    public GameMediaAdapter(ArrayList<MediaResource> mediaList) {
        this.mediaList = mediaList;
    }

    @Override
    public int getItemCount() {
        return mediaList == null ? 0 : mediaList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (mediaList.get(position).getType() == 1) {
            return viewTypeImg;
        }
        return viewTypeVideo;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        Context mContext = holder.itemView.getContext();
        if (holder instanceof ImgViewHolder) {
            ImgViewHolder imgViewHolder = (ImgViewHolder) holder;
            GlideUtils.loadPlaceholderRes(imgViewHolder.iv_detail_img, mediaList.get(position).getUrl(), R.mipmap.default_icon_5);
            // Collects only the image entries, in list order, so the detail screen pages through
            // images alone. For [video, img, img], tapping position 2 passes index
            // countImagesBefore(2) = 1 into a two-item list.
            ArrayList<MediaResource> mediaListTemp = new ArrayList<>();
            for (MediaResource media : mediaList) {
                if (media.getType() == viewTypeImg) {
                    mediaListTemp.add(media);
                }
            }
            holder.itemView.setOnClickListener(view -> {
                EventBus.getDefault().post(new GameDetailTopVideoEvent(true));
                GameMediaResourceDetailActivity.start(mContext, mediaListTemp, countImagesBefore(position), 1);
            });
        } else if (holder instanceof VideoViewHolder) {
            // Glide's frame() takes microseconds, so the cover is the video frame at 50,000 µs (50
            // ms in), center-cropped into iv_cover.
            RequestOptions options = new RequestOptions()
                    .frame(50 * 1000L).centerCrop();
            com.bumptech.glide.RequestManager requestManager = Glide.with(holder.itemView.getContext());
            requestManager.load(mediaList.get(position).getUrl()).apply(options)
                    .into(((VideoViewHolder) holder).iv_cover);
            ((VideoViewHolder) holder).center_start.setOnClickListener(v -> {
                // Playback itself is left to the listener, and with none set the tap does nothing.
                if (playVideoListener != null) {
                    playVideoListener.onPlayVideo(position);
                }
            });
            ((VideoViewHolder) holder).tv_cancel.setOnClickListener(view -> {
                ((VideoViewHolder) holder).video_play_tip.setVisibility(View.GONE);
                ((VideoViewHolder) holder).center_start.setVisibility(View.VISIBLE);
                // Declining the prompt hides it, brings the start button back and clears both
                // SdkConstant flags, which are static and shared beyond this adapter.
                SdkConstant.is4GPlay = false;
                SdkConstant.isFirstEnterDetail = false;
            });
            ((VideoViewHolder) holder).tv_confirm.setOnClickListener(view -> {
                ((VideoViewHolder) holder).video_play_tip.setVisibility(View.GONE);
                // Confirming hides the prompt, sets is4GPlay, clears isFirstEnterDetail, then
                // starts playback through the listener just as the start button does.
                SdkConstant.is4GPlay = true;
                SdkConstant.isFirstEnterDetail = false;
                if (playVideoListener != null) {
                    playVideoListener.onPlayVideo(position);
                }
            });
        }
        //设置viewholder的宽度
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        if (holder instanceof VideoViewHolder) {
            // Video rows take the device width minus 48 dp (16 + 16 + 8 + 8) converted to pixels,
            // while image rows wrap their content. The width is set on every bind because a
            // recycled view takes the width of its holder type.
            params.width = BaseAppUtil.getDeviceWidth(mContext) - BaseAppUtil.dip2px(mContext, 16F + 16 + 8 + 8);
        } else {
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        holder.itemView.setLayoutParams(params);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Any view type other than viewTypeImg inflates the video layout.
        if (viewType == viewTypeImg) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_detail_img_layout, parent, false);
            return new ImgViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_detail_media_layout, parent, false);
            return new VideoViewHolder(view);
        }

    }

    /**
     * The ids for rl_container, tv_cancel and tv_confirm come from the com.adxyz11.xyzapp R class.
     * The others come from com.quasanex.app.huov7.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {

        @BindView(com.adxyz11.xyzapp.R.id.rl_container)
        View rl_container;
        @BindView(R.id.fl_video_container)
        FrameLayout fl_video_container;
        @BindView(R.id.iv_cover)
        ImageView iv_cover;
        @BindView(R.id.center_start)
        ImageView center_start;
        @BindView(R.id.video_play_tip)
        View video_play_tip;
        @BindView(com.adxyz11.xyzapp.R.id.tv_cancel)
        TextView tv_cancel;
        @BindView(com.adxyz11.xyzapp.R.id.tv_confirm)
        TextView tv_confirm;

        public VideoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Storing the holder as the view's tag lets code that only has the item view get back
            // to it, for example to reach center_start or video_play_tip through the getters
            // below.
            itemView.setTag(this);
        }

        public ImageView getCenterStart() {
            return center_start;
        }

        public View getVideoPlayTip() {
            return video_play_tip;
        }
    }


    public class ImgViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.adxyz11.xyzapp.R.id.iv_detail_img)
        ImageView iv_detail_img;

        public ImgViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the adapter position of the video row whose start or confirm button was tapped.
     */
    public interface OnPlayVideoListener {
        void onPlayVideo(int position);
    }

    private OnPlayVideoListener playVideoListener;

    public void setOnPlayVideoListener(OnPlayVideoListener playVideoListener) {
        this.playVideoListener = playVideoListener;
    }

    /**
     * Counts image entries strictly before position, capped at the list size, which gives the
     * tapped image's index in the image-only list. Position 0 always yields 0.
     */
    private int countImagesBefore(int position) {
        int count = 0;
        for (int i = 0; i < position && i < mediaList.size(); i++) {
            if (mediaList.get(i).getType() == viewTypeImg) {
                count++;
            }
        }
        return count;
    }
}
