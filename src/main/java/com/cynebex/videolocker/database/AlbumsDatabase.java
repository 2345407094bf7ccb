/*
 * Names the albums.db file and gives SquidDatabase a MyVideosFolder as its table model; callers
 * build and close their own instances.
 */
package com.cynebex.videolocker.database;

import android.content.Context;

import com.cynebex.videolocker.datamodels.MyVideosFolder;
import com.yahoo.squidb.data.SquidDatabase;

public class AlbumsDatabase extends SquidDatabase {
    public AlbumsDatabase(Context context) {
        super(context, "albums.db", new MyVideosFolder());
    }
}
