/*
 * Starts image selection for an Activity or a Fragment in two ways: picking up to a given number
 * of gallery images through Matisse once storage permission is granted, or launching the system
 * camera to write a new photo into a yunshome folder on external storage. Either way another
 * screen takes over, and the result comes back through the caller's onActivityResult under the
 * requestCode passed in. The camera methods return the absolute path they chose before the photo
 * exists, so the caller has to keep it until that callback to find the file. getFileName then
 * takes the last segment of such a path.
 */
package com.prisalin.yunshome.common.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.prisalin.yunshome.common.R;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.common.utils.image.GlideImageLoader;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ImagePickerUtils {

    @SuppressLint("CheckResult")
    public static void pickImageFromActivity(FragmentActivity activity, int maxSize, int requestCode) {
        // The subscriber receives one boolean for the request. A denial shows the shared
        // permission dialog instead of opening the picker, and the request is not repeated.
        new RxPermissions(activity)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        // The false second argument keeps the choice to image MIME types. The
                        // calls that follow only configure the builder, and forResult launches the
                        // picker, so forResult has to stay last.
                        SelectionCreator selectionCreator = Matisse.from(activity)
                                .choose(MimeType.ofImage(), false);
                        selectionCreator.theme(R.style.Matisse_Dracula);
                        selectionCreator.countable(false);
                        // maxSize caps how many images the user can select in one pass.
                        selectionCreator.maxSelectable(maxSize);
                        selectionCreator.originalEnable(true);
                        selectionCreator.maxOriginalSize(10);
                        selectionCreator.imageEngine(new GlideImageLoader());
                        selectionCreator.forResult(requestCode);
                    } else {
                        PermissionDialogHelper.showPermissionDeniedDialog(activity, "外部存储");
                    }
                });
    }

    @SuppressLint("CheckResult")
    public static void pickImageFromFragment(Fragment fragment, int maxSize, int requestCode) {
        // Both storage permissions are requested together, and RxPermissions emits true only when
        // every one of them is granted, so denying either one leads to the dialog.
        new RxPermissions(fragment)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        SelectionCreator selectionCreator = Matisse.from(fragment)
                                .choose(MimeType.ofImage(), false);
                        selectionCreator.theme(R.style.Matisse_Dracula);
                        selectionCreator.countable(false);
                        selectionCreator.maxSelectable(maxSize);
                        selectionCreator.originalEnable(true);
                        selectionCreator.maxOriginalSize(10);
                        selectionCreator.imageEngine(new GlideImageLoader());
                        selectionCreator.forResult(requestCode);
                    } else {
                        PermissionDialogHelper.showPermissionDeniedDialog(fragment.getContext(), "外部存储");
                    }
                });
    }

    /**
     * Returns null and starts nothing when no installed app handles ACTION_IMAGE_CAPTURE.
     * Otherwise it launches the camera from the activity and returns the path where the photo will
     * be written.
     */
    public static String takePhotoFromActivity(Activity activity, int requestCode) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
            // The name is the current local time in yyyyMMdd-HHmmss form, which is 15 characters,
            // followed by .png. The fixed width makes names sort in capture order.
            String timeStamp = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.CHINA).format(new Date());
            String fileName = timeStamp + ".png";

            String pathName = Environment.getExternalStorageDirectory().toString() + "/yunshome/";
            File file = new File(pathName);
            // The folder is created, along with any missing parent folders, only when it is not
            // already there.
            if (!file.exists()) {
                file.mkdirs();
            }
            File photoFile = new File(file, fileName);
            String localPath = photoFile.getAbsolutePath();
            Uri photoUri = FileUriHelper.getUri(activity, photoFile);
            // EXTRA_OUTPUT tells the camera to store the full-size image at this Uri instead of
            // returning a thumbnail in the result Intent.
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            activity.startActivityForResult(takePictureIntent, requestCode);
            // The path is returned as soon as the camera starts, and the file holds the photo only
            // after a successful result arrives.
            return localPath;
        }
        return null;
    }

    public static String takePhotoFromFragment(Fragment fragment, int requestCode) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A detached fragment has no Activity, so the method returns null in that case as well as
        // when no camera app resolves.
        if (fragment.getActivity() != null && takePictureIntent.resolveActivity(fragment.getActivity().getPackageManager()) != null) {
            String timeStamp = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.CHINA).format(new Date());
            String fileName = timeStamp + ".png";

            String pathName = Environment.getExternalStorageDirectory().toString() + "/yunshome/";
            File file = new File(pathName);
            if (!file.exists()) {
                file.mkdirs();
            }
            File photoFile = new File(file, fileName);
            String localPath = photoFile.getAbsolutePath();
            Uri photoUri = FileUriHelper.getUri(fragment.getContext(), photoFile);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            // Starting from the fragment sends the result to the fragment's own onActivityResult
            // rather than the host activity's.
            fragment.startActivityForResult(takePictureIntent, requestCode);
            return localPath;
        }
        return null;
    }

    /**
     * Returns the text after the last slash, so /a/b/x.png gives x.png. A string with no slash
     * comes back whole, because lastIndexOf gives -1 and the start index becomes 0. A null path
     * throws NullPointerException.
     */
    public static String getFileName(String localPath) {
        return localPath.substring(localPath.lastIndexOf("/") + 1);
    }
}
