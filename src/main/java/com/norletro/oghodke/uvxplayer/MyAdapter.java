/*
 * Feeds a RecyclerView with video rows from a list of VideoModel items, and lets the shown list be
 * narrowed by title search and shrunk by deleting files. The constructor keeps the passed list as
 * the shown list and takes a snapshot of it as the full copy. The filter always searches the full
 * copy and rewrites the shown list in place, so the caller's list object changes with each search.
 * onBindViewHolder fills a row and wires taps to the player. Each view holder builds a context
 * menu whose group id is the row position, the key that getURL and removeItem take.
 */
package com.norletro.oghodke.uvxplayer;

import android.app.Activity;
import android.content.Context;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.khizar1556.mkvideoplayer.MKPlayerActivity;
import com.norletro.oghodke.uvxplayer.Model.VideoModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> implements Filterable {

    private int VIEW_TYPE = 0;
    Context ct;
    ArrayList<VideoModel> videoModelArrayList, videoModelArrayListFull;
    Activity activity;
    int pos;

    public MyAdapter(Context ct, ArrayList<VideoModel> videoModelArrayList, Activity activity) {
        this.ct = ct;
        this.videoModelArrayList = videoModelArrayList;
        // The copy is taken once here, and a later filter pass rebuilds the shown list from this
        // copy alone; removeItem keeps both lists in step.
        videoModelArrayListFull = new ArrayList<>(videoModelArrayList);
        this.activity = activity;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(ct).inflate(R.layout.custom_video, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder,  int position) {

        pos = position;
        Glide.with(ct).load("file://" + videoModelArrayList.get(position).getStr_thumb())
                .skipMemoryCache(false)
                .fitCenter()
                .placeholder(R.drawable.videoplaceholder2)
                .into(holder.myImage);

        holder.videoTitle.setText(videoModelArrayList.get(position).getStr_title());

        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the external player on this row's path, with its title set as the header.
                MKPlayerActivity.configPlayer(activity).setTitle(videoModelArrayList.get(position).getStr_title())
                        .play(videoModelArrayList.get(position).getStr_path());
            }
        });

        // Paths under the primary shared storage root get a phone icon, and any other path, such
        // as one on a removable card, gets the SD card icon; the context menu below uses the same
        // test.
        if(videoModelArrayList.get(position).getStr_path().startsWith("/storage/emulated/0/")){
            holder.storageIcon.setImageResource(R.drawable.ic_phone_android);
        }else{
            holder.storageIcon.setImageResource(R.drawable.ic_sd_card);
        }
    }

    @Override
    public int getItemCount() {
        return videoModelArrayList.size();
    }

    @Override
    public Filter getFilter() {
        return videoModelFilter;
    }

    /**
     * Filter runs performFiltering on a worker thread and publishResults on the UI thread, so only
     * publishResults touches the shown list.
     */
    private Filter videoModelFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            ArrayList<VideoModel> filteredList = new ArrayList<>();

            // A null or empty query restores every item from the full copy.
            if(constraint == null || constraint.length() == 0){
                filteredList.addAll(videoModelArrayListFull);
            }else{
                // Matching is a case-insensitive substring test on the title, so a query of "  cat
                // " matches "Concatenate.mp4". A query of only spaces is not empty, but it trims
                // to "", which every title contains, so all items come back.
                String filterPattern = constraint.toString().toLowerCase().trim();

                for(VideoModel videoModel : videoModelArrayListFull){
                    if(videoModel.getStr_title().toLowerCase().contains(filterPattern)){
                        filteredList.add(videoModel);
                    }
                }
            }

            FilterResults results = new FilterResults();
            results.values = filteredList;

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The shown list is cleared and refilled rather than replaced, so a caller holding the
            // same list object sees the filtered rows.
            videoModelArrayList.clear();
            videoModelArrayList.addAll((List) results.values);
            notifyDataSetChanged();
        }
    };

    /**
     * Deletes the file on disk first. The row is removed, from the shown list and the full copy,
     * only if the delete succeeds; a failed delete or a missing file leaves the list unchanged.
     * Returns whether the file was deleted.
     */
    public boolean removeItem(int position) {
        File fDelete = new File(videoModelArrayList.get(position).getStr_path());
        if (fDelete.exists()) {
            if (fDelete.delete()) {
                // List.remove(int) returns the removed model, which is then removed from the full
                // copy by equality, so a later search cannot bring the deleted file back.
                videoModelArrayListFull.remove(videoModelArrayList.remove(position));
                Toast.makeText(ct,"File Deleted!" + fDelete, Toast.LENGTH_SHORT).show();
                notifyDataSetChanged();
                notifyItemRemoved(position);
                return true;
            } else {
                Toast.makeText(ct,"File Not Deleted!" + fDelete, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(ct,"File Does Not Exists!", Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    public String getURL(int position) {
        return videoModelArrayList.get(position).getStr_path();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnCreateContextMenuListener{

        ImageView myImage, storageIcon;
        TextView videoTitle, videoSize;
        RelativeLayout relativeLayout;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            myImage = itemView.findViewById(R.id.imgView);
            videoTitle = itemView.findViewById(R.id.videoTitle);
            storageIcon = itemView.findViewById(R.id.storageIcon);
            relativeLayout = itemView.findViewById(R.id.relativeLayoutMain);
            relativeLayout.setOnCreateContextMenuListener(this);
        }

        @Override
        public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo info) {
            // The group id carries the row position for the selection handler, and item ids 121,
            // 122 and 123 tell the actions apart. The order values 0, 1 and 2 place Delete above
            // Share even though Delete is added after it.
            menu.add(this.getAdapterPosition(),121,0,"Copy URL");
            if(videoModelArrayList.get(getAdapterPosition()).getStr_path().startsWith("/storage/emulated/0/")){
                menu.add(this.getAdapterPosition(),123,2,"Share");
                menu.add(this.getAdapterPosition(),122,1,"Delete");
            }
        }
    }
}
