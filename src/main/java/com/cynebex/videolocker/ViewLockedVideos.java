/*
 * Shows one album's locked videos in a grid and adds new ones. onCreate reads the album name from
 * the intent and wires the grid. The add button, and in create mode the first fresh start, open
 * VideoPickerActivity; its chosen paths come back through onActivityResult to lockVideos, which
 * writes the rows and starts VideoLockService to do the moving away from this screen. loadVideos
 * refills the parallel lists lockedPaths and videoNames on every onStart and on each
 * "re_init_views" event, so the grid catches up once the service has run.
 */
package com.cynebex.videolocker;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.cynebex.videolocker.activities.VideoPickerActivity;
import com.cynebex.videolocker.adapters.AlbumAdapter;
import com.cynebex.videolocker.backgroundservices.VideoLockService;
import com.cynebex.videolocker.core.BaseActivity;
import com.cynebex.videolocker.database.AlbumsDatabase;
import com.cynebex.videolocker.database.PhotosDatabase;
import com.cynebex.videolocker.datamodels.MyVideosClass;
import com.cynebex.videolocker.datamodels.MyVideosFolder;
import com.cynebex.videolocker.events.EventMessage;
import com.nononsenseapps.filepicker.AbstractFilePickerActivity;
import com.yahoo.squidb.a.n;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;

/**
 * One album's locked videos. In create mode (extra create_new_album, name in album_title) it opens
 * the video picker at once; otherwise the album is named by album_name_extra.
 */
public class ViewLockedVideos extends BaseActivity {
    /**
     * Request code that onActivityResult checks, so results from other activities started here are
     * ignored.
     */
    private static final int PICK_VIDEOS = 1;

    String albumName;
    GridView videoGrid;
    /**
     * Parallel to videoNames by index. The adapter and the click listeners read these same list
     * objects, so the index of a tapped cell is the index here.
     */
    ArrayList lockedPaths = new ArrayList();
    ArrayList videoNames = new ArrayList();
    private com.yahoo.squidb.data.b_2 videoDb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_locked_videos);
        boolean createNewAlbum = getIntent().getBooleanExtra("create_new_album", false);
        albumName = getIntent().getStringExtra(createNewAlbum ? "album_title" : "album_name_extra");
        setTitle(albumName);
        videoDb = new com.yahoo.squidb.data.b_2(new PhotosDatabase(this));

        videoGrid = (GridView) findViewById(R.id.video_grid);
        videoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(new File((String) lockedPaths.get(i))), "video/*");
                startActivity(intent);
            }
        });
        videoGrid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(ViewLockedVideos.this, GridViewCompatActivity.class);
                // Passes every locked path of the album, not only the pressed one, so the
                // selection is made on the next screen.
                intent.putStringArrayListExtra("image_ids", lockedPaths);
                intent.putExtra("album_name", albumName);
                startActivity(intent);
                return true;
            }
        });
        findViewById(R.id.add_videos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickVideos();
            }
        });
        // savedInstanceState is null only on the first creation, so a rotation or restore in
        // create mode doesn't open the picker a second time.
        if (createNewAlbum && savedInstanceState == null) {
            pickVideos();
        }
    }

    private void pickVideos() {
        Intent intent = new Intent(this, VideoPickerActivity.class);
        intent.putExtra(AbstractFilePickerActivity.EXTRA_ALLOW_MULTIPLE, true);
        startActivityForResult(intent, PICK_VIDEOS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or one that returns no data, leaves the album unchanged.
        if (requestCode == PICK_VIDEOS && resultCode == RESULT_OK && data != null) {
            lockVideos(data.getStringArrayListExtra(AbstractFilePickerActivity.EXTRA_PATHS));
        }
    }

    /**
     * Adds a row for each chosen video and the album's row when it has none, then hands the moving
     * to VideoLockService.
     */
    private void lockVideos(ArrayList<String> paths) {
        // A null or empty list returns before any row, preference or service start, so an empty
        // pick creates no album.
        if (paths == null || paths.isEmpty()) {
            return;
        }
        for (String path : paths) {
            MyVideosClass video = new MyVideosClass();
            video.setAlbumName(albumName);
            video.setOriginalPath(path);
            videoDb.a(video);
        }
        AlbumsDatabase albums = new AlbumsDatabase(this);
        com.yahoo.squidb.data.b_2 folderDb = new com.yahoo.squidb.data.b_2(albums);
        if (folderDb.b(MyVideosFolder.class, n.a().a(MyVideosFolder.ALBUM_NAME.a(albumName))) == null) {
            MyVideosFolder folder = new MyVideosFolder();
            folder.setAlbumName(albumName);
            // The first picked path becomes the album's path; later picks for an album that
            // already has its row leave that path as it is.
            folder.setAlbumPath(paths.get(0));
            folderDb.a(folder);
        }
        // Only the AlbumsDatabase made here is closed; videoDb lives as long as the activity.
        albums.close();
        // commit writes synchronously, so the flag is stored before the service starts.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("album_created", true).commit();

        Intent intent = new Intent(this, VideoLockService.class);
        // The service is given only change_state_key 1 and the album name, not the picked paths;
        // the rows written above carry those paths.
        intent.putExtra("change_state_key", 1);
        intent.putExtra("album_name_extra", albumName);
        startService(intent);
    }

    /**
     * Shows the album's videos whose locked file is there.
     */
    private void loadVideos() {
        // Both lists are cleared first, so repeated calls from onStart and from events don't stack
        // duplicate cells.
        lockedPaths.clear();
        videoNames.clear();
        com.yahoo.squidb.data.d videos = videoDb.a(MyVideosClass.class, n.a().a(MyVideosClass.ALBUM_NAME.a(albumName)));
        try {
            // One model object is reused for every row, and only its getLockedPath value is kept.
            MyVideosClass video = new MyVideosClass();
            while (videos.moveToNext()) {
                video.a(videos);
                String path = video.getLockedPath();
                // Rows without a locked path, or whose file is missing, are dropped: an album with
                // a.mp4 present and gone.mp4 missing shows one cell.
                if (path != null && new File(path).exists()) {
                    lockedPaths.add(path);
                    videoNames.add(new File(path).getName());
                }
            }
        } finally {
            videos.close();
        }
        // A new adapter on every load makes the grid redraw from the refilled lists.
        videoGrid.setAdapter(new AlbumAdapter(this, lockedPaths, videoNames));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration here and removal in onStop stay paired, because EventBus rejects a
        // subscriber that is already registered; events therefore reach the screen only while it
        // is started.
        EventBus.getDefault().register(this);
        loadVideos();
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN delivery keeps loadVideos, which touches the grid, on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage event) {
        if (event.message.equals("re_init_views")) {
            loadVideos();
        }
    }
}
