/*
 * Row model for the albums table in albums.db, built like MyVideosClass from three h column
 * constants. ViewLockedVideos adds one row per album name the first time videos are locked into
 * it, and GetAlInfo only asks whether any row exists.
 */
package com.cynebex.videolocker.datamodels;

import com.yahoo.squidb.a.h;
import com.yahoo.squidb.data.TableModel;

/**
 * One album: its name, the path of its first video and the locked path of its last locked video.
 */
public class MyVideosFolder extends TableModel {
    public static final h ALBUM_NAME = new h("albumName");
    public static final h ALBUM_PATH = new h("albumPath");
    public static final h LOCKED_PATH = new h("lockedPath");

    public MyVideosFolder() {
        super("albums", ALBUM_NAME, ALBUM_PATH, LOCKED_PATH);
    }

    public String getAlbumName() {
        return get(ALBUM_NAME);
    }

    public void setAlbumName(String albumName) {
        set(ALBUM_NAME, albumName);
    }

    public String getAlbumPath() {
        return get(ALBUM_PATH);
    }

    public void setAlbumPath(String albumPath) {
        set(ALBUM_PATH, albumPath);
    }

    public String getLockedPath() {
        return get(LOCKED_PATH);
    }

    public void setLockedPath(String lockedPath) {
        set(LOCKED_PATH, lockedPath);
    }
}
