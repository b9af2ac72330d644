/*
 * Swaps a RecyclerView for a placeholder view when its adapter has no items. An observer
 * registered on the current adapter calls checkIfEmpty after each full change, insert or removal.
 * So do setAdapter and both setEmptyView overloads. The network state is read only during that
 * check.
 */
package com.hd.smartVillage.widget;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * 列表为空时显示空视图的 RecyclerView。
 * <p>
 * 适配器没有条目时隐藏列表本身（GONE），显示空视图；设置了重新加载视图时，
 * 无网络则显示重新加载视图代替空视图。适配器数据变化时自动切换。
 */
public class EmptyRecyclerView extends RecyclerView {

    private View emptyView;
    /** 无网络时显示的重新加载视图，可为 null */
    private View reloadingView;

    /**
     * Handles changes, inserts and removals, which are the events that can change the item count
     * here.
     */
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };

    public EmptyRecyclerView(Context context) {
        super(context);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Unregistering first means an adapter that has been replaced no longer triggers
        // visibility changes.
        Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        checkIfEmpty();
    }

    /**
     * 设置空视图。
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        this.reloadingView = null;
        checkIfEmpty();
    }

    /**
     * 设置空视图和无网络时的重新加载视图；网络变化后再次调用可按当前网络刷新显示。
     */
    public void setEmptyView(View emptyView, View reloadingView) {
        this.emptyView = emptyView;
        this.reloadingView = reloadingView;
        checkIfEmpty();
    }

    private void checkIfEmpty() {
        Adapter adapter = getAdapter();
        // A null adapter counts as not empty, so the list stays visible and both placeholders are
        // hidden.
        boolean empty = adapter != null && adapter.getItemCount() == 0;
        // Example: zero items, a reload view set and no connection make the list and the empty
        // view GONE and the reload view VISIBLE. With a connection, the empty view shows instead.
        boolean offline = empty && reloadingView != null && !isNetworkConnected();
        setVisibility(empty ? GONE : VISIBLE);
        if (emptyView != null) {
            emptyView.setVisibility(empty && !offline ? VISIBLE : GONE);
        }
        if (reloadingView != null) {
            reloadingView.setVisibility(offline ? VISIBLE : GONE);
        }
    }

    @SuppressWarnings("deprecation")
    private boolean isNetworkConnected() {
        // Asks the application context for the system service. A missing manager or no active
        // network counts as offline.
        ConnectivityManager manager = (ConnectivityManager) getContext().getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
