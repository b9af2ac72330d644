/*
 * Wraps one list item's view for SingleAdapter.convert: findView looks a child up by id the first
 * time and keeps it in a SparseArray, and the setChild methods go through findView and return the
 * holder so calls can be chained.
 */
package com.hd.smartVillage.adapter;

import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * 通用 ViewHolder：按 id 缓存子控件，供 SingleAdapter.convert 填充条目。
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    /** 已查找过的子控件，避免每次绑定都 findViewById */
    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * 查找条目中的子控件，找不到时返回 null。
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V findView(@IdRes int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            if (view != null) {
                // Only found views are cached, so a missing id is searched again on every call and
                // keeps returning null.
                views.put(id, view);
            }
        }
        // The cast is unchecked here and happens at the caller's assignment, so setChildText fails
        // with ClassCastException if the id names a view that is not a TextView.
        return (V) view;
    }

    /**
     * 设置子 TextView 的文字；id 不存在时忽略。
     */
    public BaseViewHolder setChildText(@IdRes int id, CharSequence text) {
        TextView textView = findView(id);
        if (textView != null) {
            textView.setText(text);
        }
        return this;
    }

    /**
     * 设置子控件的可见性（View.VISIBLE / INVISIBLE / GONE）；id 不存在时忽略。
     */
    public BaseViewHolder setChildVisibility(@IdRes int id, int visibility) {
        View view = findView(id);
        if (view != null) {
            view.setVisibility(visibility);
        }
        return this;
    }
}
