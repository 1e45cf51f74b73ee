package com.contrarywind.interfaces;

/**
 * Stand-in for Android-PickerView (not served by any registry): an option that gives the text the
 * picker shows for it.
 */
public interface IPickerViewData {
    String getPickerViewText();
}
