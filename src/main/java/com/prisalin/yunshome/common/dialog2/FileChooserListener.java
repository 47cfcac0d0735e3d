/*
 * Maps the choice made in the photo/file bottom dialog to a WebViewFragment action. Index 0 starts
 * the camera with request code 10001 and keeps the photo path for onActivityResult, index 1 opens
 * the document picker, and cancelling answers the page's pending chooser with null.
 */
package com.prisalin.yunshome.common.dialog2;

import com.prisalin.yunshome.common.utils.ImagePickerUtils;
import com.prisalin.yunshome.common.dialog.BottomOptionDialog;

class FileChooserListener implements BottomOptionDialog.OnOptionClickListener {
    final WebViewFragment fragment;

    FileChooserListener(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOptionSelected(BottomOptionDialog dialog, int index) {
        switch (index) {
            case 0:
                fragment.pendingFilePath = ImagePickerUtils.takePhotoFromFragment(fragment, 10001);
                break;
            case 1:
                fragment.openFileChooser();
                break;
        }
    }

    @Override
    public void onCancel() {
        fragment.cancelFileChooser();
    }
}
