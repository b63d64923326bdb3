/*
 * Shows the member gift list for one game, with the game id passed in through the arguments bundle
 * built by newInstance. initViews reads that id, sets up the list with spacing, registers a
 * MultiTypeAdapter with one provider for gift rows and one for an empty placeholder, then calls
 * loadGifts. loadGifts requests "gameGift/vipGiftList" for that game and adds either the returned
 * gifts or a single EmptyBean to the shared items list before refreshing the adapter.
 */
package com.quasanex.app.huov7.ui.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.AutoLazyFragment;
import com.quasanex.app.huov7.base.BaseAppUtil;
import com.quasanex.app.huov7.comment.model.EmptyBean;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.model.GiftListItemNewBean;
import com.quasanex.app.huov7.model.Gift_Bean;
import com.quasanex.app.huov7.provider.GiftEmptyProvider;
import com.quasanex.app.huov7.provider.GiftListItemHonorViewProviderV4;
import com.quasanex.app.huov7.view.MyLinearLayoutManager;
import com.quasanex.rxvolley.HttpJsonCallBackDialog;
import com.quasanex.rxvolley.NetRequest;
import com.game.sdk.log.L;
import com.kymjs.rxvolley.client.HttpParams;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 荣誉会员礼包
 */

public class HonorGiftFragment extends AutoLazyFragment {

    @BindView(R.id.rcv_common_gift)
    RecyclerView rcv_common_gift;
    /**
     * The adapter is built over this exact Items instance, so rows are added by changing it in
     * place.
     */
    private Items items = new Items();
    MultiTypeAdapter adapter;
    List<GiftListItemNewBean> giftList;
    private String gameId;

    private void initViews() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing "gameId" argument leaves gameId null, and that null is then passed to the
            // gift provider and into the request params.
            gameId = arguments.getString("gameId", null);
        }
        rcv_common_gift.setLayoutManager(new MyLinearLayoutManager(context));
        rcv_common_gift.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // 15 dp is converted to pixels for the current screen, for example 30 px at a
                // density of 2.0; the first row also gets that value as a top offset, so the gap
                // above it matches the gaps between rows.
                outRect.bottom = BaseAppUtil.dip2px(view.getContext(), 15.0F);
                if (parent.getChildLayoutPosition(view) == 0) {
                    outRect.top = outRect.bottom;
                }
            }
        });
        items.clear();
        adapter = new MultiTypeAdapter(items);
        // The provider receives gameId when it is registered, which is why the arguments are read
        // before this point.
        adapter.register(GiftListItemNewBean.class, new GiftListItemHonorViewProviderV4(adapter, gameId));
        adapter.register(EmptyBean.class, new GiftEmptyProvider(null));
        rcv_common_gift.setAdapter(adapter);

        loadGifts();
    }

    public void loadGifts() {
        HttpParams params = AppApi.getCommonHttpParams("gameGift/vipGiftList");
        params.put("gameId", gameId);
        NetRequest request = NetRequest.request(this);
        request.setParams(params);
        request.execute(AppApi.getUrl("gameGift/vipGiftList"), new HttpJsonCallBackDialog<Gift_Bean>(){
            @Override
            public void onDataSuccess(Gift_Bean data) {
                // A null result, null data, a null list or an empty list all fall to the else
                // branch, which shows the placeholder instead of gift rows.
                if (data != null && data.getData() != null && data.getData().getList() != null && data.getData().getList().size() > 0) {
                    L.log(TAG, "荣誉会员礼包列表: " + data.getData().getList());
                    giftList = data.getData().getList();
                    items.addAll(giftList);
                    if (data.getData().getList().size() == 0) {
                        EmptyBean emptyBean = new EmptyBean("暂无最新礼包，晚点再来哟！");
                        emptyBean.setBgColor(R.color.white);
                        items.add(emptyBean);
                    }
                } else {
                    EmptyBean emptyBean = new EmptyBean("暂无最新礼包，晚点再来哟！");
                    emptyBean.setBgColor(R.color.white);
                    items.add(emptyBean);
                }
                adapter.notifyDataSetChanged();
            }

            // A failed request also shows the placeholder, so the list is not left blank.
            @Override
            public void onFailure(int errorNo, String strMsg, String url) {
                EmptyBean emptyBean = new EmptyBean("暂无最新礼包，晚点再来哟！");
                emptyBean.setBgColor(R.color.white);
                items.add(emptyBean);
                adapter.notifyDataSetChanged();
            }

            // 不做处理
            @Override
            public void onDataFailure(int errorNo, String strMsg, String url) {
            }
        });
    }

    /**
     * The game id is stored in the arguments bundle rather than a field, so the platform keeps it
     * when it recreates the fragment.
     */
    public static HonorGiftFragment newInstance(String gameId) {
        HonorGiftFragment commonGiftFragment = new HonorGiftFragment();
        Bundle arguments = new Bundle();
        arguments.putString("gameId", gameId);
        commonGiftFragment.setArguments(arguments);
        return commonGiftFragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_common_gift);
        initViews();
    }
}
