// Stand-in for the picker activity: shows the fragment, gives back EXTRA_PATHS.
package com.nononsenseapps.filepicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public abstract class AbstractFilePickerActivity extends Activity {
    public static final String EXTRA_START_PATH = "filepicker.START_PATH";
    public static final String EXTRA_ALLOW_MULTIPLE = "filepicker.ALLOW_MULTIPLE";
    public static final String EXTRA_PATHS = "filepicker.PATHS";

    protected abstract a_2 a(String startPath, int mode, boolean allowMultiple, boolean allowDirCreate);

    protected void onCreate(Bundle state) {
        super.onCreate(state);
        Intent i = getIntent();
        // Mode is fixed at 0 and folder creation is off; the library reads both from extras.
        a_2 f = a(i.getStringExtra(EXTRA_START_PATH), 0, i.getBooleanExtra(EXTRA_ALLOW_MULTIPLE, false), false);
        getFragmentManager().beginTransaction().replace(android.R.id.content, f).commitNow();
    }
}
