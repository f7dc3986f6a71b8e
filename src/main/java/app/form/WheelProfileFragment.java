/*
 * Provides the profile screen's name selection with three wheel pickers, one for each name slot.
 * Slot numbers map to pickers, and setWheelData loads options and attaches a listener that writes
 * the picked value into that slot. The two select methods move a wheel without changing its data.
 */
package app.form;

import com.aigestudio.wheelpicker.WheelPicker;
import com.giant.babyeinstein.R;

import java.util.ArrayList;
import java.util.Arrays;

public class WheelProfileFragment  extends  AvatarProfileFragment{

    public WheelPicker wheelFirst;
    public WheelPicker wheelSecond;
    public WheelPicker wheelThird;

    public final WheelPicker getWheelPicker(int index) {
        // Slots other than 0–2 give null, so the methods below then do nothing.
        if (index == WHEEL_INDEX1) {
            return wheelFirst;
        }
        if (index == WHEEL_INDEX2) {
            return wheelSecond;
        }
        if (index == WHEEL_INDEX3) {
            return wheelThird;
        }
        return null;
    }

    @Override
    public void setWheelData(int index, String[] data) {
        WheelPicker picker = getWheelPicker(index);
        if (picker != null) {
            // Each picker gets its own ArrayList copy of the options, and its listener is bound to
            // the slot number.
            picker.setData(new ArrayList<>(Arrays.asList(data)));
            picker.setOnItemSelectedListener(new WheelSelectionListener(index));
        }
    }

    @Override
    public void selectWheelItem(int index, String selected, String[] options) {
        WheelPicker picker = getWheelPicker(index);
        if (picker != null) {
            // Binary search needs options in natural sorted order, as prepareNameOptions returns
            // them. A value that is not found leaves the wheel where it is.
            int indexOf = Arrays.binarySearch(options, selected);
            if (indexOf >= 0) {
                picker.setSelectedItemPosition(indexOf);
            }
        }
    }

    @Override
    public void setWheelIndex(int index, int location) {
        WheelPicker picker = getWheelPicker(index);
        if (picker != null) {
            picker.setSelectedItemPosition(location);
        }
    }

    public final void configureWheel(WheelPicker picker) {
        // Wheels start empty; setWheelData fills them later.
        picker.setData(new ArrayList<>());
        picker.setAtmospheric(true);
        picker.setCurved(true);
        picker.setItemTextSize((int) getResources().getDimension(R.dimen.whellPikerItemSize));
        picker.setItemSpace(getResources().getDimensionPixelSize(R.dimen.WheelItemSpace));
        picker.setSelectedItemTextColor(-3);
    }

    public class WheelSelectionListener implements WheelPicker.OnItemSelectedListener {
        public final int index;

        public WheelSelectionListener(int index) {
            this.index = index;
        }

        @Override
        public void onItemSelected(WheelPicker picker, Object data, int position) {
            // The listener is an inner class, so it writes through the enclosing fragment;
            // setNamePart also refreshes the label.
            setNamePart(index, (String) data);
        }
    }
}
