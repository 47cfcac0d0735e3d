/*
 * Shows a non-cancelable fingerprint prompt that runs a FingerprintManager scan bound to a
 * caller-supplied Cipher and reports success to the hosting activity. The caller sets the cipher
 * with setCipher and then shows the dialog, for example through showSafely. From then on onResume
 * starts scanning and onPause cancels it, so every resume opens a fresh scan with a new
 * CancellationSignal. Scan callbacks write help and failure text into the message view, while
 * success, a lockout error or the cancel view dismiss the dialog. Every dismissal posts a
 * "fingerprint_update" event, and a lockout also posts "fingerprint_lock_out".
 */
package com.prisalin.yunshome.common.dialog2;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.prisalin.yunshome.common.R;
import com.prisalin.yunshome.common.event.EventPoster;

import java.lang.reflect.Field;

import javax.crypto.Cipher;

/**
 * Limited to API 23 and up because FingerprintManager and getSystemService(Class) are used without
 * version checks.
 */
@TargetApi(Build.VERSION_CODES.M)
public class FingerprintDialogFragment extends DialogFragment {

    private static final String TAG = FingerprintDialogFragment.class.getSimpleName();

    private FingerprintManager fingerprintManager;
    private TextView messageView;
    private CancellationSignal cancellationSignal;
    private TextView cancelView;
    /**
     * Wrapped in the CryptoObject of each scan; it must be set before the dialog resumes, because
     * onResume passes this field as it is.
     */
    private Cipher cipher;
    private OnFingerprintSuccessListener listener;
    /**
     * Set by stopAuthentication and cleared by startAuthentication; only the error callback reads
     * it.
     */
    private boolean cancelled;

    public void setCipher(Cipher cipher) {
        this.cipher = cipher;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting activity must implement OnFingerprintSuccessListener, otherwise this cast
        // throws ClassCastException when the fragment attaches.
        listener = (OnFingerprintSuccessListener) getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that a success callback arriving after detach finds null and only dismisses.
        listener = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fingerprintManager = getContext().getSystemService(FingerprintManager.class);

        setStyle(DialogFragment.STYLE_NORMAL, R.style.CommonDialog);
        // Back presses and outside touches do not close the dialog, so it ends only through the
        // cancel view, a successful scan or a lockout.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_frag_fingerprint, container, false);
        messageView = view.findViewById(R.id.tv_fingerprint_msg);
        cancelView = view.findViewById(R.id.tv_fingerprint_cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, FingerprintDialogFragment.class);
                // Whichever of this call and the onPause caused by dismissal runs second finds the
                // signal already null and does nothing.
                dismiss();
                stopAuthentication();
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        return view;
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the background starts a new scan with the same
        // cipher.
        startAuthentication(cipher);
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        // Cancelling here stops the sensor whenever the dialog leaves the foreground, including
        // while it is being dismissed.
        stopAuthentication();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @SuppressLint({"MissingPermission", "NewApi"})
    private void startAuthentication(Cipher cipher) {
        cancelled = false;
        // A new signal for each scan, since a CancellationSignal stays cancelled once cancel() has
        // been called.
        cancellationSignal = new CancellationSignal();

        FingerprintManager.CryptoObject cryptoObject = new FingerprintManager.CryptoObject(cipher);
        fingerprintManager.authenticate(
                cryptoObject,
                cancellationSignal,
                0,
                new FingerprintManager.AuthenticationCallback() {

                    @Override
                    public void onAuthenticationError(int errorCode, CharSequence errString) {
                        // Errors reported after stopAuthentication() are ignored
                        if (cancelled) return;
                        if (!TextUtils.isEmpty(errString)) {
                            messageView.setText(errString);
                        }
                        // Only lockout closes the dialog; other errors just show their text and
                        // leave it open, and a new scan starts only on the next resume.
                        if (errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) {
                            ToastUtils.show(errString);
                            EventPoster.post("fingerprint_lock_out");
                            dismiss();
                        }
                    }

                    @Override
                    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                        if (!TextUtils.isEmpty(helpString)) {
                            messageView.setText(helpString);
                        }
                    }

                    @Override
                    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                        if (listener != null) {
                            listener.onFingerprintSuccess();
                        }
                        dismiss();
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        // A failed match does not end the scan, so only the message changes and
                        // the sensor keeps listening.
                        messageView.setText("指纹认证失败，请再试一次");
                    }
                },
                null
        );
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs for each way the dialog closes: cancel view, successful scan and lockout.
        EventPoster.post("fingerprint_update");
    }

    // Like DialogFragment.show(), with the dialog's internal show flags set through reflection
    public void showSafely(FragmentManager fragmentManager, String tag) {
        try {
            // If either field lookup or write fails, the stack trace is printed and the fragment
            // is still added, just without that flag change.
            Field dismissedField = DialogFragment.class.getDeclaredField("mDismissed");
            dismissedField.setAccessible(true);
            dismissedField.set(this, false);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }

        try {
            Field shownByMeField = DialogFragment.class.getDeclaredField("mShownByMe");
            shownByMeField.setAccessible(true);
            shownByMeField.set(this, true);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(this, tag);
        // Unlike a plain commit, this does not throw when the manager's state is already saved,
        // but the add can then be lost if the activity is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @SuppressLint("NewApi")
    private void stopAuthentication() {
        // The null check makes repeat calls do nothing, so both the cancel view and onPause can
        // call this.
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
            cancelled = true;
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        FragmentTrackHelper.onFragmentViewCreated(this, view, bundle);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * Implemented by the hosting activity, which onAttach casts to this type.
     */
    public interface OnFingerprintSuccessListener {
        void onFingerprintSuccess();
    }

}
