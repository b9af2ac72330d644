/*
 * Binds a house's residents into rows that show the name, a role or failure line, a circular head
 * image, and a verification label chosen from the status code. The adapter itself is attached as
 * the click listener of each item view when the view is created. The bound position is stored in
 * the view's tag, so onClick reports the row currently shown rather than the row at creation time.
 */
package com.hd.smartVillage.modules.meModule.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hd.smartVillage.R;
import com.hd.smartVillage.modules.meModule.entity.UserType;
import com.hd.smartVillage.restful.ApiUrls;
import com.hd.smartVillage.restful.model.ownerInfo.GetHouseDataResponse;
import com.hd.smartVillage.utils.ImageLoader2;
import com.hd.smartVillage.utils.LogUtils;
import com.hd.smartVillage.utils.StringUtils;
import com.hd.smartVillage.widget.CircleImageView;

import java.util.List;

public class HouseResidentAdapter extends RecyclerView.Adapter<HouseResidentAdapter.ViewHolder> implements View.OnClickListener {

    private List<GetHouseDataResponse.Resident> list;
    private OnItemClickListener onItemClickListener;

    public HouseResidentAdapter(List<GetHouseDataResponse.Resident> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_house_resident_list,parent,false);
        ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GetHouseDataResponse.Resident resident = list.get(position);
        String status = resident.getStatus();
        holder.name.setText(list.get(position).getName());
        // Status "1" replaces the role line with the formatted failure reason. Any other status
        // shows the user-type label followed by the phone in parentheses, such as label(123).
        if("1".equals(status)){
            holder.role.setText(holder.role.getContext().getString(R.string.resident_add_failure_reason,resident.getApproveResultDesc()));
        }else{
            holder.role.setText(UserType.getValue(list.get(position).getUserType())+"("+list.get(position).getPhone()+")");
        }
        // The image URL is the prefix from ApiUrls.getServerUrl, followed by the owner-image path
        // with the resident's image value as facePic.
        String headPath = ApiUrls.getServerUrl(false, "https://images.example/api/") + "ownerInfo/getOwnerImage?facePic="+list.get(position).getImage();
        LogUtils.d("yyy-headPath",headPath);
        ImageLoader2.loadCircleImage(holder.itemView.getContext(), headPath, holder.image);
        // Status 0 gets the verified label, 1 the failed label, and 2 and 3 share the in-review
        // label. Any other value leaves the label empty.
        String strStatus = "";
        if("0".equals(status)){
            strStatus = "已验证";
        }else if("1".equals(status)){
            strStatus = "审核失败";
        }else if("2".equals(status)){
            strStatus = "审核中";
        }else if("3".equals(status)){
            strStatus = "审核中";
        }
        holder.tv_resident_auth.setText(strStatus);
        // Only status 0 uses the success colour; every other value, unknown ones included, uses
        // the failure colour.
        if("0".equals(status)){
            holder.tv_resident_auth.setTextColor(holder.itemView.getResources().getColor(R.color.color_certificate_auth_success));
        }else{
            holder.tv_resident_auth.setTextColor(holder.itemView.getResources().getColor(R.color.color_certificate_auth_fail));
        }
        // onClick reads this tag, so it has to be reset on each bind to match the recycled view's
        // new row.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // Zero rows when StringUtils.isEmpty reports the list empty, so a house without residents
        // binds an empty nested list.
        if(StringUtils.isEmpty(list)){
            return 0;
        }
        return list.size();
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick((Integer) v.getTag(), v);
        }

    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        TextView name,role,tv_resident_auth;
        CircleImageView image;
        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_resident_name);
            role = (TextView) itemView.findViewById(R.id.tv_resident_role);
            image = (CircleImageView) itemView.findViewById(R.id.ci_resident_header);
            tv_resident_auth =itemView.findViewById(R.id.tv_resident_auth);

        }
    }

    /**
     * position is the tag set in onBindViewHolder for the clicked row.
     */
    public interface OnItemClickListener{
        void onItemClick(int position,View view);
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
