package com.prisalin.checkinstall.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * Shows the companion-app install dialog (InstallFragment) over a transparent screen.
 */
public class InstallDialogActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            new InstallFragment().show(getSupportFragmentManager(), "install");
        }
    }
}
