// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView), not served by a registry: the options a builder collects.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;
    public View.OnClickListener cancelListener;
    /**
     * Stays 0 until setLayoutRes is called, and this class takes no picker type, unlike
     * Android-PickerView, whose options take the options or time type and start from that type's
     * built-in layout.
     */
    public int layoutRes;
    public CustomListener customListener;
    public boolean isDialog;
    public boolean cancelable = true;
    public boolean cyclic;
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar date, startDate, endDate;
    public String[] labels = {"", "", "", "", "", ""};
    public String textSubmit = "确定", textCancel = "取消", textTitle = "";
    public int colorSubmit = 0xff057dff, colorCancel = 0xff057dff, colorTitle = 0xff000000;
    public int bgColorTitle = 0xfff5f5f5, bgColorWheel = 0xffffffff;
    public int textSizeTitle = 18;
}
