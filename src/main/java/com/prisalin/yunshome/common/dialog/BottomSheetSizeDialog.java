/*
 * Sets up a Material bottom sheet dialog with an optional peek height and an optional capped
 * window height. It closes the dialog when the sheet is dragged hidden. The values are stored at
 * construction and applied in onCreate, after super.onCreate has put the sheet view in place. A
 * value of zero or less leaves that setting at the library default.
 */
package com.prisalin.yunshome.common.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.prisalin.yunshome.common.R;

public class BottomSheetSizeDialog extends BottomSheetDialog {

    private Window window;

    private int peekHeight;

    private int maxHeight;

    private BottomSheetBehavior behavior;

    public BottomSheetSizeDialog(@NonNull Context context, int peekHeight, int maxHeight) {
        super(context);
        init(peekHeight, maxHeight);
    }

    /**
     * Reads getWindow once here so applyMaxHeight and getSheetBehavior can use it later.
     */
    private void init(final int peekHeight, final int maxHeight) {
        window = getWindow();
        this.peekHeight = peekHeight;
        this.maxHeight = maxHeight;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyPeekHeight();
        applyMaxHeight();
        setBehaviorCallback();
    }

    private void applyPeekHeight() {
        // Zero or a negative value keeps the peek height the library picks.
        if (peekHeight <= 0) {
            return;
        }

        BottomSheetBehavior sheetBehavior = getSheetBehavior();
        if (sheetBehavior != null) {
            sheetBehavior.setPeekHeight(peekHeight);
        }
    }

    private void applyMaxHeight() {
        if (maxHeight <= 0) {
            return;
        }

        // Full width, with the height capped at maxHeight and the window anchored to the bottom.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, maxHeight);
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * Looks up the bottom sheet view by the library's design_bottom_sheet id and caches its
     * behavior. It returns null while that view is not yet in the window, and then nothing is
     * cached, so a later call tries again.
     */
    private BottomSheetBehavior getSheetBehavior() {
        if (behavior != null) {
            return behavior;
        }

        View bottomSheet = window.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet == null) {
            return null;
        } else {
            behavior = BottomSheetBehavior.from(bottomSheet);
            return behavior;
        }
    }

    private void setBehaviorCallback() {
        BottomSheetBehavior sheetBehavior = getSheetBehavior();
        if (sheetBehavior != null) {
            sheetBehavior.addBottomSheetCallback(behaviorCallback);
        }
    }

    private final BottomSheetBehavior.BottomSheetCallback behaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            // After a swipe to hidden, the dialog is dismissed and the sheet is put back to
            // collapsed, so a later show of this same dialog does not open from the hidden state.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
        }
    };
}
