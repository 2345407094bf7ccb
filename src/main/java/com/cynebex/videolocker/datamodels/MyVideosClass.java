/*
 * Row model for the videos table. The three h constants name the columns given to TableModel, and
 * the getters and setters go through get and set on those constants. ViewLockedVideos writes
 * albumName and originalPath, and loadVideos shows a row only once its lockedPath points at an
 * existing file.
 */
package com.cynebex.videolocker.datamodels;

import com.yahoo.squidb.a.h;
import com.yahoo.squidb.data.TableModel;

/**
 * One locked video: the album it belongs to, where it came from and where it is hidden.
 */
public class MyVideosClass extends TableModel {
    public static final h ALBUM_NAME = new h("albumName");
    public static final h ORIGINAL_PATH = new h("originalPath");
    public static final h LOCKED_PATH = new h("lockedPath");

    public MyVideosClass() {
        super("videos", ALBUM_NAME, ORIGINAL_PATH, LOCKED_PATH);
    }

    public void setAlbumName(String albumName) {
        set(ALBUM_NAME, albumName);
    }

    public String getOriginalPath() {
        return get(ORIGINAL_PATH);
    }

    public void setOriginalPath(String originalPath) {
        set(ORIGINAL_PATH, originalPath);
    }

    public String getLockedPath() {
        return get(LOCKED_PATH);
    }

    public void setLockedPath(String lockedPath) {
        set(LOCKED_PATH, lockedPath);
    }
}
