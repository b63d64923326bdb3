/*
 * Shows the gift list for one game, fetched from the "gameGift/list" endpoint. newInstance stores
 * the game id in the arguments. onCreateViewLazy sets the layout and calls setupViews, which reads
 * the id, adds row spacing, builds the adapter and calls loadGifts. Each outcome of the request
 * appends to the items list and then refreshes the adapter. A non-empty list adds gift rows, while
 * an empty result, a data error or a network failure each add a single empty-notice row.
 */
package com.quasanex.app.huov7.ui.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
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
import com.quasanex.app.huov7.provider.GiftListItemViewProviderV4;
import com.quasanex.app.huov7.view.MyLinearLayoutManager;
import com.quasanex.rxvolley.HttpJsonCallBackDialog;
import com.quasanex.rxvolley.NetRequest;
import com.game.sdk.log.L;
import com.kymjs.rxvolley.client.HttpParams;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class CommonGiftFragment extends AutoLazyFragment{


    @BindView(R.id.rcv_common_gift)
    RecyclerView rcv_common_gift;
    /**
     * Read from the arguments in setupViews. It stays null if there were no arguments, and is then
     * sent as-is in the request.
     */
    private String gameId;
    MultiTypeAdapter adapter;
    /**
     * Cleared only in setupViews. loadGifts just appends, so each call adds its rows or notice
     * after whatever is already there.
     */
    private Items items = new Items();
    public static CommonGiftFragment newInstance(String gameId) {
        CommonGiftFragment giftFragment = new CommonGiftFragment();
        Bundle bundle = new Bundle();
        bundle.putString("gameId",gameId);
        giftFragment.setArguments(bundle);
        return giftFragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_common_gift);
        setupViews();
    }

    /**
     * Holds the last non-empty list received. It is set only on a successful load.
     */
    List<GiftListItemNewBean> giftList;
    private void setupViews() {
        Bundle bundle = getArguments();
        if(null != bundle){
            gameId = bundle.getString("gameId",null);
        }
        rcv_common_gift.setLayoutManager(new MyLinearLayoutManager(context));
        rcv_common_gift.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Every row gets 15dp of space below it.
                outRect.bottom = BaseAppUtil.dip2px(view.getContext(),15);
                // Despite its name, size holds the row's layout position. Position 0 also gets
                // 15dp on top, so the first row sits off the top edge like the gaps between rows.
                int size = parent.getChildLayoutPosition(view);
                if(size ==0){//第一个
                    outRect.top = BaseAppUtil.dip2px(view.getContext(),15);
                }
            }
        });
        items.clear();
        adapter = new MultiTypeAdapter(items);
        // The gift row provider is given the adapter and the game id read above, so setupViews
        // must read the arguments before this line.
        adapter.register(GiftListItemNewBean.class,new GiftListItemViewProviderV4(adapter ,gameId));
        adapter.register(EmptyBean.class, new GiftEmptyProvider(null));
        rcv_common_gift.setAdapter(adapter);
        loadGifts();
    }


    public void loadGifts() {
        HttpParams httpParams = AppApi.getCommonHttpParams("gameGift/list");
        httpParams.put("gameId",gameId);
        // Builds the request bound to this fragment with the shared params, then posts it to the
        // same path that was used to build those params.
        NetRequest request = NetRequest.request(this);
        request.setParams(httpParams);
        request.execute(AppApi.getUrl("gameGift/list"), new HttpJsonCallBackDialog<Gift_Bean>() {
            @Override
            public void onDataSuccess(Gift_Bean data) {
                // Gift rows are added only when every level of the response exists and the list
                // has at least one entry. Otherwise the empty-notice row is added.
                if(data != null && data.getData() != null && data.getData().getList() != null && data.getData().getList().size() > 0){
                    L.log(CommonGiftFragment.this.TAG, "普通礼包列表: " + data.getData().getList());
                    giftList = data.getData().getList();
                    Log.e(CommonGiftFragment.this.TAG,"·1 "+giftList.toString());
                    items.addAll(giftList);
                    if (data.getData().getList().size() == 0) {
                        EmptyBean emptyBean = new EmptyBean("暂无最新礼包，晚点再来哟！");
                        // Passes the color resource id, not a resolved color value.
                        emptyBean.setBgColor(R.color.white);
                        items.add(emptyBean);
                    }
                }else{
                    EmptyBean emptyBean = new EmptyBean("暂无最新礼包，晚点再来哟！");
                    emptyBean.setBgColor(R.color.white);
                    items.add(emptyBean);
                }
                // The list was changed directly, so the adapter has to be told to redraw.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onDataFailure(int rtnCode, String msg, String ts) {
                EmptyBean emptyBean = new EmptyBean("暂无最新礼包，晚点再来哟！");
                emptyBean.setBgColor(R.color.white);
                items.add(emptyBean);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String detail) {
                EmptyBean emptyBean = new EmptyBean("暂无最新礼包，晚点再来哟！");
                emptyBean.setBgColor(R.color.white);
                items.add(emptyBean);
                adapter.notifyDataSetChanged();
            }
        });
    }
}
