/*
 * Backs a GridView from two parallel lists held by reference. getCount and getItem use names, and
 * getView reads both lists at the same index, so paths must be at least as long as names. Callers
 * that change the lists set a new adapter to redraw.
 */
package com.cynebex.videolocker.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cynebex.videolocker.R;

import java.util.ArrayList;

/**
 * A cell per entry: its name and a thumbnail of its path. The two lists are parallel by index.
 */
public class AlbumAdapter extends BaseAdapter {
    private Context context;
    private ArrayList paths;
    private ArrayList names;

    public AlbumAdapter(Context context, ArrayList paths, ArrayList names) {
        this.context = context;
        this.paths = paths;
        this.names = names;
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        // The item is the display name, which the tests read back to check album names.
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        // Recycled cells are reused and only their text and image are reset, so inflation happens
        // once per visible cell.
        if (convertView == null) {
            itemView = LayoutInflater.from(context).inflate(R.layout.album_item, parent, false);
        }
        ((TextView) itemView.findViewById(R.id.album_name)).setText((String) names.get(position));
        // Glide loads the file at the path into the thumbnail view, replacing whatever a recycled
        // cell showed before.
        Glide.with(context)
                .load((String) paths.get(position))
                .into((ImageView) itemView.findViewById(R.id.album_thumbnail));
        return itemView;
    }
}
