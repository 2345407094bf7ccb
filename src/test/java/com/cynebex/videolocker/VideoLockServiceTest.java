/*
 * Robolectric tests of VideoLockService moving videos between Movies and a hidden per-album folder
 * while keeping the album and video rows in step, plus GetAlInfo's session logging. Each test
 * seeds rows and real files with add and starts the service through start. It then checks the
 * files, rows() counts and the EventBus messages that Sub collected. AsyncTask work waits in a
 * paused executor that start drains, and a main-looper idle then runs what the tasks posted back.
 */
package com.cynebex.videolocker;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import com.cynebex.videolocker.backgroundservices.GetAlInfo;
import com.cynebex.videolocker.backgroundservices.VideoLockService;
import com.cynebex.videolocker.core.NavigationManager;
import com.cynebex.videolocker.database.AlbumsDatabase;
import com.cynebex.videolocker.database.PhotosDatabase;
import com.cynebex.videolocker.datamodels.MyVideosClass;
import com.cynebex.videolocker.datamodels.MyVideosFolder;
import com.cynebex.videolocker.events.EventMessage;
import com.yahoo.squidb.a.Criterion;
import com.yahoo.squidb.a.n;
import com.yahoo.squidb.data.SquidDatabase;
import com.yahoo.squidb.data.b_2;
import com.yahoo.squidb.data.d;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class VideoLockServiceTest {
    /**
     * setUp installs this as the AsyncTask executor, so background work runs only when runAll is
     * called.
     */
    private final PausedExecutorService ex = new PausedExecutorService();
    private final Sub sub = new Sub();
    private final File movies = new File(Environment.getExternalStorageDirectory(), "Movies");
    /**
     * Locked files are expected at hidden/<album>/<name>, which is the path locked builds.
     */
    private final File hidden = new File(movies.getParent(), ".secure_data/.dont_remove_security/.566Jja44dmjPomadf562fa1jj/.Images/.Files");
    private SquidDatabase albumsDb, videosDb;
    private b_2 albums, videos;

    /**
     * Stays registered for the whole test and records each message text in arrival order.
     */
    public static class Sub {
        final List<String> got = new ArrayList<>();

        @Subscribe
        public void on(EventMessage m) {
            got.add(m.message);
        }
    }

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(ex);
        EventBus.getDefault().register(sub);
        albums = new b_2(albumsDb = new AlbumsDatabase(RuntimeEnvironment.getApplication()));
        videos = new b_2(videosDb = new PhotosDatabase(RuntimeEnvironment.getApplication()));
        movies.mkdirs();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(sub);
        albumsDb.close();
        videosDb.close();
    }

    /**
     * Adds one folder row and, for each name, an empty file under Movies plus a video row whose
     * original path points to it. A name containing a slash needs its folder made first.
     */
    private void add(String album, String... names) throws Exception {
        MyVideosFolder f = new MyVideosFolder();
        f.setAlbumName(album);
        albums.a(f);
        for (String name : names) {
            assertTrue(new File(movies, name).createNewFile());
            MyVideosClass m = new MyVideosClass();
            m.setAlbumName(album);
            m.setOriginalPath(movies + "/" + name);
            videos.a(m);
        }
    }

    /**
     * Key 0 leaves change_state_key out of the intent. The returned list is sub.got itself, which
     * the next call clears, so compare it before starting again.
     */
    private List<String> start(int key, String album, String path, String... list) {
        sub.got.clear();
        Intent i = new Intent().putExtra("album_name_extra", album).putExtra("single_image_path", path)
                .putStringArrayListExtra("array_name_extra", new ArrayList<>(asList(list)));
        if (key != 0) {
            i.putExtra("change_state_key", key);
        }
        Robolectric.buildService(VideoLockService.class, i).create().startCommand(0, 1);
        ex.runAll();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return sub.got;
    }

    /**
     * Gives the video count, a slash, then the folder count. The same ALBUM_NAME criterion filters
     * both queries, and a null album builds none.
     */
    private String rows(String album) {
        Criterion w = album == null ? null : MyVideosClass.ALBUM_NAME.a(album);
        d v = videos.a(MyVideosClass.class, n.a().a(w));
        d f = albums.a(MyVideosFolder.class, n.a().a(w));
        String r = v.getCount() + "/" + f.getCount();
        v.close();
        f.close();
        return r;
    }

    private String locked(String name) {
        return hidden + "/A/" + name;
    }

    private boolean in(String name) {
        return new File(movies, name).exists();
    }

    @Test
    public void lockAndUnlockRoundTrip() throws Exception {
        // Key 1 locks the whole album. Each file leaves Movies for its locked path and gets a row
        // with that path, and the folder keeps the last file's locked path.
        add("A", "a.mp4", "b.mp4", "c.mp4");
        assertEquals(asList("re_init_views"), start(1, "A", null));
        for (String s : asList("a.mp4", "b.mp4", "c.mp4")) {
            assertTrue(new File(locked(s)).exists() && !in(s));
            assertNotNull(videos.b(MyVideosClass.class, n.a().a(MyVideosClass.LOCKED_PATH.a(locked(s)))));
        }
        assertEquals(locked("c.mp4"), ((MyVideosFolder) albums.b(MyVideosFolder.class, n.a())).getLockedPath());
        // The first delete sent to the content resolver targets the external video media table.
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getDeleteStatements().get(0).getUri());

        // Key 3 unlocks the file in single_image_path, and key 8 the listed files, with progress
        // messages. Key 6 unlocks the rest and also drops the folder row and its hidden folder.
        start(3, "A", locked("a.mp4"));
        assertTrue(in("a.mp4") && !new File(locked("a.mp4")).exists());
        assertEquals("2/1", rows("A"));

        assertEquals(asList("show_progress", "disable_progress", "re_init_views"), start(8, "A", null, locked("b.mp4")));
        assertTrue(in("b.mp4"));
        assertEquals("1/1", rows("A"));

        start(6, "A", null);
        assertTrue(in("c.mp4") && !new File(hidden, "A").exists());
        assertEquals("0/0", rows("A"));
    }

    @Test
    public void filesReturnToAFolderThatHoldsTheirName() throws Exception {
        new File(movies, "clips").mkdirs();
        // The file clips shares its folder's name. After a single unlock and a whole-album unlock,
        // both files must be back under Movies/clips.
        add("A", "clips/clip", "clips/clips");
        start(1, "A", null);
        start(3, "A", locked("clip"));
        start(6, "A", null);
        assertTrue(in("clips/clip") && in("clips/clips"));
    }

    @Test
    public void deletes() throws Exception {
        add("A", "a.mp4", "b.mp4", "c.mp4");
        add("B", "d.mp4");
        start(1, "A", null);
        start(1, "B", null);

        // Key 7 deletes one locked file and its row, key 9 the listed ones and key 5 the whole
        // album, while album B stays untouched.
        start(7, "A", locked("a.mp4"));
        assertFalse(new File(locked("a.mp4")).exists());
        assertEquals("2/1", rows("A"));

        assertEquals(asList("show_progress", "disable_progress", "re_init_views"), start(9, "A", null, locked("b.mp4")));
        assertTrue(!new File(locked("b.mp4")).exists() && new File(locked("c.mp4")).exists());

        start(5, "A", null);
        assertFalse(new File(hidden, "A").exists());
        assertEquals("0/0", rows("A"));
        assertTrue(new File(hidden, "B/d.mp4").exists());
        assertEquals("1/1", rows("B"));
    }

    @Test
    public void rowOnlyKeys() throws Exception {
        add("A", "a.mp4");
        add("B", "b.mp4");
        // Keys 11 and 12 remove rows only, for one album or for all. The files, never locked here,
        // stay in Movies.
        start(11, "A", null);
        assertEquals("0/0", rows("A"));
        assertEquals("1/1", rows("B"));
        start(12, null, null);
        assertEquals("0/0", rows(null));
        assertTrue(in("a.mp4") && in("b.mp4"));
    }

    @Test
    public void noOrUnknownKeyDoesNothingAndKey4MakesFolders() throws Exception {
        add("A", "a.mp4");
        for (int key : new int[]{0, 2, 99}) {
            // Keys 0, 2 and 99 post nothing, even with an album and paths given, and a null intent
            // creates no hidden folders.
            assertTrue(start(key, "A", movies + "/a.mp4", movies + "/a.mp4").isEmpty());
        }
        Robolectric.buildService(VideoLockService.class, null).create().startCommand(0, 1);
        assertTrue(in("a.mp4") && !new File(movies.getParent(), ".secure_data").exists());
        assertEquals("1/1", rows(null));

        // Key 4 creates the hidden tree, with .Cache and .Web two levels above it.
        start(4, null, null);
        File root = hidden.getParentFile().getParentFile();
        assertTrue(hidden.isDirectory() && new File(root, ".Cache").isDirectory() && new File(root, ".Web").isDirectory());
    }

    @Test
    public void sessionMeasureSetsExistingUserOnlyWithAnAlbum() throws Exception {
        NavigationManager.getInstance().getAppLock().setPasscode("1234");
        org.robolectric.android.controller.ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        // MainActivity's start launches GetAlInfo. measure runs that service alone and reads its
        // MobileAppTracker log lines.
        assertEquals(GetAlInfo.class.getName(), shadowOf(c.get()).getNextStartedService().getComponent().getClassName());
        assertEquals("[measureSession]", measure());
        add("A");
        // setExistingUser true is logged before measureSession only once an album row exists.
        assertEquals("[setExistingUser true, measureSession]", measure());
        c.pause().stop().destroy();
    }

    private String measure() {
        ShadowLog.clear();
        Robolectric.buildService(GetAlInfo.class).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> l = new ArrayList<>();
        for (ShadowLog.LogItem i : ShadowLog.getLogsForTag("MobileAppTracker")) {
            l.add(i.msg);
        }
        return l.toString();
    }
}
