/*
 * Robolectric tests of the album flow, from naming a new album through picking, locking, viewing,
 * unlocking and deleting. AsyncTask work goes to a paused executor, so background tasks run only
 * when a test calls run() or ex.runAll(), and main-looper work runs only when the looper is idled.
 * This lets deleteAlbum look at the grid between a task's background part and its result. Helpers
 * create real empty files under external storage and write rows directly into the two databases.
 */
package com.cynebex.videolocker;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cynebex.videolocker.activities.VideoPickerActivity;
import com.cynebex.videolocker.backgroundservices.VideoLockService;
import com.cynebex.videolocker.core.NavigationManager;
import com.cynebex.videolocker.database.AlbumsDatabase;
import com.cynebex.videolocker.database.PhotosDatabase;
import com.cynebex.videolocker.datamodels.MyVideosClass;
import com.cynebex.videolocker.datamodels.MyVideosFolder;
import com.yahoo.squidb.a.h;
import com.yahoo.squidb.a.n;
import com.yahoo.squidb.data.SquidDatabase;
import com.yahoo.squidb.data.b_2;
import com.yahoo.squidb.data.d;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.nononsenseapps.filepicker.AbstractFilePickerActivity.EXTRA_ALLOW_MULTIPLE;
import static com.nononsenseapps.filepicker.AbstractFilePickerActivity.EXTRA_PATHS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlbumFlowTest {
    /**
     * Holds AsyncTask work until runAll is called, once setUp has installed it as the executor.
     */
    private final PausedExecutorService ex = new PausedExecutorService();
    private final Application app = RuntimeEnvironment.getApplication();
    private final File ext = Environment.getExternalStorageDirectory();

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(ex);
        // setPasscode also stamps lastActive, so screens built right afterwards don't start
        // AppLockActivity within TIMEOUT.
        NavigationManager.getInstance().getAppLock().setPasscode("1234");
    }

    private void run() {
        ex.runAll();
        // Idling after the executor delivers the queued onPostExecute calls and any work they
        // post.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String file(String path) throws Exception {
        File f = new File(ext, path);
        f.getParentFile().mkdirs();
        // Files are created empty; only their paths and their existence matter to the code under
        // test.
        f.createNewFile();
        return f.getPath();
    }

    private int count(SquidDatabase db, Class type, h column) {
        d c = new b_2(db).a(type, n.a().a(column.a("Trip")));
        int i = c.getCount();
        c.close();
        // Both the result and the database are closed, so each call is handed a newly built
        // database.
        db.close();
        return i;
    }

    private GridView albumGrid() {
        // Set the same way lockVideos sets it, before MainActivity is built.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("album_created", true).commit();
        GridView grid = (GridView) Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.album_grid);
        // Lets the album load task finish so the grid has its adapter filled.
        run();
        return grid;
    }

    private void album(String name, String... files) throws Exception {
        SquidDatabase albums = new AlbumsDatabase(app), videos = new PhotosDatabase(app);
        MyVideosFolder folder = new MyVideosFolder();
        folder.setAlbumName(name);
        new b_2(albums).a(folder);
        for (String f : files) {
            MyVideosClass v = new MyVideosClass();
            v.setAlbumName(name);
            // Names starting with gone get a path under external storage that is never created, so
            // loadVideos drops them; the other names become real files under locked/<album>/.
            v.setLockedPath(f.startsWith("gone") ? ext + "/" + f : file("locked/" + name + "/" + f));
            new b_2(videos).a(v);
        }
        albums.close();
        videos.close();
    }

    private String started(Intent i) {
        return i.getComponent().getClassName();
    }

    @Test
    public void newAlbumNeedsAName() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        EditText name = dialog.getCustomView().findViewById(R.id.custom_edittext);
        // The empty and the blank name each give a toast, and " Trip " is accepted and trimmed, so
        // two toasts and exactly one started screen follow.
        for (String s : new String[]{"", "   ", " Trip "}) {
            name.setText(s);
            dialog.getActionButton(DialogAction.POSITIVE).performClick();
        }
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Please enter the name", ShadowToast.getTextOfLatestToast());
        Intent i = shadowOf(main).getNextStartedActivity();
        assertEquals(ViewLockedVideos.class.getName(), started(i));
        assertTrue(i.getBooleanExtra("create_new_album", false));
        assertEquals("Trip", i.getStringExtra("album_title"));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void createAlbumLocksVideos() throws Exception {
        ArrayList<String> paths = new ArrayList<>(Arrays.asList(file("Movies/a.mp4"), file("Movies/b.mp4")));
        ActivityController<ViewLockedVideos> c = Robolectric.buildActivity(ViewLockedVideos.class,
                new Intent(app, ViewLockedVideos.class).putExtra("create_new_album", true).putExtra("album_title", "Trip")).setup();
        // Create mode opens the picker from onCreate without any click.
        Intent picker = shadowOf(c.get()).getNextStartedActivityForResult().intent;
        assertEquals(VideoPickerActivity.class.getName(), started(picker));
        assertTrue(picker.getBooleanExtra(EXTRA_ALLOW_MULTIPLE, false));
        // Feeding the result back runs lockVideos synchronously, so the two video rows, the one
        // album row, the flag and the service intent all exist before the service runs.
        shadowOf(c.get()).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_PATHS, paths));
        assertEquals(2, count(new PhotosDatabase(app), MyVideosClass.class, MyVideosClass.ALBUM_NAME));
        assertEquals(1, count(new AlbumsDatabase(app), MyVideosFolder.class, MyVideosFolder.ALBUM_NAME));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("album_created", false));
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(1, service.getIntExtra("change_state_key", 0));
        assertEquals("Trip", service.getStringExtra("album_name_extra"));
        // The service is started by hand, because Robolectric only records startService calls.
        Robolectric.buildService(VideoLockService.class, service).create().startCommand(0, 1);
        run();
        // After the service and run(), the picked file is gone from its place and the grid shows
        // both videos, so the screen reloaded after the service ran.
        assertFalse(new File(paths.get(1)).exists());
        assertEquals(2, ((GridView) c.get().findViewById(R.id.video_grid)).getAdapter().getCount());
        assertEquals("Trip", albumGrid().getAdapter().getItem(0));
        c.pause().stop().destroy();
    }

    @Test
    public void pickVideos() throws Exception {
        new File(ext, ".hiddenfolder").mkdirs();
        // A hidden folder, a hidden file, a subdirectory and non-video names are mixed in with the
        // videos.
        for (String n : new String[]{"a.mp4", "B.MKV", "c.avi", "notes.txt", ".hidden.mp4", "sub/x.mp4", "noext"}) {
            file(n);
        }
        Activity picker = Robolectric.buildActivity(VideoPickerActivity.class,
                new Intent().putExtra(EXTRA_ALLOW_MULTIPLE, true)).setup().get();
        View root = picker.getFragmentManager().findFragmentById(android.R.id.content).getView();
        ViewGroup list = root.findViewById(android.R.id.list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(android.R.id.text1)).getText().toString());
        }
        // Directories come before files, hidden entries, notes.txt and noext are dropped, and
        // extensions match regardless of case, as B.MKV shows.
        assertEquals(Arrays.asList("sub", "a.mp4", "B.MKV", "c.avi"), names);
        list.getChildAt(1).performClick();
        list.getChildAt(3).performClick();
        // Child 1 and child 3 check a.mp4 and c.avi; child 0 opens sub, which then lists only
        // x.mp4.
        list.getChildAt(0).performClick();
        assertEquals("x.mp4", ((TextView) list.getChildAt(0).findViewById(android.R.id.text1)).getText());
        root.findViewById(android.R.id.button1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The checks made before entering sub survive the directory change and come back as a.mp4
        // then c.avi.
        assertEquals(Arrays.asList(ext + "/a.mp4", ext + "/c.avi"), shadowOf(picker).getResultIntent().getStringArrayListExtra(EXTRA_PATHS));
    }

    @Test
    public void openAlbumPlaysAndAdds() throws Exception {
        // Trip holds one real file and one missing one, so its grid should show a single cell.
        album("Trip", "a.mp4", "gone.mp4");
        album("Other", "o.mp4");
        shadowOf(albumGrid()).performItemClick(0);
        Intent i = shadowOf(app).getNextStartedActivity();
        assertEquals("Trip", i.getStringExtra("album_name_extra"));
        ActivityController<ViewLockedVideos> c = Robolectric.buildActivity(ViewLockedVideos.class, i).setup();
        GridView videos = (GridView) c.get().findViewById(R.id.video_grid);
        assertEquals(1, videos.getAdapter().getCount());
        shadowOf(videos).performItemClick(0);
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/*", play.getType());
        // The played path is the locked file, not any original location.
        assertEquals(ext + "/locked/Trip/a.mp4", play.getData().getPath());
        c.get().findViewById(R.id.add_videos).performClick();
        assertEquals(VideoPickerActivity.class.getName(), started(shadowOf(app).getNextStartedActivity()));
        c.pause().stop().destroy();
    }

    private ActivityController<GridViewCompatActivity> select(DialogAction action, ArrayList<String> ids) {
        ActivityController<GridViewCompatActivity> c = Robolectric.buildActivity(GridViewCompatActivity.class,
                new Intent().putStringArrayListExtra("image_ids", ids).putExtra("album_name", "Trip")).setup();
        GridView grid = c.get().findViewById(R.id.multi_select_gridView);
        // Cells 0 and 2 are checked and cell 1 is left, which the loop below verifies on the
        // checkboxes after the looper idles.
        shadowOf(grid).performItemClick(0);
        shadowOf(grid).performItemClick(2);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 3; i++) {
            assertEquals(i != 1, ((CheckBox) grid.getChildAt(i).findViewById(R.id.checkBox1)).isChecked());
        }
        // The FAB opens a dialog, and the action chosen there decides between unlocking and
        // deleting.
        c.get().findViewById(R.id.fab_pick_multiple).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(action).performClick();
        return c;
    }

    @Test
    public void unlockOrDeleteSelected() throws Exception {
        ArrayList<String> ids = new ArrayList<>(Arrays.asList(file("l/a.mp4"), file("l/b.mp4"), file("l/c.mp4")));
        ActivityController<GridViewCompatActivity> c = select(DialogAction.POSITIVE, ids);
        assertTrue(c.get().isFinishing());
        // The positive action moves the checked files synchronously into VideoLocker/<album>/
        // under external storage, leaves b.mp4 in place and finishes the screen.
        assertTrue(new File(ext, "VideoLocker/Trip/a.mp4").exists());
        assertTrue(new File(ext, "VideoLocker/Trip/c.mp4").exists());
        // The first broadcast carries the moved a.mp4 as its data.
        assertEquals(new File(ext, "VideoLocker/Trip/a.mp4").getPath(), shadowOf(app).getBroadcastIntents().get(0).getData().getPath());
        assertTrue(new File(ids.get(1)).exists());
        assertFalse(new File(ids.get(0)).exists());
        c.pause().stop().destroy();
        // The still-present b.mp4 is reused; b and d are checked and keep.mp4 is not.
        ids = new ArrayList<>(Arrays.asList(ids.get(1), file("keep.mp4"), file("d.mp4")));
        c = select(DialogAction.NEGATIVE, ids);
        Intent service = shadowOf(app).getNextStartedService();
        // The negative action deletes nothing here: it hands the checked paths to VideoLockService
        // with change_state_key 9 and keeps the screen open until the service has run.
        assertEquals(9, service.getIntExtra("change_state_key", 0));
        assertEquals(Arrays.asList(ids.get(0), ids.get(2)), service.getStringArrayListExtra("array_name_extra"));
        assertFalse(c.get().isFinishing());
        Robolectric.buildService(VideoLockService.class, service).create().startCommand(0, 1);
        run();
        // Only after the service and run() does the screen finish and b.mp4 disappear, while the
        // unchecked keep.mp4 survives.
        assertTrue(c.get().isFinishing());
        assertFalse(new File(ids.get(0)).exists());
        assertTrue(new File(ids.get(1)).exists());
        c.pause().stop().destroy();
    }

    @Test
    public void deleteAlbum() throws Exception {
        album("Trip", "a.mp4");
        GridView grid = albumGrid();
        // Other is written after the grid has loaded, so it can show only after a reload.
        album("Other");
        ((MainActivity) grid.getContext()).new AlbumLoadTask().execute();
        ex.runAll();
        // runAll finished the reload's background part, but the main looper hasn't idled, so the
        // old one-album adapter is still in place.
        assertEquals(1, grid.getAdapter().getCount());
        shadowOf(Looper.getMainLooper()).idle();
        // Clears the services started so far, so the next recorded start is the delete request.
        shadowOf(app).clearStartedServices();
        // Long-press on Trip, then the first bottom-sheet entry and the confirm button, which the
        // assertions below show to be deletion.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        ((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.bottom_sheet_gridview)).performItemClick(null, 0, 0);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(5, service.getIntExtra("change_state_key", 0));
        assertEquals("Trip", service.getStringExtra("album_name_extra"));
        // Trip leaves the grid right away, and Other remains as its only entry.
        assertEquals("Other", grid.getAdapter().getItem(0));
        assertEquals(1, grid.getAdapter().getCount());
    }
}
