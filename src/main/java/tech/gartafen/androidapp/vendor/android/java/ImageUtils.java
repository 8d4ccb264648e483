/*
 * Single static helper that decodes an image file at full resolution, resizes it and re-encodes it
 * as a JPEG at quality 80 in a uniquely named temp file.
 */
package tech.gartafen.androidapp.vendor.android.java;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    private static final int MAX_SIZE = 1024;

    // Scales the image down to at most MAX_SIZE pixels a side into a JPEG in the cache folder and
    // returns its path; the given path when the image cannot be read or written
    public static String compressImage(Context context, String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) return path;
        // For 4000x3000 the scale is 1024/4000 = 0.256, which gives 1024x768; smaller images get a
        // scale of 1 and are only re-encoded. Math.max(1, ...) keeps a very thin side from
        // rounding to 0.
        float scale = Math.min(1f, (float) MAX_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        try {
            File file = File.createTempFile("Compressed", ".jpg", context.getCacheDir());
            FileOutputStream out = new FileOutputStream(file);
            scaled.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();
            return file.getAbsolutePath();
        } catch (IOException e) {
            return path;
        }
    }
}
