/*
 * Shows game category chips with cycling background colours; tapping one opens
 * CommentFragmentActivity for the matching category. classifies holds the chips shown, while
 * allClassifies is the full list, used only to find the tapped category's index by typeid. That
 * index plus 1 is passed as the third argument. When allClassifies is null or empty, a click does
 * nothing.
 */
package com.quasanex.app.huov7.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.model.GameClassifyListModel;
import com.quasanex.app.huov7.ui.CommentFragmentActivity;

import java.util.List;

public class MainGameClassifyAdapter extends RecyclerView.Adapter<MainGameClassifyAdapter.ViewHolder> {
    List<GameClassifyListModel.GameClassify> classifies;
    /**
     * Colour resource ids, applied in order and repeated.
     */
    private int[] colors;
    private List<GameClassifyListModel.GameClassify> allClassifies;

    public MainGameClassifyAdapter(List<GameClassifyListModel.GameClassify> classifies, int[] colors,
                                   List<GameClassifyListModel.GameClassify> allClassifies) {
        this.classifies = classifies;
        this.colors = colors;
        this.allClassifies = allClassifies;
    }

    @Override
    public int getItemCount() {
        return classifies.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int i) {
        final GameClassifyListModel.GameClassify classify = classifies.get(i);
        holder.tv_game_classify.setText(classify.getTypename());
        // Position i uses colors[i % colors.length], so with three colours position 4 gets
        // colors[1]. A null or empty array leaves the background untouched.
        if (colors != null && colors.length > 0) {
            holder.tv_game_classify.setBackgroundColor(holder.itemView.getContext().getResources().getColor(colors[i % colors.length]));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(allClassifies != null && allClassifies.size() > 0) {
                    // A typeid missing from allClassifies keeps selectIndex at 0. If ids repeat,
                    // the loop stops at the first match.
                    int selectIndex = 0;
                    for (int index = 0; index < allClassifies.size(); index ++) {
                        if(allClassifies.get(index).getTypeid().equals(classify.getTypeid())){
                            selectIndex = index;
                            break;
                        }
                    }
                    // The found index is shifted by one, so a match at index 2 passes 3; the
                    // second argument is always 0.
                    CommentFragmentActivity.start(view.getContext(), 0, selectIndex + 1);
                }
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_game_classify, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_game_classify)
        TextView tv_game_classify;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
