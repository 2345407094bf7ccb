/*
 * Narrows a file list to directories and files ending in .mp4, .avi or .mkv in any case, excluding
 * entries for which d(file) starts with a dot. Video rows get their own layouts and Glide-loaded
 * thumbnails. The overridden a methods route the base class's view-type and bind requests to
 * getItemViewType and bindViewHolder, casting each item to File. View types 11 and 12 are created
 * here; all others fall back to the superclass.
 */
package com.cynebex.videolocker.activities;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cynebex.videolocker.R;
import com.nononsenseapps.filepicker.c_2;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Shows only directories and video files
 */
public class VideoFileAdapter extends c_2 {

    private static final List videoExtensions = Arrays.asList(".mp4", ".avi", ".mkv");

    @Override
    public int a(int position, Object item) {
        return getItemViewType(position, (File) item);
    }

    @Override
    public void a(com.nononsenseapps.filepicker.a_2.b_2 vh, int position, Object item) {
        bindViewHolder(vh, position, (File) item);
    }

    // 返回带点的小写扩展名，没有扩展名时返回 null
    private String getFileExtension(File file) {
        String uri = file.getPath();
        // Searches the whole path, so a dot in a parent folder such as /sdcard/my.dir/clip yields
        // ".dir/clip", which matches no video extension.
        int dotPos = uri.lastIndexOf(".");

        if (dotPos < 0) {
            return null;
        } else {
            // Lowercasing turns ".MP4" into ".mp4", and the fixed locale keeps that independent of
            // the device language.
            return uri.substring(dotPos).toLowerCase(Locale.ENGLISH);
        }
    }

    public int getItemViewType(final int position, final File file) {
        if (isVideo(file)) {
            // 11：可勾选的视频条目，12：普通视频条目
            if (a((Object) file)) {
                return 11;
            } else {
                return 12;
            }
        } else {
            return super.a(position, file);
        }
    }

    @Override
    protected boolean a(File file) {
        boolean show_if_mode_permits = super.a(file);

        if (c(file)) {
            // 在目录的情况下，我们只需要避免显示。。。带。的
            return show_if_mode_permits && !d(file).startsWith(".");
        }
        // 检查我们是否有此文件的允许文件类型
        // 首先获取扩展名
        String extension = getFileExtension(file);

        // A file without an extension gives null, which the list never contains, so such files are
        // hidden.
        return show_if_mode_permits && !d(file).startsWith(".") && videoExtensions.contains(extension);
    }

    @Override
    public RecyclerView.ViewHolder a(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View v;
        // These cases must match the numbers getItemViewType returns, or video rows would fall
        // through to the superclass.
        switch (viewType) {
            case 11:
                v = LayoutInflater.from(getActivity())
                        .inflate(R.layout.listitem_image_checkable, parent, false);
                viewHolder = new com.nononsenseapps.filepicker.a_2.a_3(v);
                break;
            case 12:
                v = LayoutInflater.from(getActivity())
                        .inflate(R.layout.listitem_image, parent, false);
                viewHolder = new com.nononsenseapps.filepicker.a_2.b_2(v);
                break;
            default:
                viewHolder = super.a(parent, viewType);
        }
        return viewHolder;
    }

    protected boolean isVideo(File file) {
        String extension = getFileExtension(file);
        // Directories are excluded even if their path ends in a video extension.
        return !c(file) && videoExtensions.contains(extension);
    }

    public void bindViewHolder(com.nononsenseapps.filepicker.a_2.b_2 vh, int position, File file) {
        super.a(vh, position, file);
        if (isVideo(file)) {
            // The view is made visible and filled only for videos; for other items it keeps
            // whatever state super.a left.
            vh.c.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(file)
                    .into((ImageView) vh.c);
        }
    }
}
