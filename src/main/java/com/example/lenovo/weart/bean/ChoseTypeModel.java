/*
 * Immutable picker item for a work type. The picker shows getPickerViewText, which is the name,
 * while the code and business field are carried along.
 */
package com.example.lenovo.weart.bean;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * A work type as the type picker shows it.
 */
public class ChoseTypeModel implements IPickerViewData {
    private final String valueCode;
    private final String valueName;
    /**
     * Defaults to an empty string, so the two-argument constructor still gives a non-null value.
     */
    private String businessField = "";

    public ChoseTypeModel(String valueCode, String valueName) {
        this.valueCode = valueCode;
        this.valueName = valueName;
    }

    /**
     * Chains to the two-argument form, then sets the one extra field.
     */
    public ChoseTypeModel(String valueCode, String valueName, String businessField) {
        this(valueCode, valueName);
        this.businessField = businessField;
    }

    public String getValueCode() {
        return valueCode;
    }

    public String getValueName() {
        return valueName;
    }

    public String getBusinessField() {
        return businessField;
    }

    @Override
    public String getPickerViewText() {
        return valueName;
    }
}
