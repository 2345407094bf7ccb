/*
 * One-shot service. Each start opens the albums database, checks whether the folder table yields a
 * row, closes the database, broadcasts the answer as isExistingUser on the ServiceListener action
 * and stops itself. onStartCommand runs on the main thread, so the check happens synchronously
 * there.
 */
package com.cynebex.videolocker.backgroundservices;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.cynebex.videolocker.database.AlbumsDatabase;
import com.cynebex.videolocker.datamodels.MyVideosFolder;
import com.yahoo.squidb.a.n;

/**
 * Tells MainActivity whether any album exists, for the session measure, then stops.
 */
public class GetAlInfo extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AlbumsDatabase albums = new AlbumsDatabase(this);
        boolean existingUser = new com.yahoo.squidb.data.b_2(albums).b(MyVideosFolder.class, n.a()) != null;
        albums.close();
        sendBroadcast(new Intent("com.cynebex.videolocker.ServiceListener").putExtra("isExistingUser", existingUser));
        stopSelf();
        return START_NOT_STICKY;
    }
}
