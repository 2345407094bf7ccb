/*
 * Builds the picker's fragment as a VideoFileAdapter and passes the requested mode,
 * multiple-selection and directory-creation flags through to it.
 */
package com.cynebex.videolocker.activities;

import android.os.Environment;

import com.nononsenseapps.filepicker.AbstractFilePickerActivity;

public class VideoPickerActivity extends AbstractFilePickerActivity {

    /**
     * 创建一个只显示目录和视频文件的选择片段。
     * 路径为空时使用外部存储根目录。
     */
    @Override
    protected com.nononsenseapps.filepicker.a_2 a(String currentPath, int mode, boolean allowMultiple, boolean allowDirCreate) {
        com.nononsenseapps.filepicker.a_2 fragment = new VideoFileAdapter();
        // Only null is replaced; an empty path is passed on unchanged.
        if(currentPath == null) {
            currentPath = Environment.getExternalStorageDirectory().getPath();
        }
        fragment.a(currentPath, mode, allowMultiple, allowDirCreate);
        return fragment;
    }
}
