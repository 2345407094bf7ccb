// Stand-in for the image loader: a small video or image thumbnail, synchronously.
package com.a.a;

import android.app.Fragment;
import android.content.Context;
import android.graphics.*;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.widget.ImageView;
import java.io.File;

public class e_2 {
    private String path;

    public static e_2 b(Context c) {
        return new e_2();
    }

    public static e_2 a(Fragment f) {
        return new e_2();
    }

    public e_2 a(String path) {
        this.path = path;
        return this;
    }

    public e_2 a(File file) {
        return a(file.getPath());
    }

    public void a(ImageView view) {
        Bitmap b = null;
        try {
            b = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
        } catch (Exception e) {}
        try {
            if (b == null) {
                BitmapFactory.Options o = new BitmapFactory.Options();
                o.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, o);
                o.inSampleSize = Math.max(o.outWidth, o.outHeight) / 256;
                o.inJustDecodeBounds = false;
                b = BitmapFactory.decodeFile(path, o);
            }
            if (b != null)
                view.setImageBitmap(b);
        } catch (Exception e) {}
    }
}
