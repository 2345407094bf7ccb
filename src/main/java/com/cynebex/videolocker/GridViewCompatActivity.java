/*
 * Shows a grid of the file paths passed in the launching intent under "image_ids" and lets the
 * user check several at once. A floating button opens a dialog that reads the checked positions
 * from the grid at the moment a button is pressed. The positive action moves each checked file
 * into the "VideoLocker/<album_name>" folder on external storage, asks for a media scan, posts a
 * delayed "re_init_views" event and finishes. The negative action hands the checked paths to
 * VideoLockService and waits for "show_progress" and "disable_progress" events on the default
 * EventBus, which drive the loading view and end the activity.
 */
package com.cynebex.videolocker;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.cynebex.videolocker.adapters.GridViewCompat;
import com.cynebex.videolocker.backgroundservices.VideoLockService;
import com.cynebex.videolocker.utils.FileMover;
import com.cynebex.videolocker.events.EventMessage;
import com.victor.loading.rotate.RotateLoading;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GridViewCompatActivity extends Activity {

    String albumName;
    RotateLoading loadingView;

    @Override
    protected void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means onMessageEvent only receives events
        // while the activity is started.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    GridViewCompat gridView;
    /**
     * Raw list of path strings, indexed by grid position; the adapter is given this same
     * reference, so positions in both always match.
     */
    ArrayList imageIds;
    Handler handler = new Handler();
    /**
     * Posted from the unlock path after the activity has already called finish, so the
     * "re_init_views" event reaches whatever other subscribers are registered by then.
     */
    Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            EventBus.getDefault().post(new EventMessage("re_init_views"));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi_selection_gridview);

        gridView = (GridViewCompat) findViewById(R.id.multi_select_gridView);
        loadingView = (RotateLoading) findViewById(R.id.rotateloading);
        // The intent must carry "image_ids", since the adapter calls size() on this list.
        imageIds = getIntent().getStringArrayListExtra("image_ids");
        albumName = getIntent().getStringExtra("album_name");
        // Multiple choice mode makes the grid keep the checked positions that getView and both
        // dialog callbacks read.
        gridView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);

        gridView.setAdapter(new ImageAdapter(getApplicationContext(), imageIds));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> gridView, View v, int position, long id) {
                ((GridViewCompat) gridView).invalidateViews();
            }
        });
        findViewById(R.id.fab_pick_multiple).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The dialog callbacks read the checked positions again when a button is pressed,
                // not at this point.
                showActionDialog();
                SparseBooleanArray checked = gridView.getCheckedItemPositions();
                int count = checked.size();
                String checkedItems = "Selected positions: ";
                for (int i = 0; i < count; i++) {
                    if (checked.valueAt(i)) {
                        int position = checked.keyAt(i);
                        checkedItems += position + ",";
                    }
                }
            }
        });
    }

    private void showActionDialog() {
        new MaterialDialog.Builder(this)
                .title(getString(R.string.multi_select_dialog_title))
                .positiveText(R.string.unlock)
                .negativeText(R.string.delete)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        ArrayList<String> filesToBeUnlocked = new ArrayList<>();
                        // A position that was checked and then unchecked stays in the array with a
                        // false value. For example, checking 0 and 3 and then unchecking 0 gives
                        // {0:false, 3:true}, so only position 3 is handled.
                        SparseBooleanArray checked = gridView.getCheckedItemPositions();
                        int count = checked.size();
                        for (int i = 0; i < count; i++) {
                            if (checked.valueAt(i)) {
                                int position = checked.keyAt(i);
                                String parentAlbumPath = (String) imageIds.get(position);

                                // Takes the text after the last slash, so "/x/y/clip.mp4" gives
                                // "clip.mp4". A path with no slash gives lastIndexOf -1, so the
                                // whole string is used.
                                String fileName = parentAlbumPath.substring(parentAlbumPath.lastIndexOf("/") + 1);
                                FileMover.moveFile(parentAlbumPath, Environment.getExternalStorageDirectory() + "/VideoLocker/" + albumName + "/");
                                // API 19 and above scan the moved file at its new place. Older
                                // versions fall back to a MEDIA_MOUNTED broadcast.
                                if (Build.VERSION.SDK_INT >= 19) {
                                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                    // Rebuilds the moved file's new location from the same
                                    // destination folder and the name taken above, so the scan
                                    // points at where the file now lives.
                                    File parentAlbumFile = new File(Environment.getExternalStorageDirectory() + "/VideoLocker/" + albumName + "/" + fileName);
                                    Uri contentUri = Uri.fromFile(parentAlbumFile);
                                    intent.setData(contentUri);
                                    sendBroadcast(intent);
                                } else {
                                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + String.valueOf(parentAlbumPath))));
                                }
                            }
                        }
                        // The refresh runs about 800 ms later on this handler, while finish below
                        // takes effect at once.
                        handler.postDelayed(refreshRunnable, 800);
                        finish();
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        SparseBooleanArray checked = gridView.getCheckedItemPositions();
                        ArrayList<String> imageNames = new ArrayList<String>();
                        int count = checked.size();
                        for (int i = 0; i < count; i++) {
                            if (checked.valueAt(i)) {
                                int position = checked.keyAt(i);
                                // The full path is stored despite the list's name, so the service
                                // receives complete paths.
                                String longPath = (String) imageIds.get(position);
                                imageNames.add(longPath);
                                Log.d("GridViewCompatActivity", "Image Added: " + (String) imageIds.get(position));
                            }
                        }
                        Intent serviceIntent = new Intent(GridViewCompatActivity.this, VideoLockService.class);
                        serviceIntent.putStringArrayListExtra("array_name_extra", imageNames);
                        // The service gets the list under "array_name_extra" and the integer 9
                        // under "change_state_key". The activity stays open here and closes only
                        // when a "disable_progress" event arrives.
                        serviceIntent.putExtra("change_state_key", 9);
                        startService(serviceIntent);
                    }

                })
                .show();
    }

    @Subscribe
    public void onMessageEvent(EventMessage event){
        Log.d("ViewPhotos", "Event Received");
        String m = event.message;
        // Messages other than these two are ignored. A null message would throw at equals.
        if(m.equals("show_progress")){
            // Unlike the branch below, this one does not check loadingView for null first.
            loadingView.a();
            loadingView.setVisibility(View.VISIBLE);
        }else if(m.equals("disable_progress")){
                if (loadingView != null) {
                    loadingView.b();
                    loadingView.setVisibility(View.GONE);
                }
                // Ends the activity even when loadingView is null, because finish sits outside the
                // null check.
                finish();
           }
    }

    public class ImageAdapter extends BaseAdapter {
        private Context context;
        /**
         * The same list object the activity holds, so getItem(position) and imageIds.get(position)
         * return the same path.
         */
        ArrayList items;

        public ImageAdapter(Context localContext, ArrayList items) {
            context = localContext;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, because items have no other stable key.
            return position;
        }

        @Override
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView = convertView;
            // A recycled cell is reused as it is, and a new one is inflated only when none is
            // offered.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                itemView = inflater.inflate(R.layout.multi_select_item_layout, parent, false);
            }
            ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView1);
            TextView textView = (TextView) itemView.findViewById(R.id.tvMultiItem);
            CheckBox checkBox = (CheckBox) itemView.findViewById(R.id.checkBox1);

            // The parent is cast to GridViewCompat, so this adapter only works inside that grid
            // class.
            GridViewCompat gridCompat = (GridViewCompat) parent;

            int choiceMode = gridCompat.getChoiceMode();

            if (choiceMode == AbsListView.CHOICE_MODE_MULTIPLE) {
                SparseBooleanArray checkedPositions = gridCompat
                        .getCheckedItemPositions();
                // Cleared first because a recycled cell keeps the checkbox state of the position
                // it last showed. For example, a cell moving from checked position 2 to unchecked
                // position 8 must not stay ticked.
                checkBox.setChecked(false);
                if (checkedPositions != null && checkedPositions.get(position)) {
                    checkBox.setChecked(true);
                }
            }

            // Glide loads the path string into the cell's ImageView asynchronously, so the picture
            // can appear after getView returns.
            Glide.with(context)
                    .load((String) items.get(position))
                    .into(imageView);

            return itemView;
        }
    }
}
