/*
 * Feeds a RecyclerView of visitor photo cells from a list of VisitorPhoto entries. Entries before
 * the last one show their picture with a close icon, and the last position shows an add button.
 * Remote http or https Uris load through Glide, while local Uris are resolved to a file path and
 * decoded directly. Clicks on the add button or on a close icon come to this adapter, which passes
 * the view's Integer tag as the position to the listener from setmOnItemClickListener.
 */
package com.hd.smartVillage.visitor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.hd.smartVillage.utils.FileUtils;
import com.hd.smartVillage.utils.StringUtils;
import com.hd.smartVillage.visitor.R;
import com.hd.smartVillage.visitor.model.VisitorPhoto;

import java.util.List;

/**
 * 邀请访客照片列表适配器
 */

public class InviteVisitorPhotoAdapter extends RecyclerView.Adapter<InviteVisitorPhotoAdapter.ViewHolder> implements View.OnClickListener {

    private List<VisitorPhoto> photoList;
    private Context context;
    private InviteVisitorPhotoAdapter.OnItemClickListener itemClickListener;

    public InviteVisitorPhotoAdapter(List<VisitorPhoto> photoList) {
        this.photoList = photoList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept in a field because onBindViewHolder needs it for Glide and the path lookup;
        // RecyclerView creates a holder before binding it, so the field is set by then.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_invite_visitor_photo, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // 非最后一项显示已选的图片，最后一项显示添加按钮
        if (position < photoList.size() - 1) {
            Uri uri = photoList.get(position).getUri();
            if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
                // A picture already on the server (an edited resident's face) loads from its URL.
                Glide.with(context).load(uri).into(holder.photo);
            } else {
                // Uri 转换 图片路径
                String path = FileUtils.getFilePathFromUri(context, uri);
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                holder.photo.setImageBitmap(bitmap);
            }
            holder.closeIcon.setVisibility(View.VISIBLE);
            holder.closeIcon.setImageResource(R.mipmap.icon_visitor_photo_close);
            // Holders are reused, so a cell that was the add button must lose its listener and tag
            // once it shows a photo, or tapping the picture would still report a position.
            holder.photo.setOnClickListener(null);
            holder.photo.setTag(null);

        } else {
            holder.photo.setImageResource(R.mipmap.ic_add_pic);
            holder.closeIcon.setVisibility(View.GONE);
            holder.photo.setOnClickListener(this);
            holder.photo.setTag(position);
        }

        // Every cell gets a tagged close-icon listener; on the add cell the icon is GONE, so it
        // cannot be tapped there.
        holder.closeIcon.setTag(position);
        holder.closeIcon.setOnClickListener(this);

    }

    @Override
    public int getItemCount() {
        if (StringUtils.isEmpty(photoList)) {
            return 0;
        }

        // 有两张及以上图片的时候，只显示一项
        if (photoList.size() >= 2) {
            // With two or more entries the single cell is position 0, which is below size - 1, so
            // it shows the first entry's picture and close icon; a one-entry list gives just the
            // add button.
            return 1;
        }
        return photoList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView photo;
        ImageView closeIcon;
        RelativeLayout layout;

        public ViewHolder(View itemView) {
            super(itemView);

            // 访客图片显示
            layout = (RelativeLayout) itemView.findViewById(R.id.rl_photo);
            photo = (ImageView) itemView.findViewById(R.id.iv_header);
            closeIcon = (ImageView) itemView.findViewById(R.id.iv_close);
        }
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick((Integer) v.getTag(), v);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    public void setmOnItemClickListener(InviteVisitorPhotoAdapter.OnItemClickListener listener) {
        itemClickListener = listener;
    }


}
