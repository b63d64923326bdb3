/*
 * Lists spending records in a RecyclerView, each row showing the payment date and time, the amount
 * with a minus sign, and the pay type. Records arrive through notifyDataChanged, which replaces or
 * extends dataList and then refreshes the list. Tapping a row's remark container opens a popup
 * with that record's description, placed just below the row.
 */
package com.quasanex.app.huov7.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.BaseAppUtil;
import com.quasanex.app.huov7.model.ChargeRecordListBean;
import com.liang530.views.refresh.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

public class WelfareCoinSpendRecordRcyAadapter extends RecyclerView.Adapter implements IDataAdapter<List<ChargeRecordListBean.DataBean>>
{
    /**
     * Holds only the most recently shown popup, because each tap creates a new one and overwrites
     * this reference.
     */
    PopupWindow popupWindow;
    List<ChargeRecordListBean.DataBean> dataList = new ArrayList<>();

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public boolean isEmpty() {
        return dataList.isEmpty();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {
        final GameListViewHolder gameListViewHolder = (GameListViewHolder)holder;
        final ChargeRecordListBean.DataBean dataBean = dataList.get(position);
        // pay_time must hold a date part and a time part separated by a space, so "D T" gives
        // dates[0]="D" for tv_date and dates[1]="T" for tv_time.
        final String[] dates = dataBean.getPay_time().split(" ");
        gameListViewHolder.tv_date.setText(dates[0]);
        gameListViewHolder.tv_time.setText(dates[1]);
        // The amount is shown unchanged after a leading minus, so an amount of 12 displays as -12.
        gameListViewHolder.tv_amount.setText("-"+dataBean.getAmount());
        gameListViewHolder.tv_type.setText(dataBean.getPaytype());
        gameListViewHolder.iv_right_arrow.setVisibility(View.VISIBLE);
        // A new listener is set on every bind, replacing any listener left from an earlier
        // position of this recycled holder, so the popup shows this row's description.
        gameListViewHolder.ll_remark_cotainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDescriptionPopup(gameListViewHolder.tv_type.getContext(),dataBean.getDescription(),gameListViewHolder.tv_type);
            }

        });

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GameListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_income_and_spend_detail,parent,false));
    }


    @Override
    public void notifyDataChanged(List<ChargeRecordListBean.DataBean> list, boolean isClearList) {
        // When isClearList is true the contents are replaced; when it is false they are appended,
        // so 10 records plus a page of 5 give 15 rows.
        if(isClearList){
            dataList.clear();
        }
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public List<ChargeRecordListBean.DataBean> getData() {
        // Returns the live backing list, not a copy.
        return dataList;
    }
    private void showDescriptionPopup(Context context, String text, final View view) {
        Context mContext=context;
        View popupView = LayoutInflater.from(mContext).inflate(R.layout.layout_recharge_more_pop, null);
        TextView tv_game_name =(TextView) popupView.findViewById(com.adxyz11.xyzapp.R.id.tv_game_name);
        tv_game_name.setText(text);
        popupWindow = new PopupWindow(mContext);
        popupWindow.setContentView(popupView);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // 获取 按钮在屏幕中、的坐标
        final int[] tvLocationPosition = new int[2];
        // The y value puts the popup's top at the view's bottom edge on screen, so a view at y=400
        // with a height of 60 gives 460.
        view.getLocationOnScreen(tvLocationPosition);
        int tvHeight = view.getHeight();
        int tvWidth = view.getWidth();
        int width = BaseAppUtil.dip2px(view.getContext(),32.0F);
        // With Gravity.RIGHT the x value is measured in from the right edge, so width sets the
        // popup's gap from that side.
        popupWindow.showAtLocation(view, Gravity.RIGHT | Gravity.TOP, width, tvLocationPosition[1] + tvHeight);

    }
    static class GameListViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_date)
        TextView tv_date;
        @BindView(com.adxyz11.xyzapp.R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_type)
        TextView tv_type;
        @BindView(R.id.ll_remark_cotainer)
        View ll_remark_cotainer;
        @BindView(R.id.iv_right_arrow)
        ImageView iv_right_arrow;
        @BindView(R.id.tv_amount)
        TextView tv_amount;

        GameListViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
