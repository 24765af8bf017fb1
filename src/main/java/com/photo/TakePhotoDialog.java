/*
 * Offers two photo sources, the gallery picker and the camera. Each is started for a result from
 * this dialog fragment, and the returned data is turned into a Bitmap for the parent fragment.
 * pick hides the dialog while the other screen is open and dismisses it when no app handles the
 * intent. onActivityResult dismisses the dialog whether or not a bitmap was produced.
 */
package com.photo;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ncpocket.calendar.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * Lets the user take a photo or pick one from the gallery, and hands the Bitmap to the parent
 * fragment's PhotoCallback. The dialog stays (hidden) while the picker is open, so that the
 * result comes back to it.
 */
public class TakePhotoDialog extends DialogFragment {

    public interface PhotoCallback {
        void onPhotoSelected(Bitmap bitmap);
    }

    private static final String TAG = "TakePhotoDialog";
    static final int REQUEST_GALLERY = 1;
    static final int REQUEST_CAMERA = 2;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dlg_take_photo, container, false);
        view.findViewById(R.id.take_photo_gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                pick(intent, REQUEST_GALLERY);
            }
        });
        view.findViewById(R.id.take_photo_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pick(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
            }
        });
        return view;
    }

    private void pick(Intent intent, int requestCode) {
        try {
            // Started from the fragment, so the result comes back to this fragment's
            // onActivityResult. hide runs only after the start succeeds.
            startActivityForResult(intent, requestCode);
            getDialog().hide();
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no activity for " + intent.getAction());
            dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Bitmap bitmap = null;
        if (resultCode == Activity.RESULT_OK && data != null) {
            // The camera intent sets no output uri, so the photo comes back as a bitmap in the
            // "data" extra. The gallery gives a content uri, which is decoded.
            bitmap = requestCode == REQUEST_CAMERA ? (Bitmap) data.getParcelableExtra("data") : decode(data.getData());
        }
        // A cancelled pick, a failed decode or a parent that is not a PhotoCallback drops the
        // result without notice.
        if (bitmap != null && getParentFragment() instanceof PhotoCallback) {
            ((PhotoCallback) getParentFragment()).onPhotoSelected(bitmap);
        }
        // dismissAllowingStateLoss avoids the exception a plain dismiss throws after the host's
        // state has been saved.
        dismissAllowingStateLoss();
    }

    private Bitmap decode(Uri uri) {
        if (uri == null) {
            return null;
        }
        // try-with-resources closes the stream. An unreadable uri throws an IOException and yields
        // null, and decodeStream returns null for data it cannot decode.
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            Log.w(TAG, "cannot read " + uri, e);
            return null;
        }
    }
}
