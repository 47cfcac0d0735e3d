/*
 * Formats numeric input in place as the user types: a leading dot gets a zero, redundant leading
 * zeros go, the integer and fraction parts are cut to beforeDot and afterDot digits, and an
 * optional multiple check can clear the field. Each fix edits the Editable, which fires
 * afterTextChanged again, so one character is fixed per pass until the text settles.
 */
package com.prisalin.yunshome.todo.util;

import android.text.Editable;
import android.text.TextWatcher;

import com.hjq.toast.ToastUtils;

import java.math.BigDecimal;

/**
 * 输入数字的格式化及倍数时间判断
 */
public class DecimalInputWatcher implements TextWatcher {
    /**
     * Digit limits for the integer and fraction parts; -1 turns a limit off.
     */
    private int beforeDot;
    private int afterDot;

    /**
     * Zero, as left by the two-argument constructor, skips the multiple check.
     */
    private double multiple;
    private ChangeListener listener;

    public void setListener(ChangeListener changeListener) {
        this.listener = changeListener;
    }

    /**
     * @param beforeDot 整数位数
     * @param afterDot  小数位数
     */
    public DecimalInputWatcher(int beforeDot, int afterDot) {
        this.beforeDot = beforeDot;
        this.afterDot = afterDot;
    }

    public DecimalInputWatcher(int beforeDot, int afterDot, double multiple) {
        this(beforeDot, afterDot);
        this.multiple = multiple;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        formatText(editable);

    }

    private void formatText(Editable editable) {
        String temp = editable.toString();
        //找到小数点的位置
        int posDot = temp.indexOf(".");

        //当第一个输入的为小数点自动补零
        if (posDot == 0) {
            editable.insert(0, "0");
            return;
        }
        if (temp.equals("00")) {
            editable.delete(1, 2);
            return;
        }
        //第一个是0，第二个不是小数点，删除第一个
        if (temp.startsWith("0") && temp.length() > 1 && (posDot == -1 || posDot > 1)) {
            editable.delete(0, 1);
            return;
        }
        //整数部分的长度大于beforeDot，则删除多出的一位
        int intLen = posDot == -1 ? temp.length() : posDot;
        // With beforeDot 3, "1234" deletes index 3 to leave "123".
        if (intLen > beforeDot && beforeDot != -1) {
            editable.delete(beforeDot, beforeDot + 1);
            return;
        }
        if (posDot != -1) {
            int len = temp.length() - posDot - 1;
            //小数点之后的长度大于afterDot，则删除多出的一位
            if (len > afterDot && afterDot != -1) {
                // With afterDot 2, "1.234" deletes index 4 to leave "1.23"; no return follows, so
                // this pass still goes on to the multiple check.
                editable.delete(posDot + afterDot + 1, posDot + afterDot + 2);
            }
        }
        if (multiple != 0 && editable.toString().length() > 0) {
            // With multiple 0.5, "1.3" leaves remainder 0.3, so the field is cleared; the cleared
            // text re-enters with length 0 and skips this check.
            double rest = new BigDecimal(editable.toString()).remainder(new BigDecimal(String.valueOf(multiple))).floatValue();
            if (rest != 0) {
                ToastUtils.show("时间必须为" + multiple + "的倍数");
                editable.clear();
                return;
            }
        }
        this.listener.setChangeListener();


    }

    public interface ChangeListener {
        void setChangeListener();
    }
}
