/*
 * Binds the folder list built by FileBrowserActivity to RecyclerView rows and turns a row tap into
 * navigation. Each row shows the same folder icon, the folder name and its video count. A tap
 * sends the folder name to SubFolderActivity. The constructor keeps the caller's list object
 * itself, so getItemCount follows whatever mPaths holds.
 */
package com.norletro.oghodke.uvxplayer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.RecyclerView;

import com.norletro.oghodke.uvxplayer.Model.FolderModel;

import java.util.ArrayList;

public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderViewHolder> {
    private ActionMode mActionMode;
    Context mContext;
    ArrayList<FolderModel> mPaths;
    Activity mActivity;

    /**
     * The context is used to inflate rows and the activity is used to launch the next screen;
     * FileBrowserActivity passes itself for both.
     */
    public FolderAdapter(Context mContext,ArrayList<FolderModel> mPaths,Activity mActivity){
        this.mContext = mContext;
        this.mPaths = mPaths;
        this.mActivity = mActivity;
    }



    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.folder_item,viewGroup,false);
        return new FolderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FolderViewHolder folderViewHolder, final int position) {

        // Every row uses the same icon resource; only the name and the count change with position.
        folderViewHolder.myFolderImage.setImageResource(R.drawable.layer_3_copy_5);
        folderViewHolder.myFolderName.setText(mPaths.get(position).getStr_folder_name());
        folderViewHolder.itemCount.setText(mPaths.get(position).getItem_count()+ " videos");

        folderViewHolder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent folderIntent = new Intent(mContext,SubFolderActivity.class);
                // Only the bare folder name goes under the "folderName" key, not a full storage
                // path.
                folderIntent.putExtra("folderName",mPaths.get(position).getStr_folder_name());
                mActivity.startActivity(folderIntent);

            }
        });

    }

    @Override
    public int getItemCount() {
        return mPaths.size();
    }

    public class FolderViewHolder extends RecyclerView.ViewHolder {
        ImageView myFolderImage;
        TextView myFolderName;
        TextView itemCount;
        RelativeLayout relativeLayout;
        /**
         * The child views are looked up once per holder, so rebinding a recycled row does not
         * repeat findViewById.
         */
        public FolderViewHolder(View itemView) {
            super(itemView);
            myFolderImage = itemView.findViewById(R.id.folderImage);
            myFolderName = itemView.findViewById(R.id.folderName);
            itemCount = itemView.findViewById(R.id.itemCount);
            relativeLayout = itemView.findViewById(R.id.relativeLayoutFolder);

        }
    }
}
