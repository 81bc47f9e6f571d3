/*
 * Gets an image from the camera or from a content picker and delivers it through an
 * ImageResultCallback as a file in the activity's cache directory. Both paths use the base class's
 * headless fragment for the permission and the activity result. The camera path re-encodes the
 * small bitmap returned in the result extras as a JPEG. The album path copies the picked content
 * byte for byte. The callback is never null-checked, so it must be set before either method is
 * called.
 */
package com.pelbelia.common.utils;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import com.pelbelia.common.interfaces.CommonCallback;
import com.pelbelia.common.interfaces.ImageResultCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks an image with the camera or from the album and hands it back as a file in the cache.
 */
public class ProcessImageUtil extends ProcessResultUtil {

    /**
     * Receives beforeCamera, onSuccess and onFailure. It must be set before a pick starts, because
     * every path calls it without a null check.
     */
    private ImageResultCallback mImageResultCallback;

    public ProcessImageUtil(FragmentActivity activity) {
        super(activity);
    }

    public void setImageResultCallback(ImageResultCallback callback) {
        mImageResultCallback = callback;
    }

    /**
     * After the camera permission: a photo, its picture returned by the camera app.
     */
    public void getImageByCamera() {
        // The camera is started only on grant; on denial the image callback hears nothing, not
        // even onFailure.
        requestPermissions(new String[]{Manifest.permission.CAMERA}, new CommonCallback<Boolean>() {
            @Override
            public void callback(Boolean granted) {
                if (granted) {
                    mImageResultCallback.beforeCamera();
                    startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), new CommonCallback<Intent>() {
                        @Override
                        public void callback(Intent data) {
                            // Without EXTRA_OUTPUT the camera app returns only a small bitmap
                            // under the "data" extra. A cancelled capture arrives as null data and
                            // ends in onFailure.
                            Bitmap bitmap = data == null || data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
                            if (bitmap == null) {
                                mImageResultCallback.onFailure();
                                return;
                            }
                            File file = newFile();
                            try (OutputStream out = new FileOutputStream(file)) {
                                // JPEG at quality 90 of 100; onSuccess runs inside the try, before
                                // the stream is closed.
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                                mImageResultCallback.onSuccess(file);
                            } catch (IOException e) {
                                mImageResultCallback.onFailure();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * An image chosen from the album.
     */
    public void getImageByAlumb() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        startActivityForResult(intent, new CommonCallback<Intent>() {
            @Override
            public void callback(Intent data) {
                if (data == null || data.getData() == null) {
                    mImageResultCallback.onFailure();
                    return;
                }
                File file = newFile();
                try (InputStream in = mActivity.getContentResolver().openInputStream(data.getData());
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    // read blocks until at least one byte is available or the stream ends, so the
                    // loop stops only at -1 (end of stream). The copy moves up to 8 KB at a time.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    mImageResultCallback.onSuccess(file);
                } catch (IOException e) {
                    mImageResultCallback.onFailure();
                }
            }
        });
    }

    /**
     * Named by the current millisecond as image_<millis>.jpg, so two picks in the same millisecond
     * share one name. The .jpg suffix is kept even for album images in another format.
     */
    private File newFile() {
        return new File(mActivity.getCacheDir(), "image_" + System.currentTimeMillis() + ".jpg");
    }
}
