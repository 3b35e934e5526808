// Replacement for ViewCapture's CaptureManager (com.hd.viewcapture), not served from Maven: written
// from how the app calls it.
package com.hd.viewcapture;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Draws one view into a Bitmap, or saves that drawing as a JPG file.
 */
public class CaptureManager {

    public interface OnSaveResultListener {
        /**
         * On failure: (false, null, null).
         */
        void onSaveResult(boolean isSaved, String path, Uri uri);
    }

    private final View mView;
    private OnSaveResultListener mListener;
    private String mDirectoryName = "";

    CaptureManager(View view) {
        mView = view;
    }

    /**
     * Files are saved as JPG (the only format asked for).
     */
    public CaptureManager asJPG() {
        return this;
    }

    public CaptureManager setOnSaveResultListener(OnSaveResultListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * The folder to save into, under the external storage root.
     */
    public CaptureManager setDirectoryName(String directoryName) {
        mDirectoryName = directoryName;
        return this;
    }

    /**
     * The view as drawn at its current size.
     */
    public Bitmap getBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(mView.getWidth(), mView.getHeight(), Bitmap.Config.ARGB_8888);
        mView.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Writes the view as a JPG file into the directory and tells the listener the result.
     */
    public void save() {
        File dir = new File(Environment.getExternalStorageDirectory(), mDirectoryName);
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        boolean saved;
        try {
            dir.mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            try {
                saved = getBitmap().compress(Bitmap.CompressFormat.JPEG, 100, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            saved = false;
        }
        if (mListener != null) {
            if (saved) {
                mListener.onSaveResult(true, file.getAbsolutePath(), Uri.fromFile(file));
            } else {
                mListener.onSaveResult(false, null, null);
            }
        }
    }
}
