// Stand-in for Android-Image-Cropper's CropImageView (com.theartofdev.edmodo.cropper), written for
// this project: shows the picked image, rotates it, and crops it (centred) to the aspect ratio set.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;

public class CropImageView extends ImageView {

    private Bitmap bitmap;
    private boolean fixedAspectRatio;
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;
    private OnSetImageUriCompleteListener setImageUriListener;
    private OnCropImageCompleteListener cropImageListener;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        setAdjustViewBounds(true);
    }

    public void setOnSetImageUriCompleteListener(OnSetImageUriCompleteListener listener) {
        setImageUriListener = listener;
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        cropImageListener = listener;
    }

    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        this.fixedAspectRatio = fixedAspectRatio;
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        fixedAspectRatio = true;
    }

    // Decodes the image, shows it, then reports through the listener on the UI thread
    public void setImageUriAsync(final Uri uri) {
        Exception error = null;
        // Decoding runs on the calling thread here; the library decodes in a background task
        // before calling back.
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) throw new IllegalArgumentException("Cannot decode " + uri);
            setImageBitmap(bitmap);
        } catch (Exception e) {
            error = e;
        }
        final Exception result = error;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (setImageUriListener != null) setImageUriListener.onSetImageUriComplete(CropImageView.this, uri, result);
            }
        });
    }

    public void rotateImage(int degrees) {
        if (bitmap == null) return;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        setImageBitmap(bitmap);
    }

    // The largest centred part of the image with the aspect ratio set (the whole image if not fixed)
    public Bitmap getCroppedImage() {
        if (bitmap == null) return null;
        // Always the centred part here; the library crops to the window the user set on the image.
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        if (fixedAspectRatio) {
            if ((long) w * aspectRatioY > (long) h * aspectRatioX) w = h * aspectRatioX / aspectRatioY;
            else h = w * aspectRatioY / aspectRatioX;
        }
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - w) / 2, (bitmap.getHeight() - h) / 2, w, h);
    }

    public void getCroppedImageAsync() {
        // Cropping finishes before this returns; the library crops in a background task.
        final Bitmap cropped = getCroppedImage();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (cropImageListener != null) {
                    cropImageListener.onCropImageComplete(CropImageView.this, new CropResult(cropped,
                            cropped == null ? new IllegalStateException("No image to crop") : null));
                }
            }
        });
    }

    public interface OnSetImageUriCompleteListener {
        void onSetImageUriComplete(CropImageView view, Uri uri, Exception error);
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    public static class CropResult {
        private final Bitmap bitmap;
        private final Exception error;

        CropResult(Bitmap bitmap, Exception error) {
            this.bitmap = bitmap;
            this.error = error;
        }

        public boolean isSuccessful() {
            return error == null;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }
    }
}
