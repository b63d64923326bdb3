/*
 * Renders a NewGameModel as a game row in a multitype RecyclerView list and handles taps on that
 * row. The provider is built with a fixed mode, and onBindViewHolder uses it to choose between
 * badge and score display, ranking medals, and click behaviour. ViewHolder binds its views through
 * ButterKnife and sets up a horizontal tag list. On tap, most modes call recordSearchClick and
 * then open GameDetailActivity. MODE_GOODS_SEARCH instead posts a sticky GoodsSearchEvent and
 * finishes the optional SearchActivity, and MODE_CALLBACK hands the model to a listener that the
 * caller must register.
 */
package com.quasanex.app.huov7.provider;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.adapter.GameLabelAdapter;
import com.quasanex.app.huov7.base.BaseAppUtil;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.model.GameBean;
import com.quasanex.app.huov7.model.MetricGameDetailParam;
import com.quasanex.app.huov7.model.NewGameModel;
import com.quasanex.app.huov7.shop.model.GoodsSearchEvent;
import com.quasanex.app.huov7.ui.GameDetailActivity;
import com.quasanex.app.huov7.ui.SearchActivity;
import com.quasanex.app.huov7.util.CommonUtil;
import com.quasanex.app.huov7.util.GlideUtils;
import com.quasanex.app.huov7.view.MyLinearLayoutManager;
import com.quasanex.rxvolley.HttpJsonCallBackDialog;
import com.quasanex.rxvolley.NetRequest;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.utils.BaseTextUtil;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewProvider;

import org.greenrobot.eventbus.EventBus;

/**
 * Each bind sets every view whose state varies per model, so a recycled holder never shows the
 * previous row's visibility or text.
 */
public class NewGameItemProvider extends ItemViewProvider<NewGameModel, NewGameItemProvider.ViewHolder> {

    /**
     * Mode constants are compared with ==. They are public static but not final, so reassigning
     * one changes which branch every provider takes.
     */
    public static int MODE_RATING = 1;
    public static int MODE_LIST = 2;
    public static int MODE_DETAIL = 3;
    public static int MODE_GOODS_SEARCH = 4;//游戏搜索 添加游戏
    public static int MODE_GENERAL = 5;
    public static int MODE_RECENT = 6;
    public static int MODE_FREE = 7;
    public static int MODE_RANKING = 8;//排行榜
    public static int MODE_CALLBACK = 9;

    /**
     * Fixed at construction, so all rows bound by one provider share one mode.
     */
    private int mode;

    OnClickItemLisener onClickItemListener;

    public NewGameItemProvider(int mode) {
        this.mode = mode;
    }

    /**
     * Set only by the two-argument constructor. It is nulled after the first goods-search tap so
     * the activity is finished once.
     */
    private SearchActivity searchActivity;

    public NewGameItemProvider(SearchActivity searchActivity, int mode) {
        this.searchActivity = searchActivity;
        this.mode = mode;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // attachToRoot is false because the RecyclerView adds the item view itself.
        View rootView = layoutInflater.inflate(R.layout.item_new_game, viewGroup, false);
        return new ViewHolder(rootView);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull NewGameModel model) {
        //图标
        GlideUtils.loadImageOrGif(holder.iv_game_icon,model.getIcon(),R.mipmap.default_icon_2);
        // The simple container and the full container are mutually exclusive, so one is always
        // GONE.
        if(model.isShowSimpleView()){
            holder.full_container.setVisibility(View.GONE);
            holder.ll_simple_container.setVisibility(View.VISIBLE);
            holder.tv_game_name_two.setText(model.getName());
            holder.tv_gameNameSuffix_search.setText(model.getGameNameSuffix());
        }else{
            holder.full_container.setVisibility(View.VISIBLE);
            holder.ll_simple_container.setVisibility(View.GONE);
        }

        // In MODE_RATING the badge string has two uses. When isShowTime is true it is shown as an
        // open time. Otherwise it is parsed as a rating.
        if(mode ==MODE_RATING){
            if(model.isShowTime()){
                holder.ll_rating_container.setVisibility(View.GONE);
                holder.tv_open_time.setVisibility(View.VISIBLE);
                holder.tv_open_time.setText(model.getBadge());
            }else{
                // The badge must parse as a float; Float.valueOf throws on null or non-numeric
                // text. A value such as "0" hides the rating, and "8.5" shows it.
                if(Float.valueOf(model.getBadge())>0){
                    holder.ll_rating_container.setVisibility(View.VISIBLE);
                    holder.tv_game_rating.setText(model.getBadge());
                }else{
                    holder.ll_rating_container.setVisibility(View.GONE);
                }

                holder.tv_open_time.setVisibility(View.GONE);
            }
        }else{
            //评分和开服时间
            if(Float.valueOf(model.getScore())>0){
                holder.ll_rating_container.setVisibility(View.VISIBLE);
                holder.tv_game_rating.setText(model.getScore());
            }else{
                holder.ll_rating_container.setVisibility(View.GONE);
            }
            holder.tv_open_time.setVisibility(View.GONE);
        }

        //排名
        int ranking = model.getRanking();
        // A ranking of zero or less hides the number and shows view_space in its place.
        if(ranking>0){
            holder.tv_ranking.setVisibility(View.VISIBLE);
            holder.view_space.setVisibility(View.GONE);
            holder.tv_ranking.setText(String.valueOf(ranking));
            // Ranks above 3 clear any compound drawable, because a recycled holder may still carry
            // a medal icon from a top-three row. For example, rank 5 shows grey "5", and rank 2
            // shows red "2".
            if(ranking>3){

                holder.tv_ranking.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                holder.tv_ranking.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.text_lowgray));
            }else{
                holder.tv_ranking.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_red_f74c6b));
                // Only ranking mode replaces the top-three number with a medal icon. The text is
                // emptied so that only the drawable shows.
                if(mode == MODE_RANKING){
                    holder.tv_ranking.setText("");
                    switch (ranking){
                        case 1:
                            Drawable drawable = holder.itemView.getContext().getResources().getDrawable(R.mipmap.rank_one_icon);
                            holder.tv_ranking.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
                            break;
                        case 2:
                            drawable = holder.itemView.getContext().getResources().getDrawable(R.mipmap.rank_two_icon);
                            holder.tv_ranking.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
                            break;
                        case 3:
                            drawable = holder.itemView.getContext().getResources().getDrawable(R.mipmap.rank_three_icon);
                            holder.tv_ranking.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
                            break;
                    }
                }
            }
        }else{
            holder.tv_ranking.setVisibility(View.GONE);
            holder.view_space.setVisibility(View.VISIBLE);
        }

        holder.tv_game_name.setText(model.getName());

        //类型
        List<String> gemeClassList = model.getGameClassifyList();
        // Joins at most the first two classifications with "·". For example, ["A","B","C"] shows
        // "A·B".
        if(gemeClassList == null || gemeClassList.size() == 0){
            holder.tv_game_type.setVisibility(View.GONE);
        }else{
            holder.tv_game_type.setVisibility(View.VISIBLE);
            if(gemeClassList.size() == 1){
                holder.tv_game_type.setText(gemeClassList.get(0));
            }else{
                holder.tv_game_type.setText(gemeClassList.get(0) + "·" + gemeClassList.get(1));
            }
        }

        if(TextUtils.isEmpty(model.getGameNameSuffix())){
            holder.tv_gameNameSuffix.setVisibility(View.GONE);
        }else{
            holder.tv_gameNameSuffix.setVisibility(View.VISIBLE);
            // Suffixes longer than 8 characters are cut. A 10-character suffix shows its first 8
            // characters followed by "...".
            String showString = model.getGameNameSuffix().length()<=8?model.getGameNameSuffix() : model.getGameNameSuffix().substring(0,8)+"...";
            holder.tv_gameNameSuffix.setText(showString);
        }
        // A discount of 0 hides the badge. A value of 85 is divided by 10.0f into 8.5 before
        // formatting and gets "折" appended.
        if(model.getChargeDiscount() == 0){
            holder.ll_discount_view.setVisibility(View.GONE);
        }else{
            holder.ll_discount_view.setVisibility(View.VISIBLE);
            holder.tv_discount_num.setText(BaseTextUtil.formatNumber(model.getChargeDiscount()/10.0f)+"折");
        }

        //游玩人数
        holder.tv_played_count.setText(CommonUtil.formatCount(model.getPlayerCount())+"人在玩");

        //标签
        List<GameBean.TypeBean> typeList = model.getGameLabelList();
        // An empty or null tag list uses INVISIBLE rather than GONE, so the row keeps the tag
        // row's height.
        if(typeList!=null&&typeList.size()>0){
            holder.rcy_tag.setVisibility(View.VISIBLE);

            List<String> list = new ArrayList<>();

            // Only the first three label names are kept. For example, five labels yield the first
            // three names.
            for(int i = 0;i<typeList.size();i++){
                GameBean.TypeBean typeBean = typeList.get(i);
                if(list.size()<3){
                    list.add(typeBean.getName());
                }
            }
            // A new adapter is created on each bind, so recycled holders never show stale tags.
            GameLabelAdapter adapter = new GameLabelAdapter(list);
            holder.rcy_tag.setAdapter(adapter);

        }else{
            holder.rcy_tag.setVisibility(View.INVISIBLE);
        }
        // The listener is replaced on each bind so it captures the current model rather than the
        // one first bound to this holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                //此返回只是针对于添加游戏
                if(mode == MODE_GOODS_SEARCH){
                    // The event is sticky, so a subscriber that registers after this activity
                    // finishes still receives the selected game.
                    EventBus.getDefault().postSticky(new GoodsSearchEvent(model.getId(),model.getName()));

                    if(searchActivity!=null){
                        searchActivity.finish();
                        searchActivity = null;
                    }
                    //跳转详情
                }else if(mode == MODE_RATING || mode == MODE_LIST || mode == MODE_GENERAL){
                    recordSearchClick(model.getId());
                    GameDetailActivity.start(v.getContext(), new MetricGameDetailParam().buildGameId(model.getId()));
                }else if(mode == MODE_DETAIL){
                    recordSearchClick(model.getGameId());
                    GameDetailActivity.start(v.getContext(),new MetricGameDetailParam().buildGameId(model.getGameId()));
                }else if(mode == MODE_RECENT || mode == MODE_FREE){
                    recordSearchClick(model.getId());
                    GameDetailActivity.start(v.getContext(),new MetricGameDetailParam().buildGameId(model.getId()));
                }else if(mode == MODE_RANKING){
                    recordSearchClick(model.getGameId());
                    GameDetailActivity.start(v.getContext(),new MetricGameDetailParam().buildGameId(model.getGameId()));
                }else if(mode == MODE_CALLBACK){
                    // A listener must be set through setOnClickItemListener before rows are tapped
                    // in this mode; otherwise the tap dereferences null.
                    onClickItemListener.onItemClick(model);
                }else {
                    // For other modes id is preferred over gameId. When both are empty the tap
                    // does nothing.
                    if(!TextUtils.isEmpty(model.getId())){
                        recordSearchClick(model.getId());
                        GameDetailActivity.start(v.getContext(),new MetricGameDetailParam().buildGameId(model.getId()));
                    }else if(!TextUtils.isEmpty(model.getGameId())){
                        recordSearchClick(model.getGameId());
                        GameDetailActivity.start(v.getContext(),new MetricGameDetailParam().buildGameId(model.getGameId()));
                    }
                }
            }
        });
    }

    /**
     * Reports the tapped game to search/resultClick, using the common parameters plus gameId. Both
     * callbacks are empty, so the result is ignored and navigation does not wait for it.
     */
    private void recordSearchClick(String gameId) {
        HttpParams params = AppApi.getCommonHttpParams("search/resultClick");
        params.put("gameId", gameId);
        NetRequest request = NetRequest.request(this);
        request.setParams(params);
        request.execute(AppApi.getUrl("search/resultClick"), new HttpJsonCallBackDialog<Object>() {
            @Override
            public void onDataSuccess(Object data) {

            }

            @Override
            public void onFailure(int code, String msg, String rawData) {

            }
        });
    }

    /**
     * Needed only for MODE_CALLBACK, where it is the single click handler.
     */
    public void setOnClickItemListener(OnClickItemLisener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public interface OnClickItemLisener{
        void onItemClick(NewGameModel gameModel);
    }

    /**
     * Field names must match the ids used by the view binding class, which assigns and clears each
     * of them.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_ranking)
        TextView tv_ranking;
        @BindView(R.id.view_space)
        View view_space;
        @BindView(R.id.iv_game_icon)
        ImageView iv_game_icon;
        @BindView(R.id.ll_rating_container)
        View ll_rating_container;
        @BindView(R.id.tv_game_rating)
        TextView tv_game_rating;
        @BindView(R.id.tv_open_time)
        TextView tv_open_time;
        @BindView(com.adxyz11.xyzapp.R.id.tv_game_name)
        TextView tv_game_name;
        @BindView(R.id.tv_game_type)
        TextView tv_game_type;
        @BindView(R.id.tv_gameNameSuffix)
        TextView tv_gameNameSuffix;
        @BindView(R.id.tv_played_count)
        TextView tv_played_count;
        @BindView(R.id.rcy_tag)
        RecyclerView rcy_tag;
        @BindView(R.id.iv_offline)
        ImageView iv_offline;

        @BindView(R.id.full_container)
        ConstraintLayout full_container;
        @BindView(R.id.ll_simple_container)
        LinearLayout ll_simple_container;
        @BindView(R.id.tv_game_name_two)
        TextView tv_game_name_two;
        @BindView(R.id.tv_gameNameSuffix_search)
        TextView tv_gameNameSuffix_search;
        @BindView(R.id.ll_discount_view)
        LinearLayout ll_discount_view;
        @BindView(R.id.tv_discount_num)
        TextView tv_discount_num;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Must run before rcy_tag is used below, because binding is what fills the field.
            ButterKnife.bind(this, itemView);

            // The tag list is laid out horizontally, and the layout manager is set once per holder
            // rather than on each bind.
            MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(itemView.getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rcy_tag.setLayoutManager(linearLayoutManager);

            // Adds a 10dp right gap after every tag, converted to pixels for the tag view's
            // context. The draw overrides only call super.
            rcy_tag.addItemDecoration(new RecyclerView.ItemDecoration() {

                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    outRect.right = BaseAppUtil.dip2px(view.getContext(), 10);
                }

                @Override
                public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.onDraw(c, parent, state);
                }

                @Override
                public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.onDrawOver(c, parent, state);
                }
            });
        }
    }
}
