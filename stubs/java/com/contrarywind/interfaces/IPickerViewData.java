// Stand-in for Android-PickerView's wheel item (com.contrarywind:wheelview), not served by a registry: the text an item shows.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
