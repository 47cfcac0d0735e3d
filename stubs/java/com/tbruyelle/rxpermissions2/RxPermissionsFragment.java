// Stand-in for RxPermissions2's headless fragment (com.github.tbruyelle:rxpermissions): it asks the system and hands the answer on.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.subjects.PublishSubject;

public class RxPermissionsFragment extends Fragment {

    private final Map<Integer, PublishSubject<Permission>> pending = new HashMap<>();
    private int nextCode = 42;

    void ask(String[] permissions, PublishSubject<Permission> subject) {
        int code = nextCode++ & 0xff;
        pending.put(code, subject);
        requestPermissions(permissions, code);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PublishSubject<Permission> subject = pending.remove(requestCode);
        if (subject == null) {
            return;
        }
        boolean granted = permissions.length > 0;
        boolean rationale = false;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                rationale |= shouldShowRequestPermissionRationale(permissions[i]);
            }
        }
        // One Permission for the whole request, names joined with commas, granted only if all are;
        // the library's fragment emits one Permission per name.
        subject.onNext(new Permission(String.join(", ", permissions), granted, rationale));
        subject.onComplete();
    }
}
