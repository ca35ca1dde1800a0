package com.norletro.oghodke.uvxplayer.Model;

/**
 * One top-level folder that holds videos: its name and how many .mp4 videos it holds.
 */
public class FolderModel {

    String str_folder_name, item_count;

    public String getStr_folder_name() {
        return str_folder_name;
    }

    public void setStr_folder_name(String str_folder_name) {
        this.str_folder_name = str_folder_name;
    }

    public String getItem_count() {
        return item_count;
    }

    public void setItem_count(String item_count) {
        this.item_count = item_count;
    }
}
