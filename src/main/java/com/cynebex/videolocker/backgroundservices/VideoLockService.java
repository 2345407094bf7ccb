/*
 * Runs video locking work in the background: each start intent carries a change_state_key extra
 * that onStartCommand maps to an AsyncTask or a direct call, passing along the album_name_extra,
 * single_image_path or array_name_extra value. Locking moves an album's videos into a hidden
 * folder under .secure_data, stores the new paths through the video and folder database handles
 * and drops their media store rows. Unlocking moves files back beside their original paths and
 * asks the media scanner to index them again. Progress and refresh requests reach the UI as
 * EventMessage strings posted on the default EventBus.
 */
package com.cynebex.videolocker.backgroundservices;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.provider.MediaStore;
import android.util.Log;

import com.cynebex.videolocker.database.AlbumsDatabase;
import com.cynebex.videolocker.database.PhotosDatabase;
import com.cynebex.videolocker.utils.FileMover;
import com.cynebex.videolocker.datamodels.MyVideosClass;
import com.cynebex.videolocker.datamodels.MyVideosFolder;
import com.cynebex.videolocker.events.EventMessage;
import com.yahoo.squidb.a.n;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VideoLockService extends Service {
    /**
     * Both handles wrap squidb databases, folderDb over AlbumsDatabase and videoDb over
     * PhotosDatabase, and stay null until the first onStartCommand whose intent has extras.
     */
    private com.yahoo.squidb.data.b_2 videoDb, folderDb;
    /**
     * Root of the hidden storage tree built by CreateFoldersTask; lockAlbum repeats the same
     * prefix literally rather than reading this field.
     */
    private String secureDataPath = Environment.getExternalStorageDirectory() + "/.secure_data/";
    /* Folder Names */
    private String folderTokenD = "65sd8acVsfP52U14Yu6sfgO";
    /**
     * Each token names one dot-prefixed folder under .dont_remove_security; CreateFoldersTask
     * creates folders for all thirty, while lockAlbum writes only into the folderTokenQ one.
     */
    private String  folderTokenE = "aljoi36aef6aiuhw51fiuhqf5w";
    private String folderTokenF = "jhfakd55afgjya4kjh54afi526a";
    private String folderTokenG = "11JikPnbbvCdc4aa556l6+sg";
    private String folderTokenH = "ikloa4s44andjdj44555psp";
    private String folderTokenI = "asd62fua3ar00ajd3a6djuia2di";
    private String folderTokenJ = "0s5djfg5ahigla4djhwugloz50";
    private String folderTokenK = "2af5aghujna5cnuq5cnquiaa52ca";
    private String folderTokenL = "kl36anf63ajfe2cd3D5D226IQDf";
    private String folderTokenM = "jjka788pQools452a0hhdsj";
    private String folderTokenN = "Fh89IO11na00jshikkbiufn";
    private String folderTokenO = "nakd45w2d6f8fnjhYYnsls";
    private String folderTokenP = "99S1DFNJHHJEKooLPSN25p";
    private String folderTokenQ = "566Jja44dmjPomadf562fa1jj";
    private String folderTokenR = "ppoos4d656fneikOInd5Tydt";
    private String folderTokenS = "Lo55Jikafa89jjad55eswef";
    private String folderTokenT = "adf89adf2aikowem414aLAPA";
    private String folderTokenU = "WEhks4KB2s6vczx2wTunwk3";
    private String folderTokenV = "96HjisP032snuKMhfad5ss5Hu";
    private String folderTokenW = "2sfdsfo6shf6dhopf6ahf6fhhis";
    private String folderTokenX = "lskjd6sf6fj6djhia66+3abufa2";
    private String folderTokenY = "3a1fafkajhfa5qqrb5F5a5dnl55n6qr0f";
    private String folderTokenZ = "nak5cfjiohbva5d0dfhjkljhadf;lfd";
    private String folderTokenA = "akSlj6afkffa5asdfalS5adf6aad";
    private String  folderTokenB = "5dvi66ajddikkd005jakdjfld6ad";
    private String folderTokenCap = "lkj5dhf5a5ahfajdlkffjaldkffj";
    private String folderTokenDCap = "a32dJDWQabgk54ghyand5akj555c2dd";
    private String folderTokenECap ="5ahjf3aaa5djbi3ff1c12a0a85d1a";
    private String folderTokenFCap = "k5dakjah4adja501dhabdfl1gah4d";
    private String folderTokenGCap = "a254fhia5b6ghug6Dgj5hiadjkf6a";

    /**
     * Raw list that CreateFoldersTask appends to on every run and never clears, so a second key-4
     * start adds the thirty names again; the exists() checks mean the repeats create nothing new.
     */
    private ArrayList folderNames = new ArrayList();

    /**
     * Built while the service is constructed on the main thread, so runnables posted to it run on
     * that thread.
     */
    private Handler handler = new Handler();

    private Runnable scanFoldersRunnable = new Runnable() {
        @Override
        public void run() {
            new ScanFoldersTask().execute();
        }
    };

    /**
     * Scheduled one second after a list operation finishes, so the refresh event follows the
     * disable_progress event.
     */
    private Runnable refreshViewsRunnable = new Runnable() {

        @Override
        public void run() {
            EventBus.getDefault().post(new EventMessage("re_init_views"));
        }
    };


    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; callers drive the service only through start intents.
        return null;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // A null intent throws here; the catch below swallows it and no work is started.
            if (intent.getExtras() != null) {
                String albumName = intent.getStringExtra("album_name_extra");
                String singleImagePath = intent.getStringExtra("single_image_path");
                // The default 786 matches no case, so an intent without this key does nothing.
                int changeStateKey = intent.getIntExtra("change_state_key", 786);

                // Both handles are built on the first start that has extras and kept, since the
                // background tasks read these fields rather than a copy.
                if (folderDb == null) {
                    folderDb = new com.yahoo.squidb.data.b_2(new AlbumsDatabase(this));
                    videoDb = new com.yahoo.squidb.data.b_2(new PhotosDatabase(this));
                }

                // Keys 1 and 3 to 9 run on AsyncTasks off the main thread, while 11 and 12 run
                // synchronously on the calling thread. Only the key-1 task stops the service when
                // it finishes.
                switch (changeStateKey) {
                    case 1:
                        new LockAlbumTask().execute(albumName);
                        break;
                    case 3:
                        new UnlockImageTask().execute(singleImagePath);
                        break;
                    case 4:
                        new CreateFoldersTask().execute();
                        break;

                    case 5:
                        new DeleteAlbumTask().execute(albumName);
                        Log.d("HIDEPICTURESSERVICE", "Deleting album: " + albumName);
                        break;
                    case 6:
                        new RemoveAlbumTask().execute(albumName);
                        break;
                    case 7:
                        new DeleteImageTask().execute(singleImagePath);
                        break;
                    case 8:
                        // The progress event is posted before the task starts, and the task's
                        // onPostExecute later posts disable_progress to end it.
                        EventBus.getDefault().post(new EventMessage("show_progress"));
                        ArrayList<String> unlockList = intent.getStringArrayListExtra("array_name_extra");
                        new UnlockListTask().execute(unlockList);
                        break;
                    case 9:
                        EventBus.getDefault().post(new EventMessage("show_progress"));
                        ArrayList<String> deleteList = intent.getStringArrayListExtra("array_name_extra");
                        new DeleteListTask().execute(deleteList);
                        break;
                    case 11:
                        unlockAlbum(albumName);
                        break;
                    case 12:
                        unlockAll();
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Makes the same two calls as unlockAlbum but passes ALBUM_NAME.k() in place of an
     * album-specific criterion; no files are moved here.
     */
    private void unlockAll() {
        try {
            folderDb.a(MyVideosFolder.class, MyVideosFolder.ALBUM_NAME.k());
            videoDb.a(MyVideosClass.class, MyVideosClass.ALBUM_NAME.k());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the same call to the folder handle and the video handle, keyed on one album name;
     * files stay where they are.
     */
    private void unlockAlbum(String album) {
        try {
            folderDb.a(MyVideosFolder.class, MyVideosFolder.ALBUM_NAME.a(album));
            videoDb.a(MyVideosClass.class, MyVideosClass.ALBUM_NAME.a(album));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads one video record of the album to find its locked folder. For a locked path
     * /x/.Files/Trip/v.mp4 the substring through the last slash gives /x/.Files/Trip/, which goes
     * to FileMover.delete before the video-side call. If no record matches, the folder-side call
     * has already run before the catch is reached.
     */
    private void deleteAlbum(String record) {
        try {
            folderDb.a(MyVideosFolder.class, MyVideosFolder.ALBUM_NAME.a(record));


            n selectByParentPath = n.a().a(MyVideosClass.ALBUM_NAME.b(record));
            MyVideosClass mvc = (MyVideosClass) videoDb.b(MyVideosClass.class, selectByParentPath);

            String path = mvc.getLockedPath();
            String newPath = path.substring(0, path.lastIndexOf("/") + 1);
            FileMover.delete(newPath);
            videoDb.a(MyVideosClass.class, MyVideosClass.ALBUM_NAME.a(record));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The second call is keyed on LOCKED_PATH, so the given path must equal the stored locked path
     * exactly.
     */
    private void deleteLockedFile(String path) {
        FileMover.delete(path);
        videoDb.a(MyVideosClass.class, MyVideosClass.LOCKED_PATH.a(path));
    }


    /**
     * Finds the record whose LOCKED_PATH equals filePath and moves the locked file into the
     * directory part of its original path; for /sdcard/DCIM/a.mp4 that is /sdcard/DCIM/. It then
     * passes the record's id to deleteRecord and has the media scanner index the original path.
     */
    private void unlockImage(String filePath) {
        Log.d("HIDEPICTURESSERVICE", "Unlock Image Path: " + filePath);
        MyVideosClass mvc;
        n selectByParentPath = n.a().a(MyVideosClass.LOCKED_PATH.b(filePath));
        mvc = (MyVideosClass) videoDb.b(MyVideosClass.class, selectByParentPath);

        String destination = mvc.getLockedPath();
        String path = mvc.getOriginalPath();
        String newPath = path.substring(0, path.lastIndexOf("/") + 1);
        FileMover.move(destination, newPath);
        deleteRecord(mvc.k());
        scanMediaFile(this, new File(path));
    }

    /**
     * Sends a single-file media scanner request so media queries can see the file at its restored
     * location.
     */
    public static void scanMediaFile(Context context, File photo) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(photo);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
    }

    private void deleteRecord(long id) {
        videoDb.a(MyVideosClass.class, id);
    }


    /**
     * Walks every video row whose ALBUM_NAME matches and moves each file into
     * .<folderTokenQ>/.Images/.Files/<album>, storing the new locked path on the row. targetPath
     * and fileToMove keep the last file's values, so the folder row receives that file's path;
     * with no rows both stay empty and the folder gets "/".
     */
    private void lockAlbum(String parentPath) {
        MyVideosClass mvc;
        com.yahoo.squidb.data.d cs = videoDb.a(MyVideosClass.class, n.a().a(MyVideosClass.ALBUM_NAME.b(parentPath)));
        String targetPath = "";
        String fileToMove = "";

        ArrayList paths = new ArrayList();
        try {
            mvc = new MyVideosClass();
            while (cs.moveToNext()) {

                // One MyVideosClass instance is refilled from each cursor row, so saveVideoPath
                // writes the current row's values.
                mvc.a(cs);
                String filePath = mvc.getOriginalPath();
                targetPath = Environment.getExternalStorageDirectory() + "/.secure_data/" + ".dont_remove_security/." + folderTokenQ + "/.Images/.Files/" + parentPath;
                fileToMove = filePath.substring(filePath.lastIndexOf("/") + 1);
                FileMover.move(filePath, targetPath);

                // An interrupt during this pause ends the loop, but the finally block still saves
                // the folder path and posts the refresh event.
                Thread.sleep(500);
                Log.d("MainActivity", filePath + fileToMove + "MOVED  ?????");
                // The stored path is the album folder plus the file name, so /sdcard/DCIM/v.mp4
                // locked into album Trip becomes .../.Images/.Files/Trip/v.mp4.
                saveVideoPath(mvc, targetPath + "/" + fileToMove);
                paths.add(targetPath + "/" + fileToMove);

                // Removes the row by its DATA column from the external Video table.
                deleteMediaEntry(VideoLockService.this, new File(filePath));
                Log.d("PhotoHideService", "LockingPhotos");
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            cs.close();
            n selectByParentPath = n.a().a(MyVideosFolder.ALBUM_NAME.b(parentPath));
            MyVideosFolder folder = (MyVideosFolder) folderDb.b(MyVideosFolder.class, selectByParentPath);

            saveFolderPath(folder, targetPath + "/" + fileToMove);
            Log.d("PhotoHideService", "Photos LockeD");
            // Posted from finally, so the UI refreshes even when the loop stopped early.
            EventBus.getDefault().post(new EventMessage("re_init_views"));
            Log.d("PhotoHideService", "Event Sent");
        }
    }

    /**
     * Sets the locked path on the model and then hands it to folderDb.a; unlike saveVideoPath this
     * one is public.
     */
    public void saveFolderPath(MyVideosFolder mvf, String path) {
        mvf.setLockedPath(path);
        folderDb.a(mvf);
    }

    private void saveVideoPath(MyVideosClass mvc, String path) {
        mvc.setLockedPath(path);
        videoDb.a(mvc);
    }

    /**
     * Depth-first list of plain files under directory; the folders themselves are not included.
     * listFiles returns null for a path that is not a readable directory, which makes the loop
     * throw.
     */
    private List listFilesRecursive(File directory) {
        ArrayList paths = new ArrayList();
        for (File file : directory.listFiles()) {
            if (file.isDirectory()) {
                paths.addAll(listFilesRecursive(file));
            } else {
                paths.add(file);
            }
        }
        return paths;
    }

    private class LockAlbumTask extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... params) {
            lockAlbum(params[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // This is the only task that stops the service; all the others leave it running.
            stopSelf();
        }
    }







    /**
     * Has no onPostExecute, so a single unlock posts no event and leaves the service running.
     */
    private class UnlockImageTask extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... params) {
            String fileName = params[0];
            unlockImage(fileName);
            return null;
        }
    }



    private class DeleteListTask extends AsyncTask<ArrayList, Void, Void> {
        @Override
        protected Void doInBackground(ArrayList... params) {
            // Deletes files only; unlike deleteLockedFile, no database rows are changed.
            ArrayList<String> deleteList = params[0];
            for (int i = 0; i < deleteList.size(); i++) {
                FileMover.delete(deleteList.get(i));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            finishDeleteList(aVoid);
        }

        /**
         * Runs AsyncTask's own onPostExecute, then posts disable_progress and queues the delayed
         * refresh on the main-thread handler.
         */
        protected void finishDeleteList(Void result) {
            super.onPostExecute(result);
            EventBus.getDefault().post(new EventMessage("disable_progress"));
            handler.postDelayed(refreshViewsRunnable, 1000);
        }
    }

    /**
     * Unlocks the paths one at a time through unlockImage, so each entry must be a stored locked
     * path.
     */
    public class UnlockListTask extends AsyncTask<ArrayList, Void, Void> {

        @Override
        protected Void doInBackground(ArrayList... params) {
            ArrayList<String> unlockList = params[0];
            for (int i = 0; i < unlockList.size(); i++) {
                unlockImage(unlockList.get(i));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            finishUnlockList(aVoid);
        }

        /**
         * Same ending as finishDeleteList: hide progress now, refresh views one second later.
         */
        protected void finishUnlockList(Void result) {
            super.onPostExecute(result);
            EventBus.getDefault().post(new EventMessage("disable_progress"));
            handler.postDelayed(refreshViewsRunnable, 1000);
        }
    }

    /**
     * Runs deleteAlbum off the main thread; nothing is posted afterward, so views are not
     * refreshed by this task.
     */
    public class DeleteAlbumTask extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... params) {
            deleteAlbum(params[0]);
            return null;
        }
    }

    /**
     * Runs deleteLockedFile off the main thread, with no event and no stopSelf afterward.
     */
    public class DeleteImageTask extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... params) {
            deleteLockedFile(params[0]);
            return null;
        }
    }

    /**
     * For each folder row, lists every file under the parent directory of its locked path and
     * renames each one with an ".ob" suffix. Any exception ends the whole scan, but the cursor is
     * closed first.
     */
    private class ScanFoldersTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            try {

                com.yahoo.squidb.data.d cursorResult = folderDb.a(MyVideosFolder.class, n.a());
                if (cursorResult != null) {
                    try {
                        MyVideosFolder myVideosFolder = new MyVideosFolder();
                        while (cursorResult.moveToNext()) {
                            myVideosFolder.a(cursorResult);

                            String fileName = myVideosFolder.getLockedPath();
                            Log.d("HIDEPICTURESSERVICE", "File Path: " + fileName);
                            String folderName = new File(fileName).getParent();
                            Log.d("HIDEPICTURESSERVICE", "File Path: " + folderName);
                            List fileList = listFilesRecursive(new File(folderName));

                            for (int i = 0; i < fileList.size(); i++) {
                                // The cut index comes from fileName, not from the listed file: for
                                // fileName /s/x/a.mp4 the last slash is at index 4, so
                                // /s/x/sub/b.mp4 becomes sub/b.mp4 and the name passed is
                                // sub/b.mp4.ob.
                                String nameToChange = ((File) fileList.get(i)).getAbsolutePath().substring(fileName.lastIndexOf("/") + 1);

                                FileMover.rename(((File) fileList.get(i)).getAbsolutePath(), nameToChange + ".ob");

                                Log.d("HIDEPICTURESSERVICE", "Renamed: " + nameToChange + "  ?????");
                            }
                        }
                    } finally {
                        cursorResult.close();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * For each token creates three folders under .dont_remove_security/.<token>, namely
     * .Images/.Files, .Cache and .Web, skipping any that already exist.
     */
    private class CreateFoldersTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            //Add new Folders
            folderNames.add(folderTokenD);
            folderNames.add(folderTokenG);
            folderNames.add(folderTokenH);
            folderNames.add(folderTokenM);
            folderNames.add(folderTokenN);
            folderNames.add(folderTokenO);
            folderNames.add(folderTokenS);
            folderNames.add(folderTokenT);

            folderNames.add(folderTokenP);
            folderNames.add(folderTokenQ);
            folderNames.add(folderTokenR);
            folderNames.add(folderTokenU);
            folderNames.add(folderTokenV);

            folderNames.add(folderTokenE);
            folderNames.add(folderTokenF);
            folderNames.add(folderTokenW);
            folderNames.add(folderTokenX);
            folderNames.add(folderTokenI);
            folderNames.add(folderTokenJ);
            folderNames.add(folderTokenK);
            folderNames.add(folderTokenL);

            folderNames.add(folderTokenA);
            folderNames.add(folderTokenB);
            folderNames.add(folderTokenCap);
            folderNames.add(folderTokenDCap);
            folderNames.add(folderTokenECap);
            folderNames.add(folderTokenFCap);
            folderNames.add(folderTokenGCap);

            folderNames.add(folderTokenY);
            folderNames.add(folderTokenZ);

            for (int i = 0; i < folderNames.size(); i++) {
                File folder = new File(secureDataPath + ".dont_remove_security/." + folderNames.get(i) + "/.Images/.Files");
                if (!folder.exists()) {
                    folder.mkdirs();
                }

                File folder2 = new File(secureDataPath + ".dont_remove_security/." + folderNames.get(i) + "/.Cache");
                if (!folder2.exists()) {
                    folder2.mkdirs();
                }
                File folder3 = new File(secureDataPath + ".dont_remove_security/." + folderNames.get(i) + "/.Web");
                if (!folder3.exists()) {
                    folder3.mkdirs();
                }
            }
            return null;
        }
    }

    /**
     * The absolute path is the only selection argument for DATA, so only a row whose stored path
     * matches exactly is removed, and only from the external video collection.
     */
    private static void deleteMediaEntry(Context mContext, File file) {
        mContext.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.DATA + "=?", new String[]{file.getAbsolutePath()});
    }

    /**
     * Moves every file of an album back to its original folder and then clears the album through
     * deleteAlbum.
     */
    private class RemoveAlbumTask extends AsyncTask<String, Void, Void> {


        protected Void removeAlbumFiles(String... params) {
            MyVideosClass mvc;
            String parentPath = params[0];
            String originalPath;
            com.yahoo.squidb.data.d cs = videoDb.a(MyVideosClass.class, n.a().a(MyVideosClass.ALBUM_NAME.b(parentPath)));
            try {

                mvc = new MyVideosClass();
                while (cs.moveToNext()) {
                    mvc.a(cs);

                    String filePath = mvc.getLockedPath();
                    originalPath = mvc.getOriginalPath();

                    // Keeps the original directory with its trailing slash, for example
                    // /sdcard/Movies/ for /sdcard/Movies/clip.mp4, as the move target.
                    String newPath = originalPath.substring(0, originalPath.lastIndexOf("/") + 1);
                    FileMover.move(filePath, newPath);
                    //Rescan the file so it is accessible again
                    scanMediaFile(VideoLockService.this, new File(originalPath));
                }
                // Runs after every file is moved back; if a move throws, the album's records and
                // folder stay, so the files not yet moved are kept.
                deleteAlbum(params[0]);
            } finally {
                cs.close();
            }
            return null;
        }

        @Override
        protected Void doInBackground(String... params) {
            // Delegates to removeAlbumFiles; there is no onPostExecute, so nothing is posted and
            // the service keeps running.
            return removeAlbumFiles(params);
        }
    }
}
