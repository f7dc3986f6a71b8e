// Stand-in for com.aigestudio.wheelpicker.WheelPicker (third-party AAR, not on the class path): the
// framework NumberPicker showing the data's strings as a wheel; the OnItemSelectedListener hears
// each selection with the item and its position.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends NumberPicker {
    private List<?> data = new ArrayList<>();
    private OnItemSelectedListener listener;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (listener != null && newVal >= 0 && newVal < data.size()) {
                listener.onItemSelected(this, data.get(newVal), newVal);
            }
        });
    }

    public void setData(List data) {
        this.data = data == null ? new ArrayList<>() : data;
        String[] labels = new String[Math.max(1, this.data.size())];
        labels[0] = " ";
        for (int i = 0; i < this.data.size(); i++) {
            // a blank choice shows as blank (NumberPicker keeps its last text for an empty one)
            String label = String.valueOf(this.data.get(i));
            labels[i] = label.isEmpty() ? " " : label;
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(labels.length - 1);
        setDisplayedValues(labels);
        setValue(0);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setSelectedItemPosition(int position) {
        if (position >= 0 && position < data.size()) {
            setValue(position);
        }
    }

    /**
     * Empty here, so the library's effect of fading the items toward the wheel's edges never
     * shows.
     */
    public void setAtmospheric(boolean atmospheric) {
    }

    /**
     * Empty here, while the library's wheel draws its items on a curve.
     */
    public void setCurved(boolean curved) {
    }

    /**
     * Ignored below API 29, where NumberPicker has no setTextSize; the library sets the size on
     * any level.
     */
    public void setItemTextSize(int size) {
        if (Build.VERSION.SDK_INT >= 29) {
            setTextSize(size);
        }
    }

    public void setItemSpace(int space) {
    }

    public void setSelectedItemTextColor(int color) {
        if (Build.VERSION.SDK_INT >= 29) {
            setTextColor(color);
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }
}
