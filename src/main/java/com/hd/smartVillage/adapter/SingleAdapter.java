/*
 * Base RecyclerView adapter for lists whose items all use one layout. onCreateViewHolder inflates
 * layoutRes into a BaseViewHolder and attaches a click listener. onBindViewHolder hands the item
 * at the bound position to the subclass's convert, and clicks reach onItemClick with the item at
 * the holder's current position. The list is held by reference and replaced through setData, which
 * refreshes the whole list.
 */
package com.hd.smartVillage.adapter;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 单一条目布局的列表适配器：子类只需在 convert 中填充数据，
 * 需要点击时重写 onItemClick。
 */
public abstract class SingleAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    @LayoutRes
    private final int layoutRes;
    private List<T> data;

    /**
     * @param layoutRes 条目布局
     * @param data      数据，按引用持有；null 视为空列表
     */
    public SingleAdapter(@LayoutRes int layoutRes, List<T> data) {
        this.layoutRes = layoutRes;
        // Null becomes an empty list, so getItemCount, binding and the click check never have to
        // handle null.
        this.data = data != null ? data : new ArrayList<T>();
    }

    /**
     * 替换数据并刷新列表。
     */
    public void setData(List<T> data) {
        this.data = data != null ? data : new ArrayList<T>();
        notifyDataSetChanged();
    }

    /**
     * 把数据填充到条目上。
     */
    public abstract void convert(T item, BaseViewHolder holder);

    /**
     * 条目点击回调，默认不处理。
     */
    public void onItemClick(View view, int position, T item) {
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself; passing parent
        // still gives the inflated root its layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        final BaseViewHolder holder = new BaseViewHolder(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 以点击时的位置为准，条目增删后也能取到正确的数据
                int position = holder.getAdapterPosition();
                // NO_POSITION is returned while the item is being removed, and the size check
                // skips a position that is no longer in the current list.
                if (position != RecyclerView.NO_POSITION && position < data.size()) {
                    onItemClick(v, position, data.get(position));
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        convert(data.get(position), holder);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
