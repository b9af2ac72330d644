/*
 * Recycler adapter that shows one licence plate per car row and reports row taps by position. It
 * keeps the list given to the constructor and rewrites that same list in setData, so the caller's
 * list and the shown rows stay in step. A tap is turned into the holder's adapter position at the
 * moment of the click.
 */
package com.hd.smartVillage.modules.meModule.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hd.smartVillage.R;
import com.hd.smartVillage.restful.model.car.GetCarsData;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的车辆列表：每行显示车牌号，点击行回调 OnItemClickListener（用于删除）。
 */
public class MyCarAdapter extends RecyclerView.Adapter<MyCarAdapter.ViewHolder> {

    /** 与调用方共用的列表，setData 在原列表上替换内容 */
    private final List<GetCarsData> datas;
    private OnItemClickListener onItemClickListener;

    public MyCarAdapter(List<GetCarsData> datas) {
        // A null list becomes a private empty list, so getItemCount is 0 until setData fills it.
        this.datas = datas != null ? datas : new ArrayList<GetCarsData>();
    }

    /**
     * 用新数据替换列表内容并刷新。内容写回构造时传入的列表，
     * 调用方按下标或 uuid 从自己的列表删除时与显示一致。
     */
    public void setData(List<GetCarsData> newDatas) {
        // If the caller passes the shared list back in, clearing it first would empty both sides,
        // so only the refresh runs.
        if (newDatas != datas) {
            datas.clear();
            if (newDatas != null) {
                datas.addAll(newDatas);
            }
        }
        notifyDataSetChanged();
    }

    public void setmOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_car_adapter_item, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind, so rows shifted
                // by an insert or removal report their current index. NO_POSITION, seen while a
                // layout is pending, is dropped.
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvCarNum.setText(datas.get(position).getCarNum());
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCarNum;

        ViewHolder(View itemView) {
            super(itemView);
            tvCarNum = (TextView) itemView.findViewById(R.id.my_car_item_num);
        }
    }

    /**
     * 行点击监听。
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
