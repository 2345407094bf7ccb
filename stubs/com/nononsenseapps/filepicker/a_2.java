// Stand-in for the file picker fragment base: settings and row holders.
package com.nononsenseapps.filepicker;

import android.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

public abstract class a_2 extends Fragment {
    File dir;
    int mode;
    boolean multiple;
    final Set<File> checked = new LinkedHashSet<File>();

    public class b_2 extends RecyclerView.ViewHolder {
        public View c;
        TextView text;

        public b_2(View v) {
            super(v);
            c = v.findViewById(android.R.id.icon);
            text = (TextView) v.findViewById(android.R.id.text1);
        }
    }

    public class a_3 extends b_2 {
        CheckBox box;

        public a_3(View v) {
            super(v);
            box = (CheckBox) v.findViewById(android.R.id.checkbox);
        }
    }

    /**
     * allowDirCreate is ignored here, while the library's fragment keeps it to offer a new-folder
     * action.
     */
    public void a(String startPath, int mode, boolean allowMultiple, boolean allowDirCreate) {
        dir = new File(startPath);
        this.mode = mode;
        multiple = allowMultiple;
    }
}
