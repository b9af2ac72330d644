/*
 * Shows the user's houses in a RecyclerView where each row holds a nested RecyclerView of
 * residents, driven by a HouseResidentAdapter built at bind time. Three kinds of click reach the
 * single OnItemClickListener: the set-current-house text on non-default houses, a resident row,
 * and the add-resident text or its layout. Each click passes the house position as the third
 * argument. The first argument is the resident position for resident clicks and the house position
 * otherwise. setDataSetChanged controls whether binding may add a divider, and setData replaces
 * the list contents in place.
 */
package com.hd.smartVillage.modules.meModule.view.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hd.smartVillage.R;
import com.hd.smartVillage.restful.model.ownerInfo.GetHouseDataResponse;
import com.hd.smartVillage.utils.StringUtils;
import com.hd.smartVillage.widget.RecycleDividerDecoration;

import java.util.List;

public class HouseAdapter extends RecyclerView.Adapter<HouseAdapter.ViewHolder> implements View.OnClickListener{

    private Context context;
    private List<GetHouseDataResponse> list;

    private int roletype;

    /**
     * Overwritten on every bind, so it only refers to the resident adapter of the most recently
     * bound house.
     */
    private HouseResidentAdapter residentAdapter;
    private OnItemClickListener mOnItemClickListener;
    private boolean isDataSetChanged =false;

    public HouseAdapter(Context context, List<GetHouseDataResponse> list, int roletype) {
        this.context = context;
        this.list = list;
        this.roletype=roletype;
    }

    @Override
    public HouseAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_house_list, parent, false);
        return new ViewHolder(view);
    }

    public void setDataSetChanged(boolean dataSetChanged) {
        isDataSetChanged = dataSetChanged;

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Reads the holder's current adapter position rather than the bound index; the click
        // callbacks below capture this value.
        final int pos = holder.getAdapterPosition();
        // Joins court and unit with a space and appends the house number directly. For example,
        // "Sunrise", "Unit 2" and "301" give "Sunrise Unit 2301".
        String houseText=list.get(pos).getCourtName()+" "+list.get(pos).getUnitName()+list.get(pos).getHouseNum() ;
        holder.houseAddress.setText(houseText);
        // A new resident adapter and layout manager are attached on every bind, so a reused holder
        // always shows this house's residents.
        residentAdapter =new HouseResidentAdapter(list.get(pos).getResidentList());
        holder.residentListView.setLayoutManager(new LinearLayoutManager(context));
        // Decorations add up on a reused RecyclerView, so a holder gets its divider on its first
        // bind only; once the flag is true no divider is added.
        if (!isDataSetChanged && holder.residentListView.getItemDecorationCount() == 0) {
            holder.residentListView.addItemDecoration(new RecycleDividerDecoration(context, LinearLayoutManager.VERTICAL, R.drawable.recyle_list_divider));
        }
        // A default house (flag 1) shows the current-house label in the success colour and gets no
        // listener here. Any other house offers the set-as-current action, with its position as
        // the tag.
        if(list.get(pos).getDefaultFlag()==1){
            holder.setCurrentHouse.setText(context.getResources().getString(R.string.current_house));
            holder.setCurrentHouse.setTextColor(context.getResources().getColor(R.color.color_certificate_auth_success));
        }else{
            holder.setCurrentHouse.setText(context.getResources().getString(R.string.setting_to_current_house));
            holder.setCurrentHouse.setTextColor(context.getResources().getColor(R.color.colorTileMore));
            holder.setCurrentHouse.setTag(pos);
            holder.setCurrentHouse.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (mOnItemClickListener != null)
                    {
                        mOnItemClickListener.onItemClick((Integer)v.getTag(),v,pos);
                    }
                }
            });
        }
        // Resident clicks pass the resident row's tag as the first argument and this house's
        // position as the third.
        residentAdapter.setOnItemClickListener(new HouseResidentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick((Integer) view.getTag(), view, pos);
                }
            }
        });
        holder.residentListView.setAdapter(residentAdapter);

        // The add-resident area shows only when editFlag is 1. Both the text and its layout route
        // to onClick, with the house position as their tag.
        if(list.get(pos).getEditFlag() == 1){
            holder.addResidentLayout.setVisibility(View.VISIBLE);
            holder.addResident.setTag(pos);
            holder.addResidentLayout.setTag(pos);
            holder.addResident.setOnClickListener(this);
            holder.addResidentLayout.setOnClickListener(this);
        }else{
            holder.addResidentLayout.setVisibility(View.GONE);

        }
    }

    @Override
    public int getItemCount() {
        if(StringUtils.isEmpty(list)){
            return 0;
        }
        return list.size();
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick((Integer) v.getTag(), v, (Integer) v.getTag());
        }
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Holds the address, add-resident and set-current-house views and the nested resident list of
     * one house row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        TextView houseAddress,addResident, setCurrentHouse;
        RecyclerView residentListView;
        View addResidentLayout;
        public ViewHolder(View itemView) {
            super(itemView);
            houseAddress = (TextView) itemView.findViewById(R.id.tv_house_address);
            residentListView = (RecyclerView) itemView.findViewById(R.id.rv_resident_list);
            addResidentLayout = itemView.findViewById(R.id.fl_add_resident);
            addResident = (TextView) itemView.findViewById(R.id.tv_add_resident);
            setCurrentHouse=itemView.findViewById(R.id.tv_set_current_house);
        }
    }

    /**
     * 条目点击回调{@link OnItemClickListener}
     */
    public interface OnItemClickListener {
        /**
         * position is the tag value of the clicked view; adapterposition is the house row it
         * belongs to.
         */
        void onItemClick(int position, View view, int adapterposition);
    }

    /**
     * A null list is ignored. Otherwise the adapter's own list is cleared and refilled, which
     * changes the list object the constructor received.
     */
    public void setData(List<GetHouseDataResponse> listHousedata) {
        if (listHousedata != null) {
            list.clear();
            list.addAll(listHousedata);
            notifyDataSetChanged();
        }

    }
}
