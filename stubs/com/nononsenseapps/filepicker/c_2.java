// Stand-in for the File picker fragment: lists a folder, opens folders, checks and picks files.
package com.nononsenseapps.filepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class c_2 extends a_2 {
    private TextView path;
    private LinearLayout list;

    public int a(int position, Object item) {
        return c((File) item) ? 0 : a(item) ? 2 : 1;
    }

    public void a(b_2 vh, int position, Object item) {
        File file = (File) item;
        vh.text.setText(d(file));
        vh.c.setVisibility(c(file) ? View.VISIBLE : View.GONE);
        if (vh instanceof a_3) {
            ((a_3) vh).box.setChecked(checked.contains(file));
        }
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

    /**
     * Builds each row in code from platform views, while the library inflates its own row layouts.
     */
    public RecyclerView.ViewHolder a(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LinearLayout row = new LinearLayout(context);
        ImageView icon = new ImageView(context);
        icon.setId(android.R.id.icon);
        icon.setImageResource(android.R.drawable.ic_menu_more);
        row.addView(icon);
        TextView name = new TextView(context);
        name.setId(android.R.id.text1);
        row.addView(name, new LinearLayout.LayoutParams(0, -2, 1));
        if (viewType != 2) {
            return new b_2(row);
        }
        CheckBox box = new CheckBox(context);
        box.setId(android.R.id.checkbox);
        row.addView(box);
        return new a_3(row);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        LinearLayout head = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        path = new TextView(context);
        path.setId(android.R.id.title);
        head.addView(path, new LinearLayout.LayoutParams(0, -2, 1));
        Button up = new Button(context);
        up.setId(android.R.id.button2);
        up.setText("Up");
        up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dir.getParentFile() != null) {
                    show(dir.getParentFile());
                }
            }
        });
        Button ok = new Button(context);
        ok.setId(android.R.id.button1);
        ok.setText("OK");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done(checked);
            }
        });
        head.addView(up);
        head.addView(ok);
        root.addView(head);
        // All rows go at once into a plain scrolling layout, while the library shows them in a
        // RecyclerView.
        ScrollView scroll = new ScrollView(context);
        list = new LinearLayout(context);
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
        // Lists the folder synchronously on the main thread, while the library loads it through a
        // background loader.
        File[] all = dir.listFiles();
        for (int i = 0; all != null && i < all.length; i++) {
            if (a(all[i])) {
                files.add(all[i]);
            }
        }
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File l, File r) {
                return c(l) != c(r) ? (c(l) ? -1 : 1) : l.getName().compareToIgnoreCase(r.getName());
            }
        });
        for (int i = 0; i < files.size(); i++) {
            final int position = i;
            final File file = files.get(i);
            final b_2 vh = (b_2) a(list, a(i, file));
            a(vh, i, file);
            View.OnClickListener tap = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (c(file)) {
                        show(file);
                    } else if (a((Object) file)) {
                        if (!checked.remove(file)) {
                            checked.add(file);
                        }
                        a(vh, position, file);
                    } else if (!multiple) {
                        done(Collections.singleton(file));
                    }
                }
            };
            vh.itemView.setOnClickListener(tap);
            if (vh instanceof a_3) {
                ((a_3) vh).box.setOnClickListener(tap);
            }
            list.addView(vh.itemView);
        }
    }

    void done(Collection<File> files) {
        ArrayList<String> paths = new ArrayList<String>();
        for (File file : files) {
            paths.add(file.getAbsolutePath());
        }
        getActivity().setResult(Activity.RESULT_OK, new Intent().putStringArrayListExtra(AbstractFilePickerActivity.EXTRA_PATHS, paths));
        getActivity().finish();
    }
}
