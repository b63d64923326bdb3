/*
 * Shows one game's exchangeable gift packs and the user's transfer-point balance, and lets the
 * user redeem a pack. start() puts the game bean and a point string into the intent, and initViews
 * reads them back. initViews then fills the game header, wires the list adapter and fires the
 * first loadGiftList. Tapping a pack opens a price dialog, and its confirm calls exchangeGift; on
 * success a code dialog appears, and its confirm reloads both the list and the points. The items
 * list is shared by the adapter and the list callback, and onRestart refreshes the list and points
 * each time the screen comes back.
 */
package com.quasanex.app.huov7.smallaccountrecycle.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.ImmerseActivity;
import com.quasanex.app.huov7.comment.adapter.WhiteEmptyProvider;
import com.quasanex.app.huov7.comment.model.EmptyBean;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.model.MetricGameDetailParam;
import com.quasanex.app.huov7.model.NoMoreDataBean;
import com.quasanex.app.huov7.provider.NoMoreDataProvider;
import com.quasanex.app.huov7.smallaccountrecycle.adapter.GameTypeAdapter;
import com.quasanex.app.huov7.smallaccountrecycle.adapter.SwitchGiftGameListProvider;
import com.quasanex.app.huov7.smallaccountrecycle.model.SwitchGameListBean;
import com.quasanex.app.huov7.smallaccountrecycle.model.SwitchGiftListBean;
import com.quasanex.app.huov7.smallaccountrecycle.model.SwitchGiftListRequestBean;
import com.quasanex.app.huov7.smallaccountrecycle.model.SwitchGiftListResultBean;
import com.quasanex.app.huov7.smallaccountrecycle.model.SwitchGiftUpRequestBean;
import com.quasanex.app.huov7.smallaccountrecycle.model.SwitchGiftUpResultBean;
import com.quasanex.app.huov7.smallaccountrecycle.model.Switch_score_bean;
import com.quasanex.app.huov7.ui.GameDetailActivity;
import com.quasanex.app.huov7.ui.MineGiftCouponListActivityNew;
import com.quasanex.app.huov7.util.CommonUtil;
import com.quasanex.app.huov7.util.GlideUtils;
import com.quasanex.app.huov7.util.RecyclerViewNoAnimator;
import com.quasanex.app.huov7.util.StatusBarUtils;
import com.quasanex.app.huov7.view.MyLinearLayoutManager;
import com.quasanex.hlrefresh.AdvRefreshListener;
import com.quasanex.hlrefresh.BaseRefreshLayout;
import com.quasanex.hlrefresh.MVCSwipeRefreshHelper;
import com.game.sdk.domain.BaseRequestBean;
import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.util.GsonUtil;
import com.kymjs.rxvolley.RxVolley;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 兑换奖励
 */
public class Exchange_Game_Activity extends ImmerseActivity implements AdvRefreshListener, View.OnClickListener {
    /**
     * Wraps swipeRefresh; the gift-list callbacks hand items to it, and the empty-state provider
     * registered in initViews holds it too.
     */
    BaseRefreshLayout refreshHelper;
    SwipeRefreshLayout swipeRefresh;
    RecyclerView recyclerView;
    TextView titleName;
    ImageView backIcon;
    MultiTypeAdapter adapter;

    /**
     * Backing list of the adapter; loadGiftList's success callback clears it before refilling, so
     * it only ever holds rows from the latest response.
     */
    Items items = new Items();
    /**
     * Balance string from the caller's "point" extra; pointText shows it until loadTransferPoints
     * replaces it with the server's remaining value.
     */
    String points = "";
    /**
     * Game from the "bean" extra; initViews reads fields from it straight away, so start() must be
     * given a non-null bean.
     */
    SwitchGameListBean bean;
    //游戏信息
    ImageView headPic;
    TextView gameName;
    TextView gameSubName;
    LinearLayout gameEntry;
    TextView playerCount;
    RecyclerView typeList;
    TextView pointText;
    private GameTypeAdapter typeAdapter;
    /**
     * Built once in initViews and reused for every successful exchange.
     */
    private DialogSwitchSuccess successDialog;
    /**
     * Replaced on every gift tap; exchangeGift's callbacks dismiss whichever dialog was opened
     * last.
     */
    private DialogGiftPre giftDialog;
    /**
     * Text form of bean.getGame_id(), set in initViews; the list provider, the game-detail link
     * and the exchange request all use it.
     */
    String gameId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_exchange_game);
        initViews();
    }

    /**
     * Runs when the activity comes back from the stopped state, for example after returning from
     * the gift list or the game detail screen, so both the pack list and the balance are fetched
     * again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        Exchange_Game_Activity.this.loadGiftList();
        loadTransferPoints();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Posts an empty BaseRequestBean to TransferGame/memTransferGamePoints and writes getRemain()
     * into pointText on success; a failure is only logged after the base class handles it.
     */
    private void loadTransferPoints() {
        BaseRequestBean data = new BaseRequestBean();
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(data));
        HttpCallbackDecode<Switch_score_bean> callback = new HttpCallbackDecode<Switch_score_bean>(mContext, httpParamsBuild.getAuthkey()) {


            @Override
            public void onDataSuccess(Switch_score_bean data) {
                Log.e(Exchange_Game_Activity.this.TAG, "转游点: " + data.toString());
                pointText.setText("" + data.getRemain());
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                Log.e(Exchange_Game_Activity.this.TAG, "转游点错误: " + msg.toString());
            }
        };
        callback.setShowTs(false);
        callback.setLoadingCancel(true);
        // No loading view, so this balance refresh runs quietly in the background.
        callback.setShowLoading(false);
        RxVolley.post(AppApi.getUrl("TransferGame/memTransferGamePoints"), httpParamsBuild.getHttpParams(), callback);
    }

    @SuppressLint("SetTextI18n")
    private void initViews() {
        // Reads the extras written by start(); gameId and the whole header are derived from bean,
        // so it has to be present here.
        bean = (SwitchGameListBean) getIntent().getSerializableExtra("bean");
        points = getIntent().getStringExtra("point");
        gameId = bean.getGame_id() + "";
        Log.e(TAG, "传过来的数据: " + bean.toString());

        swipeRefresh = (SwipeRefreshLayout) findViewById(com.adxyz11.xyzapp.R.id.swrefresh);
        backIcon = (ImageView) findViewById(com.adxyz11.xyzapp.R.id.iv_titleLeft);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleName = (TextView) findViewById(com.adxyz11.xyzapp.R.id.tv_titleName);
        titleName.setText("兑换奖励");
        pointText = findViewById(R.id.tv_swich_point);
        pointText.setText(points);
        recyclerView = (RecyclerView) findViewById(com.wu.media.R.id.recyclerView);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(mContext));
        recyclerView.setItemAnimator(new RecyclerViewNoAnimator());

        // refreshHelper must exist before WhiteEmptyProvider is built below, and the adapter
        // before the providers are registered on it.
        refreshHelper = new MVCSwipeRefreshHelper(swipeRefresh);
        adapter = new MultiTypeAdapter(items);
        successDialog = new DialogSwitchSuccess();
        // Each pack row's gift callback opens a fresh DialogGiftPre showing that pack's exchange
        // price; confirming it redeems the pack by its id through exchangeGift.
        SwitchGiftGameListProvider provider = new SwitchGiftGameListProvider(gameId, mContext, new SwitchGiftGameListProvider.GetGiftLisener() {
            @Override
            public void onGetGift(final SwitchGiftListBean bean) {

                giftDialog = new DialogGiftPre();
                giftDialog.show("" + bean.getExchangePrice(), mContext, new DialogGiftPre.ConfirmDialogListener() {
                    @Override
                    public void onConfirm() {
                        //兑换礼包
                        Log.e(TAG, "getgift: " + bean.getId() + "  " + gameId);
                        exchangeGift(bean.getId() + "");
                    }
                });


            }
        });
        // One provider is registered for each bean type the list can hold: gift packs, a
        // no-more-data footer and an empty placeholder.
        adapter.register(SwitchGiftListBean.class, provider);
        adapter.register(NoMoreDataBean.class, new NoMoreDataProvider());
        adapter.register(EmptyBean.class, new WhiteEmptyProvider(refreshHelper));
        refreshHelper.setAdapter(adapter);
        // The pull gesture is switched off; the list is reloaded only by the loadGiftList calls
        // from initViews, onRestart and the success dialog.
        swipeRefresh.setEnabled(false);

        //添加头部
        headPic = findViewById(R.id.iv_head_pic);
        gameName = findViewById(R.id.tv_gamename);
        gameSubName = findViewById(com.adxyz11.xyzapp.R.id.tv_game_sub_name);
        playerCount = findViewById(R.id.tv_player_count);
        gameEntry = findViewById(R.id.ll_into_game);
        gameEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameDetailActivity.start(mContext, new MetricGameDetailParam().buildGameId(gameId));
            }
        });
        // Loads the game icon with rounded corners of radius 10 and default_icon_2 as its fallback
        // image.
        GlideUtils.loadRoundedRadius(headPic, bean.getIcon(), R.mipmap.default_icon_2, 10.0F);
        gameName.setText(bean.getGameName());
        // A suffix of up to 6 characters is shown whole; a longer one keeps its first 5 characters
        // plus "...", so a 7-character suffix is shown as 5 characters followed by "...".
        if (TextUtils.isEmpty(bean.getGameNameSuffix())) {
            gameSubName.setVisibility(View.GONE);
        } else {
            gameSubName.setVisibility(View.VISIBLE);
            if (bean.getGameNameSuffix().length() <= 6) {
                gameSubName.setText(bean.getGameNameSuffix());
            } else {
                gameSubName.setText(bean.getGameNameSuffix().substring(0, 5) + "...");
            }
        }
        // Joins the game types with "·" and puts no separator after the last one, so ["A","B","C"]
        // becomes "A·B·C"; a null or empty list leaves the string empty.
        String typeStr = "";
        if (bean.getGameTypeList() == null || bean.getGameTypeList().size() == 0) {
        } else {
            for (int i = 0; i < bean.getGameTypeList().size(); i++) {
                if (i < bean.getGameTypeList().size() - 1) {
                    typeStr = typeStr + bean.getGameTypeList().get(i) + "·";
                } else {
                    typeStr = typeStr + bean.getGameTypeList().get(i);
                }
            }
        }
        // Puts two spaces between the types and the formatted player count, so with no types the
        // line starts with those two spaces.
        String playerCountStr = typeStr + "  " + CommonUtil.formatCount(bean.getPlayerCount()) + "人在玩";
        playerCount.setText(playerCountStr);

        typeList = findViewById(R.id.rl_list);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        typeList.setLayoutManager(manager);
        // The adapter is always built but attached only when getType() has entries, so a null or
        // empty type list leaves the horizontal row without an adapter.
        typeAdapter = new GameTypeAdapter(this, bean.getType());
        if (bean.getType() == null || bean.getType().size() == 0) {
        } else {
            typeList.setAdapter(typeAdapter);
        }
        // First fetch; later ones come from onRestart and the success dialog.
        loadGiftList();

    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setLightStatusBar(Exchange_Game_Activity.this,true);
    }


    /**
     * Required by View.OnClickListener; every clickable view on this screen has its own listener,
     * so this one does nothing.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * Required by AdvRefreshListener but left empty, so paging requests load nothing and the list
     * is always filled as page 1.
     */
    @Override
    public void getPageData(int page) {
    }

    /**
     * 兑换礼包列表
     */
    public void loadGiftList() {
        // Only the game id goes into the request, so the list holds this one game's packs.
        SwitchGiftListRequestBean switchGiftListRequestBean = new SwitchGiftListRequestBean(bean.getGame_id() + "");
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(switchGiftListRequestBean));
        HttpCallbackDecode<SwitchGiftListResultBean> callback = new HttpCallbackDecode<SwitchGiftListResultBean>(mContext, httpParamsBuild.getAuthkey()) {

            @Override
            public void onDataSuccess(SwitchGiftListResultBean data) {

                Log.e(Exchange_Game_Activity.this.TAG, "兑换奖励列表: " + (data == null ? "" : data.toString()));
                // Clearing first means each response replaces the old rows instead of adding to
                // them.
                items.clear();
                // A non-empty list goes to the helper as page 1; a null result, a null list and an
                // empty list all show the same empty message.
                if (data != null && data.getList() != null) {
                    if (data.getList().size() > 0) {
                        refreshHelper.resultLoadData(items, data.getList(), 1);
                    } else {
                        CommonUtil.showEmptyView(1, items, "暂无可兑换礼包", R.color.white, refreshHelper);
                    }
                } else {
                    CommonUtil.showEmptyView(1, items, "暂无可兑换礼包", R.color.white, refreshHelper);
                }


            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                Log.e(Exchange_Game_Activity.this.TAG, "兑换奖励列表失败: " + msg);
                // A failed request replaces the rows with the error view, also as page 1.
                CommonUtil.showErrorView(1, items, R.color.white, refreshHelper);
            }
        };
        callback.setShowTs(false);
        callback.setLoadingCancel(false);
        // Unlike the points call, this one shows a loading view that the user cannot cancel.
        callback.setShowLoading(true);
        RxVolley.post(AppApi.getUrl("TransferGame/transferGameGiftList"), httpParamsBuild.getHttpParams(), callback);

    }

    /**
     * Entry point for this screen; bean supplies the game and point supplies the starting balance
     * text.
     */
    public static void start(Context mContext, SwitchGameListBean bean, String point) {

        Intent intent = new Intent(mContext, Exchange_Game_Activity.class);
        intent.putExtra("bean", bean);
        intent.putExtra("point", point);
        mContext.startActivity(intent);
    }

    /**
     * 兑换礼包
     */
    private void exchangeGift(String giftId) {
        // Sends the chosen pack id together with this screen's gameId to TransferGame/getGift.
        SwitchGiftUpRequestBean requestBean = new SwitchGiftUpRequestBean(giftId, gameId);
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(requestBean));
        HttpCallbackDecode<SwitchGiftUpResultBean> callback = new HttpCallbackDecode<SwitchGiftUpResultBean>(mContext, httpParamsBuild.getAuthkey()) {


            @Override
            public void onDataSuccess(SwitchGiftUpResultBean resultBean) {
                Log.e(Exchange_Game_Activity.this.TAG, "记录: " + (resultBean == null ? "" : resultBean.toString()));
                // When the result is null it is only logged, and neither dialog changes.
                if (resultBean != null) {

                    //展示成功弹窗
                    giftDialog.dismiss();
                    // Closes the price dialog and shows the returned gift code in the success
                    // dialog.
                    successDialog.show(Exchange_Game_Activity.this.mContext, resultBean.getGiftCode(), new DialogSwitchSuccess.ConfirmDialogListener() {
                        @Override
                        public void onConfirm() {
                            // Confirming refreshes the pack list and the balance, because the
                            // exchange has changed both.
                            Exchange_Game_Activity.this.loadGiftList();
                            loadTransferPoints();
                            successDialog.dismiss();
                        }

                        @Override
                        public void onViewClick() {
                            // The other button opens MineGiftCouponListActivityNew with 1 as its
                            // argument.
                            MineGiftCouponListActivityNew.start(Exchange_Game_Activity.this, 1);
                            successDialog.dismiss();
                        }
                    });
                }


            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                Log.e(Exchange_Game_Activity.this.TAG, "错误: " + msg);
                // Shows the server's message in a toast and closes the price dialog so the user
                // can pick again.
                Toast.makeText(Exchange_Game_Activity.this, msg, Toast.LENGTH_SHORT).show();
                giftDialog.dismiss();
            }
        };
        callback.setShowTs(false);
        callback.setLoadingCancel(false);
        // No loading view while the exchange request runs.
        callback.setShowLoading(false);
        RxVolley.post(AppApi.getUrl("TransferGame/getGift"), httpParamsBuild.getHttpParams(), callback);


    }

}
