// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView), not served by a registry: a listener of the picker.
package com.bigkoo.pickerview.listener;



public interface OnDismissListener {
    void onDismiss(Object o);
}
