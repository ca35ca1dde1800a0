/*
 * Carries one video's fields as plain strings (title, size, path and thumbnail) plus a selected
 * flag, each filled through its setter, with title, path and thumbnail read back through getters.
 */
package com.norletro.oghodke.uvxplayer.Model;

/**
 * One video of the home list, as read from the media store.
 */
public class VideoModel {

    boolean boolean_selected;
    /**
     * Each string stays null until its setter runs, so a getter called first returns null.
     */
    String str_title, str_size, str_path, str_thumb;

    public void setBoolean_selected(boolean boolean_selected) {
        this.boolean_selected = boolean_selected;
    }

    public String getStr_title() {
        return str_title;
    }

    public void setStr_title(String str_title) {
        this.str_title = str_title;
    }

    public void setStr_size(String str_size) {
        this.str_size = str_size;
    }

    public String getStr_path() {
        return str_path;
    }

    public void setStr_path(String str_path) {
        this.str_path = str_path;
    }

    public String getStr_thumb() {
        return str_thumb;
    }

    public void setStr_thumb(String str_thumb) {
        this.str_thumb = str_thumb;
    }
}
