package com.norletro.oghodke.uvxplayer.Model;

/**
 * One video of a folder's list, as read from the media store: the same fields as a home-list video.
 */
public class SubFolderModel extends VideoModel {
}
