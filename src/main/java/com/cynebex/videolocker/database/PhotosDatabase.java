/*
 * Names the videos.db file and gives SquidDatabase a MyVideosClass as its table model, so albums
 * and videos live in separate files.
 */
package com.cynebex.videolocker.database;

import android.content.Context;

import com.cynebex.videolocker.datamodels.MyVideosClass;
import com.yahoo.squidb.data.SquidDatabase;

public class PhotosDatabase extends SquidDatabase {
    public PhotosDatabase(Context context) {
        super(context, "videos.db", new MyVideosClass());
    }
}
