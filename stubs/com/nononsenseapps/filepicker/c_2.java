// Stand-in for the File picker fragment: lists a folder, opens folders, checks and picks files.
package com.nononsenseapps.filepicker;

import android.app.Activity;
import android.content.*;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;
import java.io.File;
import java.util.*;

public class c_2 extends a_2 {
    private TextView path;
    private LinearLayout list;

    public int a(int position, Object item) {
        return c((File) item) ? 0 : a(item) ? 2 : 1;
    }

    public void a(b_2 vh, int position, Object item) {
        File f = (File) item;
        vh.text.setText(d(f));
        vh.c.setVisibility(c(f) ? View.VISIBLE : View.GONE);
        if (vh instanceof a_3)
            ((a_3) vh).box.setChecked(checked.contains(f));
    }

    protected boolean a(File file) {
        return mode == 0 || c(file);
    }

    public boolean a(Object item) {
        return multiple && !c((File) item);
    }

    public boolean c(File file) {
        return file.isDirectory();
    }

    public String d(File file) {
        return file.getName();
    }

    public RecyclerView.t a(ViewGroup parent, int viewType) {
        Context x = parent.getContext();
        LinearLayout row = new LinearLayout(x);
        ImageView icon = new ImageView(x);
        icon.setId(android.R.id.icon);
        icon.setImageResource(android.R.drawable.ic_menu_more);
        row.addView(icon);
        TextView name = new TextView(x);
        name.setId(android.R.id.text1);
        row.addView(name, new LinearLayout.LayoutParams(0, -2, 1));
        if (viewType != 2)
            return new b_2(row);
        CheckBox box = new CheckBox(x);
        box.setId(android.R.id.checkbox);
        row.addView(box);
        return new a_3(row);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        Context x = inflater.getContext();
        LinearLayout root = new LinearLayout(x), head = new LinearLayout(x);
        root.setOrientation(LinearLayout.VERTICAL);
        path = new TextView(x);
        path.setId(android.R.id.title);
        head.addView(path, new LinearLayout.LayoutParams(0, -2, 1));
        Button up = new Button(x), ok = new Button(x);
        up.setId(android.R.id.button2);
        up.setText("Up");
        up.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (dir.getParentFile() != null)
                    show(dir.getParentFile());
            }
        });
        ok.setId(android.R.id.button1);
        ok.setText("OK");
        ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                done(checked);
            }
        });
        head.addView(up);
        head.addView(ok);
        root.addView(head);
        ScrollView scroll = new ScrollView(x);
        list = new LinearLayout(x);
        list.setId(android.R.id.list);
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        root.addView(scroll);
        show(dir);
        return root;
    }

    void show(File folder) {
        dir = folder;
        path.setText(dir.getPath());
        list.removeAllViews();
        List<File> files = new ArrayList<File>();
        File[] all = dir.listFiles();
        for (int i = 0; all != null && i < all.length; i++)
            if (a(all[i]))
                files.add(all[i]);
        Collections.sort(files, new Comparator<File>() {
            public int compare(File l, File r) {
                return c(l) != c(r) ? (c(l) ? -1 : 1) : l.getName().compareToIgnoreCase(r.getName());
            }
        });
        for (int i = 0; i < files.size(); i++) {
            final int p = i;
            final File f = files.get(i);
            final b_2 vh = (b_2) a(list, a(i, f));
            a(vh, i, f);
            View.OnClickListener tap = new View.OnClickListener() {
                public void onClick(View v) {
                    if (c(f)) {
                        show(f);
                    } else if (a((Object) f)) {
                        if (!checked.remove(f))
                            checked.add(f);
                        a(vh, p, f);
                    } else if (!multiple) {
                        done(Collections.singleton(f));
                    }
                }
            };
            vh.a.setOnClickListener(tap);
            if (vh instanceof a_3)
                ((a_3) vh).box.setOnClickListener(tap);
            list.addView(vh.a);
        }
    }

    void done(Collection<File> files) {
        ArrayList<String> paths = new ArrayList<String>();
        for (File f : files)
            paths.add(f.getAbsolutePath());
        getActivity().setResult(Activity.RESULT_OK, new Intent().putStringArrayListExtra(AbstractFilePickerActivity.EXTRA_PATHS, paths));
        getActivity().finish();
    }
}
