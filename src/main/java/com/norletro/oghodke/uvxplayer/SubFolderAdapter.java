/*
 * Binds SubFolderModel rows to a RecyclerView: each row shows a thumbnail and title, plays its
 * video in the external player on tap, and offers a Share entry on long press. It reads the list
 * passed in by reference, so the caller's changes to that list show up after a notify call. The
 * hosting activity handles the Share selection through getURL.
 */
package com.norletro.oghodke.uvxplayer;

import android.app.Activity;
import android.content.Context;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.khizar1556.mkvideoplayer.MKPlayerActivity;
import com.norletro.oghodke.uvxplayer.Model.SubFolderModel;

import java.util.ArrayList;

public class SubFolderAdapter extends RecyclerView.Adapter<SubFolderAdapter.SubFolderViewHolder> {

    Context mContext;
    ArrayList<SubFolderModel> mArrayList;
    Activity mActivity;

    public SubFolderAdapter(Context context, ArrayList<SubFolderModel> list, Activity activity) {
        mContext = context;
        mArrayList = list;
        mActivity = activity;
    }

    @NonNull
    @Override
    public SubFolderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.sub_folder_item,parent,false);
        return new SubFolderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SubFolderViewHolder holder, int position) {

        Glide.with(mContext).load("file://" + mArrayList.get(position).getStr_thumb())
                .skipMemoryCache(false)
                .fitCenter()
                .placeholder(R.drawable.videoplaceholder2)
                .into(holder.mImageView);

        holder.mTextView.setText(mArrayList.get(position).getStr_title());

        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike MyAdapter, this sets no title before playback, only the path.
                MKPlayerActivity.configPlayer(mActivity).play(mArrayList.get(position).getStr_path());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mArrayList.size();
    }

    /**
     * Takes the context menu's group id, which is the row's adapter position.
     */
    public String getURL(int position) {
        return mArrayList.get(position).getStr_path();
    }

    public class SubFolderViewHolder extends RecyclerView.ViewHolder implements View.OnCreateContextMenuListener {

        ImageView mImageView;
        TextView mTextView;
        RelativeLayout relativeLayout;

        public SubFolderViewHolder(@NonNull View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.subFolderImageIcon);
            mTextView = itemView.findViewById(R.id.subFolderName);
            relativeLayout = itemView.findViewById(R.id.relativeLayoutSubFolder);
            relativeLayout.setOnCreateContextMenuListener(this);
        }
        @Override
        public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo info) {
            // The group id carries the adapter position, and id 121 marks Share, the value
            // SubFolderActivity.onContextItemSelected switches on.
            menu.add(this.getAdapterPosition(),121,0,"Share");

        }
    }
}
