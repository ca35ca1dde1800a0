package com.norletro.oghodke.uvxplayer.Model;

/**
 * One top-level folder that holds videos: its name and how many .mp4 videos it holds.
 */
public class FolderModel {

    String str_folder_path, item_count;

    public String getStr_folder_path() {
        return str_folder_path;
    }

    public void setStr_folder_path(String str_folder_path) {
        this.str_folder_path = str_folder_path;
    }

    public String getItem_count() {
        return item_count;
    }

    public void setItem_count(String item_count) {
        this.item_count = item_count;
    }
}
