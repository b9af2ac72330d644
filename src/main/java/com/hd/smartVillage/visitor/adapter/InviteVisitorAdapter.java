/*
 * Shows a paged list of visitor invitations, one row per record plus one trailing load-more row
 * that the base adapter builds and binds. The caller's list is kept and changed in place:
 * appendData clears or extends it, then refreshes the view. setLoadState updates the load-more
 * row, and the two listener setters register callbacks that the row views call with the record's
 * index. When the list is empty there are no rows at all, not even the load-more row.
 */
package com.hd.smartVillage.visitor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hd.smartVillage.restful.model.visitor.VisitorListResponse;
import com.hd.smartVillage.utils.DateUtils;
import com.hd.smartVillage.visitor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 访客邀请记录列表：每行显示邀请时间段、可用次数、车牌和是否已取消，
 * 列表末尾为加载更多行（见 RefreshOnloadAdapter）。没有记录时不显示任何行。
 */
public class InviteVisitorAdapter extends RefreshOnloadAdapter {

    /** 取消邀请后的权限状态 */
    private static final int PERMISSION_CANCELED = 2;

    private final Context context;
    /** 与调用方共用的列表 */
    private final List<VisitorListResponse> datas;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public InviteVisitorAdapter(Context context, List<VisitorListResponse> datas) {
        this.context = context;
        // A null argument gets a private empty list, so later appends are not seen by the caller.
        // Otherwise appends change the caller's own list.
        this.datas = datas != null ? datas : new ArrayList<VisitorListResponse>();
    }

    @Override
    public Context getContext() {
        return context;
    }

    /**
     * 追加一页数据；已加载条数达到 total 时底部显示“已经到底了”。
     *
     * @param reload 为 true 时先清空原有数据
     */
    public void appendData(List<VisitorListResponse> list, int total, boolean reload) {
        // Clearing comes before adding, so on a reload the new page replaces the old one instead
        // of being appended after it.
        if (reload) {
            datas.clear();
        }
        if (list != null) {
            datas.addAll(list);
        }
        // A total of zero or less never marks the end. For example, with total 25 and pages of 10,
        // the counts are 10, then 20, then 25, and only the third page sets state 3. The field is
        // set directly rather than through setLoadState, and the notifyDataSetChanged below
        // rebinds the footer anyway.
        if (total > 0 && datas.size() >= total) {
            loadState = 3;
        }
        notifyDataSetChanged();
    }

    /**
     * 设置加载更多行的状态（0 上拉加载，1 加载中，2 加载完成，3 已经到底）并刷新该行。
     */
    @Override
    public void setLoadState(int loadState) {
        super.setLoadState(loadState);
        // The footer's adapter position is datas.size(). With no records there is no footer row,
        // so notifying that position would point past the end of the list.
        if (!datas.isEmpty()) {
            notifyItemChanged(datas.size());
        }
    }

    public void setmOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    /**
     * With 10 records this returns 11, and the footer sits at position 10.
     */
    @Override
    public int getItemCount() {
        // 有数据时多一行加载更多
        return datas.isEmpty() ? 0 : datas.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 1 is built by the base class; every other view type gets an invitation row.
        if (viewType == 1) {
            return super.onCreateViewHolder(parent, viewType);
        }
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.invite_visitor_adapter_item, parent, false);
        final ItemViewHolder holder = new ItemViewHolder(view);
        // The listeners are attached once per holder and read the position at click time, because
        // a recycled holder shows different records over its life.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && isDataPosition(position)) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getAdapterPosition();
                if (onItemLongClickListener != null && isDataPosition(position)) {
                    onItemLongClickListener.onItemLongClick(position);
                    // Returning true consumes the long press so no click follows. Returning false
                    // lets the view handle the event normally.
                    return true;
                }
                return false;
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            // Record rows are bound from datas at the same index. The footer never reaches this
            // line, since its position equals datas.size().
            bindItem((ItemViewHolder) holder, datas.get(position));
            return;
        }
        if (holder instanceof LoadMoreViewHolder) {
            // 状态 2 隐藏加载行，其他状态重新显示（行会被复用）
            ((LoadMoreViewHolder) holder).loadLayout.setVisibility(loadState == 2 ? View.GONE : View.VISIBLE);
        }
        // Any non-record holder, including the load-more row, is passed to the base class after
        // its visibility is set.
        super.onBindViewHolder(holder, position);
    }

    private void bindItem(ItemViewHolder holder, VisitorListResponse visitor) {
        holder.tvTime.setText(DateUtils.formatTimeRange(visitor.getStartTime(), visitor.getExpireTime()));
        // -1 表示不限次数
        holder.tvCount.setText(visitor.getEffectCount() == -1 ? "不限次数" : visitor.getEffectCount() + "次");
        holder.tvPlate.setText(TextUtils.isEmpty(visitor.getPlateNum()) ? "无车牌" : visitor.getPlateNum());
        // The cancelled marker is set to shown or hidden on every bind, because a reused row may
        // still show the last record's state.
        holder.tvStatus.setVisibility(visitor.getPermissionStatus() == PERMISSION_CANCELED ? View.VISIBLE : View.GONE);
    }

    private boolean isDataPosition(int position) {
        // NO_POSITION occurs while a layout is pending or after the row was removed. The size
        // check also excludes the footer index.
        return position != RecyclerView.NO_POSITION && position < datas.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tvTime;
        TextView tvCount;
        TextView tvPlate;
        TextView tvStatus;

        ItemViewHolder(View itemView) {
            super(itemView);
            tvTime = (TextView) itemView.findViewById(R.id.invite_visitor_item_time);
            tvCount = (TextView) itemView.findViewById(R.id.invite_visitor_item_count);
            tvPlate = (TextView) itemView.findViewById(R.id.invite_visitor_item_plate);
            tvStatus = (TextView) itemView.findViewById(R.id.invite_visitor_item_status);
        }
    }

    /**
     * 行点击监听，position 为数据下标。
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * 行长按监听，position 为数据下标。
     */
    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }
}
