/*
 * Holds its own copy of the video list, which setNewData replaces whole, and binds each page by
 * position. Each page gets its title, a visible cover, and the cover picture loaded with Glide.
 */
package com.baijiayun.videoplayer.ui.videoplayer.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.videoplayer.ui.R;
import com.baijiayun.videoplayer.ui.bean.VideoInfoModel;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the video list: each shows its video's title and cover picture, and holds the
 * frame the playing video is put in.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoViewHolder> {
    private final List<VideoInfoModel> data = new ArrayList<>();

    /**
     * The items are copied into data, so later changes to the caller's list don't show until
     * setNewData runs again. A null list throws at addAll.
     */
    public void setNewData(List<VideoInfoModel> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bjy_pb_item_video, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        VideoInfoModel model = data.get(position);
        holder.getTitleTv().setText(model.title);
        // Holders are recycled, so the cover is made visible on every bind rather than left as an
        // earlier page had set it.
        holder.setCoverVisibility(View.VISIBLE);
        // Glide is tied to the image view, and loading into the same view replaces a recycled
        // holder's earlier request.
        Glide.with(holder.getPrefaceIv()).load(model.prefaceUrl).into(holder.getPrefaceIv());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
