// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView), not served by a registry: up to three wheels of options.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final NumberPicker[] pickers = new NumberPicker[3];

    public OptionsPickerView(PickerOptions options) {
        super(options, id("optionspicker"));
    }

    public void setPicker(List<T> options1) {
        setNPicker(options1, null, null);
    }

    /** Independent wheels: each list is a wheel of its own. */
    public void setNPicker(List<T> options1, List<T> options2, List<T> options3) {
        wheels.removeAllViews();
        List<?>[] lists = {options1, options2, options3};
        for (int i = 0; i < 3; i++) {
            pickers[i] = null;
            if (lists[i] == null || lists[i].isEmpty()) {
                continue;
            }
            String[] names = new String[lists[i].size()];
            for (int j = 0; j < names.length; j++) {
                Object item = lists[i].get(j);
                // An Integer item shows as its plain digits here, so 5 shows as "5", where the
                // library's wheel pads values below ten to two digits, "05"; other items match the
                // library, which uses IPickerViewData text or else the item's string form.
                names[j] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
            }
            pickers[i] = addWheel(null);
            setRange(pickers[i], 0, names.length - 1, names);
        }
    }

    @Override
    protected void returnData(View clicked) {
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(value(0), value(1), value(2), clicked);
        }
    }

    private int value(int i) {
        return pickers[i] == null ? 0 : pickers[i].getValue();
    }
}
