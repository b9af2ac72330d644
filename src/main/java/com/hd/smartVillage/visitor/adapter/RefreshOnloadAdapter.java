/*
 * Base adapter for lists that end in a load-more footer. The last position gets view type 1, which
 * this class inflates with the Context from the subclass's getContext and fills according to
 * loadState. Subclasses supply that Context and the item count, and this class creates and binds
 * only the footer. Callers change the footer through loadState, and the change shows when the
 * footer is next bound.
 */
package com.hd.smartVillage.visitor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hd.smartVillage.utils.LogUtils;
import com.hd.smartVillage.visitor.R;

public abstract class RefreshOnloadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;

    /**
     * Values outside 0 to 3 match no case in onBindViewHolder and leave the footer views as they
     * were; the default 2 starts with the footer hidden.
     */
    public int loadState = 2; //上拉加载的状态，0 是上拉加载，1是加载中，2是加载完成，3是已经到底

    public abstract Context getContext();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // For any view type other than 1 the holder stays null and null is returned.
        if (viewType == 1) {
            context = getContext();
            inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.recyclerview_load_more, parent, false);
            holder = new LoadMoreViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LoadMoreViewHolder) {
            LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) holder;
            //设置显示文字
            LogUtils.debug("szz", " 3333 datas total ");
            switch (loadState) {
                case 0:
                    loadMoreViewHolder.loadLayout.setVisibility(View.VISIBLE);
                    loadMoreViewHolder.loadText.setText("上拉加载更多...");
                    break;
                case 1:
                    loadMoreViewHolder.loadLayout.setVisibility(View.VISIBLE);
                    loadMoreViewHolder.loadText.setText("正加载更多...");
                    break;
                case 2:
                    // State 2 hides the whole footer; states 0, 1 and 3 make the layout visible
                    // again and set the text.
                    loadMoreViewHolder.loadLayout.setVisibility(View.GONE);
                    break;
                case 3:
                    loadMoreViewHolder.loadLayout.setVisibility(View.VISIBLE);
                    loadMoreViewHolder.loadText.setText("已经到底了");
                    break;
            }

        }

    }

    @Override
    public int getItemViewType(int position) {
        // 最后一项为加载更多
        if (position + 1 == getItemCount()) {
            return 1;
        }
        return 0;
    }

    //加载更多的viewHolder
    class LoadMoreViewHolder extends RecyclerView.ViewHolder {

        LinearLayout loadLayout;
        TextView loadText;
        ProgressBar loadProgress;

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
            loadLayout = (LinearLayout) itemView.findViewById(R.id.ll_load_layout);
            loadText = (TextView) itemView.findViewById(R.id.tv_load_text);
            loadProgress = (ProgressBar) itemView.findViewById(R.id.pb_load);
        }
    }

    /**
     * Only stores the value; nothing here notifies the RecyclerView, so the footer text changes on
     * its next bind.
     */
    public void setLoadState(int loadState) {
        this.loadState = loadState;
    }


}
