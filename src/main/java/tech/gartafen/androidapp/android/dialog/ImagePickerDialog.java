/*
 * Lets the user take a photo or pick one from the gallery, crop and rotate it in a CropImageView,
 * and receive the result as a compressed JPEG file. Camera and gallery buttons check permissions
 * and start activities with codes 10001 and 10002; onActivityResult resolves the URI through
 * getImageUri and passes it to loadImage. loadImage may first ask for read permission with code 0,
 * keeping the URI in imageUri until the grant. The pick button starts an asynchronous crop, and
 * onCropImageComplete saves the bitmap to cache, compresses it with ImageUtils, hands the file to
 * the listener and dismisses. onRequestPermissionsResult repeats capture, pick or load after a
 * grant.
 */
package tech.gartafen.androidapp.android.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.system.ErrnoException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.vendor.android.base.dialog.BaseDialogFragment;
import tech.gartafen.androidapp.vendor.android.java.ImageUtils;
import tech.gartafen.androidapp.vendor.android.java.PermissionUtils;

public class ImagePickerDialog extends BaseDialogFragment implements View.OnClickListener , CropImageView.OnSetImageUriCompleteListener, CropImageView.OnCropImageCompleteListener {
    public static final String TAG = ImagePickerDialog.class.getName().toString();
    @BindView(R.id.cropImageView)   CropImageView cropImageView;
    @BindView(R.id.cameraBTN)       View cameraBTN;
    @BindView(R.id.galleryBTN)      View galleryBTN;
    @BindView(R.id.rotateLeftBTN)   View rotateLeftBTN;
    @BindView(R.id.rotateRightBTN)  View rotateRightBTN;
    @BindView(R.id.pickerBTN)       View pickerBTN;
    @BindView(R.id.cancelBTN)       View cancelBTN;
    @BindView(R.id.imageCON)        View imageCON;
    @BindView(R.id.placeHolderIV)   View placeHolderIV;
    @BindView(R.id.titleTXT)        TextView titleTXT;

    /**
     * When null, onViewReady shows the app name as the title instead.
     */
    String title;
    /**
     * Combined with the 100:100 ratio set in onViewReady, true makes the crop frame square.
     */
    boolean  fixedAspectRatio = false;
    /**
     * Created just before the camera starts and read back by getCameraUri when the camera result
     * arrives, so the photo is found in this file.
     */
    private File   cameraFile;
    private ImageSelectListener listener;
    /**
     * Set only when loadImage has to wait for read permission; the permission result and
     * onViewReady load it from here.
     */
    private Uri imageUri;

    /**
     * Measures JPEG size at falling quality before writing. The decrement runs after each
     * measurement, so the saved quality is five below the last one tested: if quality 100 gives
     * 900 KB and 95 gives 650 KB, the loop ends with quality 90 and the file is written at 90.
     */
    private File saveCacheImage(Bitmap bitmap) {

        File cacheImgDir = new File(getContext().getCacheDir(), getString(R.string.app_name)); // Create Directory To Save In
        if (!cacheImgDir.exists()){
            cacheImgDir.mkdirs(); // Create Directory
        }

        // Check Image Memory Size And Compress = -5% Until It Is < 700 KB
        int quality = 100;
        int memSize = 0;
        do {
            final ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
            byte[] byteArray = stream.toByteArray();

            // Calculate Memory
            memSize = byteArray.length;

            quality -= 5; // -= quality to -5% Each Time
        } while (memSize >= 716800); // While it is >= 700 KB

        File cacheFile = null;
        // Try Save The Image
        try {

            // createTempFile gives a unique name in the cache folder; on an IOException the trace
            // is printed and the method returns cacheFile, which is null only when creating the
            // file failed.
            cacheFile = File.createTempFile("CacheImage",".jpg",cacheImgDir); // Create Empty Image File
            FileOutputStream out = new FileOutputStream(cacheFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out); // Save Image with appropriate Quality
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return cacheFile;
    }

    public static ImagePickerDialog newInstance(String title, boolean fixedAspectRatio, ImageSelectListener listener){
        ImagePickerDialog fragment = new ImagePickerDialog();
        fragment.title = title;
        fragment.fixedAspectRatio = fixedAspectRatio;
        fragment.listener = listener;
        return fragment;
    }

    private void pickFromGallery() {
        // The intent starts only when requestPermission returns true; otherwise a grant comes back
        // to onRequestPermissionsResult with code 102, which calls this method again.
        if(PermissionUtils.requestPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, 102)){
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(intent, 10002);
        }

    }

    private void captureFromCamera() {
        // Needs both camera and storage permission; a grant under code 101 brings control back
        // here.
        if(PermissionUtils.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101)) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // When no app can handle the capture intent, nothing happens.
            if (takePictureIntent.resolveActivity(getContext().getPackageManager()) != null) {
                cameraFile = createCameraFile();
                // A null file, from a failed createTempFile, skips the capture altogether.
                if (cameraFile != null) {

                    Uri cameraUri = Uri.fromFile(cameraFile);
                    takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    if (cameraUri != null)
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);

                    startActivityForResult(takePictureIntent, 10001);
                }
            }
        }
    }

    private File createCameraFile() {
        // The temporary photo is placed under the app-named folder in shared external storage, not
        // in the cache folder that saveCacheImage uses.
        File dir = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name)+"/data/img/temp");
        if(!dir.exists())
            dir.mkdirs();
        File image = null;
        try {
            image = File.createTempFile("TEMP",".png",dir);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }

    private Uri getCameraUri() {
        if(cameraFile!=null)
            return    Uri.fromFile(cameraFile);
        else
            return null;
    }

    /**
     * Camera and gallery results take one path because getImageUri tells the two apart; a result
     * other than RESULT_OK is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 10001:
            case 10002:
                if(resultCode==Activity.RESULT_OK) {
                    loadImage(getImageUri(data));
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each code repeats its own action only when allPermissionsGranted says every requested
        // permission was granted.
        if(requestCode == 101 && getBaseActivity().allPermissionsGranted(grantResults)){
            captureFromCamera();
        }
        if(requestCode == 102 && getBaseActivity().allPermissionsGranted(grantResults)){
            pickFromGallery();
        }
        // Code 0 is loadImage's read request; the picked image it kept is loaded now.
        if(requestCode == 0 && getBaseActivity().allPermissionsGranted(grantResults)){
            loadImage(imageUri);
        }
    }

    /**
     * On API 23+ without READ_EXTERNAL_STORAGE, and when requiresReadPermission returns true, only the
     * permission request goes out and the image is loaded after the grant. The crop view is made visible
     * either way.
     */
    public void loadImage(Uri uri){
        boolean requirePermissions = false;
        // requiresReadPermission runs last because it actually opens the URI; it is tried only on
        // API 23 or later without READ_EXTERNAL_STORAGE already granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && requiresReadPermission(uri)) {
            requirePermissions = true;
            imageUri = uri;
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
        }
        if (!requirePermissions) {
            // The image loads asynchronously; completion reaches onSetImageUriComplete, which does
            // nothing.
            cropImageView.setImageUriAsync(uri);
        }
        // The crop view replaces the placeholder even while the permission request is still
        // pending.
        cropImageView.setVisibility(View.VISIBLE);
        placeHolderIV.setVisibility(View.GONE);
    }


    @Override
    public void onSetImageUriComplete(CropImageView view, Uri uri, Exception error) {
    }

    @Override
    public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {

        // Only a result whose isSuccessful() is true is saved, compressed by ImageUtils, passed to the
        // listener and followed by dismiss. Otherwise the dialog stays open.
        if(result.isSuccessful()){

            File file = saveCacheImage(view.getCroppedImage());
            // A cache file that could not be written leaves the dialog open, as a failed crop does.
            if(file == null)
                return;
            // compressImage returns a path, and the listener receives a File made from that path.
            file = new File(ImageUtils.compressImage(getContext(), file.getAbsolutePath()));

            if(listener!=null)
                listener.onImagePicked(file);
            dismiss();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_image_picker;
    }

    @Override
    public void onViewReady() {
        pickerBTN.setOnClickListener(this);
        cameraBTN.setOnClickListener(this);
        galleryBTN.setOnClickListener(this);
        rotateLeftBTN.setOnClickListener(this);
        rotateRightBTN.setOnClickListener(this);
        cancelBTN.setOnClickListener(this);
        // A tap on the image area starts the camera, just like the camera button.
        imageCON.setOnClickListener(this);
        if(title == null)
            titleTXT.setText(getString(R.string.app_name));
        else
            titleTXT.setText(title);
        cropImageView.setFixedAspectRatio(fixedAspectRatio);
        // 100 by 100 is a 1:1 ratio, which applies only while the aspect ratio is fixed.
        cropImageView.setAspectRatio(100, 100);
        // A URI still waiting for read permission when the views are rebuilt is loaded again once
        // they exist.
        if(imageUri!=null)
            loadImage(imageUri);

        // Replace the VM policy with an empty one
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
    }

    /**
     * Treats the result as coming from the camera when data is null, has no data URI, or has the
     * ACTION_IMAGE_CAPTURE action; a gallery result carries a data URI with another action and
     * returns that URI.
     */
    public Uri getImageUri(Intent data) {
        boolean isCamera = true;
        if (data != null && data.getData() != null) {
            String action = data.getAction();
            isCamera = action != null && action.equals(MediaStore.ACTION_IMAGE_CAPTURE);
        }
        return isCamera ? getCameraUri() : data.getData();
    }

    /**
     * Opens and closes a stream on the URI as a probe. Only a FileNotFoundException caused by an
     * ErrnoException returns true; success or any other exception returns false.
     */
    public boolean requiresReadPermission(Uri uri) {
        boolean result = false;
        try {
            ContentResolver contentResolver = getActivity().getContentResolver();
            InputStream stream = contentResolver.openInputStream(uri);
            stream.close();
        } catch (FileNotFoundException ex) {
            if (ex.getCause() instanceof ErrnoException) {
                result = true;
            }
        } catch (Exception e) {
        }
        return result;
    }

    @Override
    public void onStart() {
        super.onStart();
        setDialogSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Listeners are attached in onStart and removed in onStop, so a crop that finishes while
        // the dialog is stopped is not delivered to it.
        cropImageView.setOnSetImageUriCompleteListener(this);
        cropImageView.setOnCropImageCompleteListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        cropImageView.setOnSetImageUriCompleteListener(null);
        cropImageView.setOnCropImageCompleteListener(null);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.pickerBTN:
                // Starts the crop in the background; the result reaches onCropImageComplete
                // through the listener set in onStart.
                cropImageView.getCroppedImageAsync();
                break;
            case R.id.cameraBTN:
            case R.id.imageCON:
                captureFromCamera();
                break;
            case R.id.galleryBTN:
                pickFromGallery();
                break;
            case R.id.rotateLeftBTN:
                // Rotation is applied in the crop view, so the cropped bitmap includes it.
                cropImageView.rotateImage(-90);
                break;
            case R.id.rotateRightBTN:
                cropImageView.rotateImage(90);
                break;
            case R.id.cancelBTN:
                dismiss();
                break;
        }
    }

    /**
     * Receives the final compressed file, only after a successful crop and save, just before the
     * dialog dismisses itself.
     */
    public interface ImageSelectListener{
        void onImagePicked(File imagePath);
    }
}
