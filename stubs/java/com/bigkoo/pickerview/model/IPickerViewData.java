// Stands in for com.bigkoo.pickerview.model.IPickerViewData (Android-PickerView), which the registries don't serve.
package com.bigkoo.pickerview.model;

/** An option whose text the pickers show. */
public interface IPickerViewData {
    String getPickerViewText();
}
