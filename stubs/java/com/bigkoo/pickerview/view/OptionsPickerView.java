/*
 * Stand-in for the picker library's options picker: one wheel, or two linked wheels whose second
 * shows the children of the first wheel's item.
 */
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.builder.PickerOptions;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private List<List<T>> children;

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    public void setPicker(List<T> items) {
        setPicker(items, null);
    }

    public void setPicker(List<T> items, List<List<T>> children) {
        this.children = children;
        wheels.get(0).setItems(items);
        wheels.get(0).setCurrentItem(options.option1);
        if (children != null && wheels.size() > 1) {
            wheels.get(0).setOnItemSelectedListener(index -> {
                wheels.get(1).setItems(children.get(index));
                wheels.get(1).setCurrentItem(0);
            });
            wheels.get(1).setItems(children.get(wheels.get(0).getCurrentItem()));
            wheels.get(1).setCurrentItem(options.option2);
        }
        for (int i = children == null ? 1 : 2; i < wheels.size(); i++) {
            wheels.get(i).setVisibility(android.view.View.GONE);
        }
    }

    public void setSelectOptions(int option1) {
        wheels.get(0).setCurrentItem(option1);
    }

    @Override
    public void returnData() {
        int second = children != null && wheels.size() > 1 ? wheels.get(1).getCurrentItem() : 0;
        // The third index is always 0 in this stub, while the library supports a third linked
        // wheel.
        options.optionsSelectListener.onOptionsSelect(wheels.get(0).getCurrentItem(), second, 0, rootView);
    }
}
