/*
 * Shows the user's albums in a grid, lets the user create or delete albums, and hosts a navigation
 * drawer and several ad placements. On create it may start AppLockActivity when no passcode is
 * set, and then wires up the grid, dialogs and drawer. Each resume starts the GetAlInfo service
 * and registers a receiver that triggers a tracking session. Once an album exists, each resume
 * also reloads albums on a background task and rebuilds the grid adapter. Opening or creating an
 * album launches ViewLockedVideos with the album name in both the intent and shared preferences. A
 * failed banner falls back to a Facebook native ad, and a failed Facebook interstitial falls back
 * to the MoPub one.
 */
package com.cynebex.videolocker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cocosw.bottomsheet.BottomSheet;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.cynebex.videolocker.activities.MyPreferenceActivity;
import com.cynebex.videolocker.activities.SendFeedback;
import com.cynebex.videolocker.adapters.AlbumAdapter;
import com.cynebex.videolocker.backgroundservices.GetAlInfo;
import com.cynebex.videolocker.backgroundservices.VideoLockService;
import com.cynebex.videolocker.core.AppLockActivity;
import com.cynebex.videolocker.core.BaseActivity;
import com.cynebex.videolocker.core.NavigationManager;
import com.cynebex.videolocker.database.AlbumsDatabase;
import com.cynebex.videolocker.datamodels.MyVideosFolder;
import com.melnykov.fab.FloatingActionButton;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.Nameable;
import com.mobileapptracker.MobileAppTracker;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;
import com.victor.loading.rotate.RotateLoading;
import com.yahoo.squidb.a.n;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is itself the listener for Facebook interstitial, MoPub interstitial and MoPub
 * banner events; the native ad uses its own anonymous listener instead.
 */
public class MainActivity extends BaseActivity implements InterstitialAdListener,
        MoPubInterstitial.InterstitialAdListener, MoPubView.BannerAdListener {

    private InterstitialAd facebookInterstitial;
    private FloatingActionButton addAlbumButton;
    /**
     * Cleared just before ViewLockedVideos is launched, set back to true on every resume and
     * pause, and cleared again in onDestroy.
     */
    boolean isLockPending = true;
    boolean dialogShown = false;
    private com.yahoo.squidb.data.b_2 database;
    /**
     * albumNames and albumPaths are parallel lists: index i of both describes the same album and
     * the adapter is built from both, so any removal must hit both lists at the same index.
     */
    private ArrayList albumNames;
    private ArrayList albumPaths;
    private Drawer navigationDrawer;
    private NativeAd nativeAd;
    private TextView adTextView;
    private Button adButton;
    private ImageView adImageView;
    private View positiveButton;
    private String secretFolderName = "566Jxl15tvoPezgbk517px3sb";
    boolean isExistingUser = true; // true until the tracking service broadcasts otherwise

    /**
     * Built once per instance from the external storage root and a chain of directory names that
     * each start with a dot, so every segment is hidden from ordinary file listings.
     */
    String secureDataPath = Environment.getExternalStorageDirectory() + "/.secure_data/.dont_remove_security/." + secretFolderName + "/.Images/.Files/";

    boolean adShown = false;
    LinearLayout adChoicesContainer;
    GridView albumGrid;
    AlbumAdapter albumAdapter;
    boolean firstRun = true;

    SharedPreferences preferences;
    boolean adLoaded = false;
    EditText albumNameInput;
    /**
     * Read from preferences on every resume, falling back to 16000 when no value is stored.
     */
    int adTime;
    RotateLoading loadingView;
    RelativeLayout adLayout;
    String url;

    /**
     * Created with the activity on the main thread, so runnables posted from the receiver run on
     * the UI thread.
     */
    private Handler handler = new Handler();
    MobileAppTracker mobileAppTracker;
    /**
     * setExistingUser is called only when the flag is true, while measureSession always runs.
     * mobileAppTracker is assigned at the end of onCreate, before the receiver is registered in
     * onResume, so it is set by the time this runs.
     */
    private Runnable measureSessionRunnable = new Runnable() {
        @Override
        public void run() {
            if (isExistingUser)
                mobileAppTracker.setExistingUser(isExistingUser);
            mobileAppTracker.measureSession();
            Log.d("MainActivity", "MeasureSessionCalled");
        }
    };

    /**
     * Registered only between onResume and onPause. A broadcast without the isExistingUser extra
     * counts as an existing user.
     */
    private BroadcastReceiver serviceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("MainActivity", "BroadCastReceived");
            isExistingUser = intent.getBooleanExtra("isExistingUser", true);
            handler.post(measureSessionRunnable);
        }
    };
    MoPubInterstitial mopubInterstitial;
    private MoPubView mopubBanner;
    public String userAgent;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        getSupportActionBar().setTitle(R.string.app_name);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.menu_icon);

        // A throwaway WebView is built only to read the default user agent string, which is later
        // passed to ViewLockedVideos as an extra.
        userAgent = new WebView(this).getSettings().getUserAgentString();

        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Clears the create flag left over from an earlier album launch; commit writes
        // synchronously before onCreate continues.
        preferences.edit().putBoolean("create_new_album", false).commit();
        albumNames = new ArrayList();
        albumPaths = new ArrayList();
        // Runs before the ads and views are set up, so when no passcode is set the lock screen is
        // started first.
        checkPasscode();

        mopubBanner = (MoPubView) findViewById(R.id.mopubAd1);
        mopubBanner.setAdUnitId("YOUR_MOPUB_BANNER_AD_UNIT_ID");
        mopubBanner.loadAd();
        mopubBanner.setBannerAdListener(this);

        loadingView = (RotateLoading) findViewById(R.id.rotateloading);
        // Placeholder input only: each time showNewAlbumDialog builds a dialog, it replaces this
        // with the dialog's own EditText.
        albumNameInput = new EditText(this);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        albumNameInput.setLayoutParams(param);
        mopubInterstitial = new MoPubInterstitial(this, "YOUR_MOPUB_INTERSTITIAL_AD_UNIT_ID");
        mopubInterstitial.setInterstitialAdListener(this);

        // Loaded here so that later show calls (the preference branch below or the Facebook error
        // fallback) have an ad to use; onInterstitialShown reloads it after each display.
        mopubInterstitial.load();


        addAlbumButton = (FloatingActionButton) findViewById(R.id.fab_pick_album);
        adLayout = (RelativeLayout) findViewById(R.id.adLayout);
        adChoicesContainer = (LinearLayout) findViewById(R.id.adChoicesView);
        adTextView = (TextView) findViewById(R.id.adText);
        adImageView = (ImageView) findViewById(R.id.ad_image);
        adButton = (Button) findViewById(R.id.adButton);
        albumGrid = (GridView) findViewById(R.id.album_grid);

        // Wraps an AlbumsDatabase helper; queryAlbums reads the albums through this object.
        database = new com.yahoo.squidb.data.b_2(new AlbumsDatabase(this));

        // Until some album has been created and the album_created flag is stored, the new-album
        // dialog opens on every launch.
        if (!preferences.getBoolean("album_created", false) && !dialogShown) {
            showNewAlbumDialog(true);
        }

        addAlbumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNewAlbumDialog(true);
            }
        });
        albumGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {


                // ViewLockedVideos is added to the app lock's ignored list and isLockPending is
                // cleared before the launch.
                NavigationManager.getInstance().getAppLock().addIgnoredActivity(ViewLockedVideos.class);
                isLockPending = false;
                Intent intent = new Intent(MainActivity.this, ViewLockedVideos.class);
                // The string form of the adapter item at the clicked position is passed as the
                // album name, together with a false create flag, the url field and the user agent.
                intent.putExtra("album_name_extra", albumAdapter.getItem(i).toString());
                intent.putExtra("create_new_album", false);
                intent.putExtra("url_extra",url);
                intent.putExtra("user_agent_extra",userAgent);
                startActivity(intent);
                // The same album name and a false create flag are also written to preferences,
                // mirroring the intent extras.
                preferences.edit().putString("album_name_extra", albumAdapter.getItem(i).toString()).commit();
                preferences.edit().putBoolean("create_new_album", false).commit();

            }
        });

        albumGrid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int i, long l) {
                // The sheet reacts only to the delete entry, and the final position is captured so
                // that the dialog deletes the album that was long-pressed. Returning true consumes
                // the long press, so a normal item click does not also fire.
                new BottomSheet.Builder(MainActivity.this)
                        .title("Options")
                        .sheet(R.menu.main_album_menu)
                        .listener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case R.id.delete:
                                        showDeleteAlbumDialog(i);
                                        break;
                                }
                            }
                        })
                        .show();
                return true;
            }
        });

        // The identifiers given here must match the cases in handleDrawerItem: 3 rate, 9 plus one,
        // 14 feedback, 8 change passcode, 1 share.
        navigationDrawer = new DrawerBuilder()
                .withActivity(this)
                .withTranslucentStatusBar(false)
                .withActionBarDrawerToggle(false)
                .withSliderBackgroundColor(Color.WHITE)
                .addDrawerItems(

                        new PrimaryDrawerItem()
                                .withName(R.string.rate_5_stars)
                                .withIcon(R.drawable.rate)
                                .withIdentifier(3),
                        new PrimaryDrawerItem()
                                .withName(R.string.plus_one_app)
                                .withIcon(R.drawable.google_plus_one_icon)
                                .withIdentifier(9),

                        new PrimaryDrawerItem()
                                .withName(R.string.give_feedback)
                                .withIcon(R.drawable.feedback_icon)
                                .withIdentifier(14),
                        new PrimaryDrawerItem()
                                .withName(R.string.change_pass)
                                .withIcon(R.drawable.settings_icon)
                                .withIdentifier(8),
                        new PrimaryDrawerItem()
                                .withName(R.string.share)
                                .withIcon(R.drawable.share_icon)
                                .withIdentifier(1)


                )
                .withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                    @Override
                    public boolean onItemClick(AdapterView<?> adapterView, View view, int i, long l, IDrawerItem drawerItem) {
                        // Only nameable items are dispatched. The click is always reported as
                        // handled.
                        if (drawerItem instanceof Nameable) {
                            handleDrawerItem(drawerItem.getIdentifier());
                        }
                        return true;
                    }
                }).build();
        // showMainIntr turns on a launch interstitial, and showWhich picks the network, with
        // facebook as the default. The Facebook path only starts a load and its onAdLoaded
        // callback shows the ad; any other value shows the MoPub interstitial.
        if(preferences.getBoolean("showMainIntr", false)){
            if(preferences.getString("showWhich", "facebook").equals("facebook")){
                loadInterstitialAd();
            }
            else{
                mopubInterstitial.show();
            }
        }
        // Initialized last in onCreate; onResume and the session runnable both call into it.
        mobileAppTracker = MobileAppTracker.init(getApplicationContext(), "YOUR_MAT_ADVERTISER_ID", "YOUR_MAT_CONVERSION_KEY");

    }

    /**
     * Called when the MoPub banner fails. Each call builds a new NativeAd and first clears any
     * AdChoices view from an earlier load so they don't pile up in the container. On error the
     * native layout is hidden and the banner is shown again; on success the native layout is shown
     * and the banner is hidden.
     */
    private void loadNativeAd() {
        nativeAd = new NativeAd(this, "YOUR_FACEBOOK_NATIVE_PLACEMENT_ID");
        try {
            if (adChoicesContainer.getChildCount() > 0) {
                adChoicesContainer.removeAllViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                nativeAd.unregisterView();
                adLayout.setVisibility(View.GONE);
                mopubBanner.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores callbacks from a NativeAd that a later call to loadNativeAd has since
                // replaced.
                if (ad == nativeAd) {
                    adLayout.setVisibility(View.VISIBLE);
                    mopubBanner.setVisibility(View.GONE);
                    // Drops any earlier view registration before the views are filled and
                    // registered again below.
                    nativeAd.unregisterView();


                    AdChoicesView adChoicesView = new AdChoicesView(MainActivity.this, nativeAd);
                    adChoicesContainer.addView(adChoicesView);
                    String title_text = nativeAd.getAdTitle();
                    NativeAd.Image adIcon = nativeAd.getAdIcon();
                    String call_to_action = nativeAd.getAdCallToAction();
                    NativeAd.downloadAndDisplayImage(adIcon, adImageView);
                    adButton.setText(call_to_action);
                    adTextView.setText(title_text);

                    List<View> list = new ArrayList<View>();
                    list.add(adTextView);
                    list.add(adImageView);
                    list.add(adButton);
                    list.add(adLayout);

                    // All four views, including the whole layout, become clickable parts of the
                    // ad.
                    nativeAd.registerViewForInteraction(adLayout, list);
                }

            }

            @Override
            public void onAdClicked(Ad ad) {

            }
        });


        nativeAd.loadAd();

    }

    /**
     * Creates a fresh interstitial on each call; the activity's onAdLoaded shows it as soon as it
     * loads, and onError shows the MoPub interstitial instead.
     */
    private void loadInterstitialAd(){
        facebookInterstitial = new InterstitialAd(this, "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID");
        facebookInterstitial.setAdListener(this);
        facebookInterstitial.loadAd();
    }

    /**
     * Dispatches on drawer identifiers. Share, rate, 6 and feedback close the drawer first, while
     * change passcode (8) and plus one (9) leave it open; any other id does nothing.
     */
    private void handleDrawerItem(int id) {
        switch (id) {
            case 1:
                navigationDrawer.closeDrawer();
                Intent i = new Intent();
                i.setAction(Intent.ACTION_SEND);
                // The shared text ends with a store link built from the literal package name, not
                // from getPackageName().
                i.putExtra(Intent.EXTRA_TEXT, "Hey check out my app It is very useful,Download Now! at: https://play.google.com/store/apps/details?id=" + "com.cynebex.videolocker");
                i.setType("text/plain");
                startActivity(i);
                break;
            case 3:
                navigationDrawer.closeDrawer();
                rateApp();
                break;
            case 6:
                navigationDrawer.closeDrawer();
                loadInterstitialAd();
                Answers.getInstance().logCustom(new CustomEvent("New Apps"));
                break;

            case 8:

                // Opens the lock screen in mode 2 with a prompt for the old passcode, using
                // request code 2.
                Intent intent = new Intent(this, AppLockActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("message", getString(R.string.enter_old_passcode));
                startActivityForResult(intent, 2);


                break;
            case 9:
                startActivity(new Intent(this, PlusOneActivity.class));
                break;
            case 14:
                navigationDrawer.closeDrawer();
                startActivity(new Intent(this, SendFeedback.class));
                break;

        }

    }

    /**
     * Acts only when no passcode is set: it starts AppLockActivity for a result, using the same
     * value as both the type extra and the request code.
     */
    private void checkPasscode() {
        if (!NavigationManager.getInstance().getAppLock().isPasscodeSet()) {

            int type = NavigationManager.getInstance().getAppLock().isPasscodeSet() ? 1 : 0;
            Intent intent = new Intent(this, AppLockActivity.class);
            intent.putExtra("type", type);
            startActivityForResult(intent, type);
        }

    }


    /**
     * The market intent is started only if at least one activity resolves it, so on a device
     * without a store app nothing happens instead of a crash.
     */
    private void rateApp() {
        Intent rateIntent = new Intent(Intent.ACTION_VIEW);
        rateIntent.setData(Uri.parse("market://details?id=" + getPackageName()));
        PackageManager packageManager = getPackageManager();
        List activities = packageManager.queryIntentActivities(rateIntent, PackageManager.MATCH_DEFAULT_ONLY);
        if (activities.size() >= 1) {
            startActivity(rateIntent);
        }
    }

    /**
     * The entered name is trimmed before the empty check, so a blank name is refused.
     */
    private void showNewAlbumDialog(final boolean createNewAlbum) {

        MaterialDialog dialog = new MaterialDialog.Builder(MainActivity.this)
                .title(R.string.new_album_dialog_title)
                .customView(R.layout.custom_edittext, true)
                .positiveText(R.string.agree)
                .negativeText(android.R.string.cancel)
                .callback(new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onPositive(MaterialDialog dialog) {

                                if (!albumNameInput.getText().toString().trim().equals("") && albumNameInput.getText().toString() != null) {
                                    NavigationManager.getInstance().getAppLock().addIgnoredActivity(ViewLockedVideos.class);
                                    Intent intent = new Intent(MainActivity.this, ViewLockedVideos.class);
                                    // The create flag travels as an extra and is also stored in
                                    // preferences under create_new_album, next to the trimmed
                                    // album name.
                                    intent.putExtra("create_new_album", createNewAlbum);
                                    intent.putExtra("album_title", albumNameInput.getText().toString().trim());
                                    startActivity(intent);
                                    isLockPending = false;
                                    preferences.edit().putString("album_name_extra", albumNameInput.getText().toString().trim()).commit();
                                    preferences.edit().putBoolean("create_new_album", createNewAlbum).commit();
                                } else {
                                    Toast.makeText(MainActivity.this, "Please enter the name", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onNegative(MaterialDialog dialog) {

                            }
                        }

                )
                .build();

        positiveButton = dialog.getActionButton(DialogAction.POSITIVE);
        // Rebinds the shared albumNameInput field to this dialog's EditText, so onPositive reads
        // what was typed into this dialog.
        albumNameInput = (EditText) dialog.getCustomView().findViewById(R.id.custom_edittext);

        dialog.show();
        // Enabled after show, so the button works even while the field is empty; the blank check
        // happens in onPositive.
        positiveButton.setEnabled(true);

    }

    /**
     * On confirm, it sends VideoLockService the album name with change_state_key 5. It then
     * removes the entry at the same index from both lists and rebuilds the grid without waiting
     * for the service.
     */
    private void showDeleteAlbumDialog(final int position) {
        new MaterialDialog.Builder(MainActivity.this)
                .title(getString(R.string.delete_album_dialog))
                .positiveText(R.string.confirm)
                .negativeText(R.string.disagree)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        Intent intent = new Intent(MainActivity.this, VideoLockService.class);
                        intent.putExtra("change_state_key", 5);
                        // The name is read from the adapter before the removals below, so it still
                        // refers to the album that was long-pressed.
                        intent.putExtra("album_name_extra", albumAdapter.getItem(position).toString());
                        startService(intent);
                        albumNames.remove(position);
                        albumPaths.remove(position);
                        refreshAlbumGrid();
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        dialog.dismiss();
                    }
                })
                .show();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Started on every resume, not only the first one.
        startService(new Intent(this, GetAlInfo.class));
        adShown = false;

        adTime = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getInt("ad_time", 16000);

        // Albums are loaded only once the album_created flag is set; before that, resume loads
        // nothing.
        if (preferences.getBoolean("album_created", false)) {
            new AlbumLoadTask().execute();
        }

        // Paired with unregisterReceiver in onPause, so broadcasts are handled only while the
        // activity is in the foreground.
        registerReceiver(serviceReceiver, new IntentFilter("com.cynebex.videolocker.ServiceListener"));
        isLockPending = true;

        mobileAppTracker.setReferralSources(this);

    }


    @Override
    protected void onPause() {
        super.onPause();
        // Removes MainActivity from the app lock's ignored list whenever the activity leaves the
        // foreground.
        NavigationManager.getInstance().getAppLock().removeIgnoredActivity(MainActivity.class);

        unregisterReceiver(serviceReceiver);

        isLockPending = true;

    }

    @Override
    protected void onDestroy() {
        // The MoPub interstitial and banner are destroyed before super.onDestroy runs.
        mopubInterstitial.destroy();
        mopubBanner.destroy();
        super.onDestroy();
        isLockPending = false;

    }

    @Override
    public void onBackPressed() {
        // When the drawer is open, back closes it instead of leaving the activity.
        if (!navigationDrawer.isDrawerOpen()) {
            super.onBackPressed();
        } else {
            navigationDrawer.closeDrawer();
        }
    }

    /**
     * Runs on the AsyncTask thread. Fills new parallel name and path lists in cursor order, so the
     * lists the grid shows are not changed off the main thread. One model object is reused for
     * every row, and the cursor is closed even if reading throws.
     */
    private void queryAlbums() {

        com.yahoo.squidb.data.d albums = database.a(MyVideosFolder.class, n.a());
        ArrayList names = new ArrayList();
        ArrayList paths = new ArrayList();
        try {
            MyVideosFolder folder = new MyVideosFolder();
            while (albums.moveToNext()) {
                folder.a(albums);
                Log.d("MainActivity", folder.getAlbumPath() + folder.getAlbumName() + "  ?????");
                names.add(folder.getAlbumName());
                paths.add(folder.getAlbumPath());
            }
            // Both lists are published only after the loop ends, so a failure partway through the
            // read keeps the previous lists intact.
            albumNames = names;
            albumPaths = paths;
        } finally {
            albums.close();
        }
    }


    private void refreshAlbumGrid() {
        // Every refresh builds a new adapter from the current lists. The grid is detached first
        // and then given the new adapter, and the floating button is attached to the grid again.
        albumAdapter = new AlbumAdapter(MainActivity.this, albumPaths, albumNames);
        albumGrid.setAdapter(null);

        if(albumAdapter != null && albumGrid != null){
            albumGrid.setAdapter(albumAdapter);
            addAlbumButton.attachToListView(albumGrid);
        }
        else{
            Toast.makeText(this,"Adapter is Null",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Home toggles the drawer but still falls through and returns the superclass result.
        if (id == R.id.action_settings) {
            startActivity(new Intent(this, MyPreferenceActivity.class));
            return true;
        } else if (id == android.R.id.home) {
            if (navigationDrawer.isDrawerOpen()) {
                navigationDrawer.closeDrawer();
            } else {
                navigationDrawer.openDrawer();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    /**
     * The Facebook interstitial failed, so the MoPub interstitial loaded in onCreate is shown
     * instead.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        mopubInterstitial.show();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Shows the Facebook interstitial as soon as it has loaded.
        facebookInterstitial.show();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    // banner listener

    @Override
    public void onBannerLoaded(MoPubView moPubView) {

    }

    @Override
    public void onBannerFailed(MoPubView moPubView, MoPubErrorCode moPubErrorCode) {
        // A failed banner is replaced by a Facebook native ad; the banner becomes visible again
        // only if that native load also fails.
        loadNativeAd();
    }

    @Override
    public void onBannerClicked(MoPubView moPubView) {

    }

    @Override
    public void onBannerExpanded(MoPubView moPubView) {

    }

    @Override
    public void onBannerCollapsed(MoPubView moPubView) {

    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial moPubInterstitial) {

    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial moPubInterstitial, MoPubErrorCode moPubErrorCode) {

    }

    @Override
    public void onInterstitialShown(MoPubInterstitial moPubInterstitial) {
        // Starts the next load right after a display, so the next show call has a fresh ad.
        mopubInterstitial.load();
    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial moPubInterstitial) {

    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial moPubInterstitial) {

    }

    /**
     * onPreExecute and onPostExecute run on the main thread around the background query, so the
     * grid and the loading view are only touched there. loadingView.a is called before the query
     * and loadingView.b after it.
     */
    public class AlbumLoadTask extends AsyncTask<Void, Void, Void> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingView.a();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            queryAlbums();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            refreshAlbumGrid();
            if(loadingView != null){
                loadingView.b();
            }

        }
    }
}
