/*
 * Builds the dialog's view from three subclass hooks, applied in a fixed order each time the view
 * is created: cancelability first, then inflation, then binding.
 */
package com.prisalin.checkinstall.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * A dialog fragment that inflates getLayoutRes(), hands the view to bindView and is cancelable as
 * isCancel() says.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected abstract boolean isCancel();

    public abstract int getLayoutRes();

    public abstract void bindView(View v);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setCancelable(isCancel());
        View view = inflater.inflate(getLayoutRes(), container, false);
        bindView(view);
        return view;
    }

    public void dismissDialog() {
        // Allowing state loss lets the dialog close even after the host activity has saved its
        // state, where a plain dismiss would throw.
        dismissAllowingStateLoss();
    }
}
