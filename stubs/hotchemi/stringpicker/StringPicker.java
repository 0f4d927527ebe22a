/*
 * Stand-in for com.github.hotchemi:stringpicker's StringPicker, which no registry here serves:
 * written for this app from its callers (setValues, getCurrentValue).
 */
package hotchemi.stringpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker of one string out of a list.
 */
public class StringPicker extends NumberPicker {
    private List<String> values = new ArrayList<>();

    public StringPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setValues(List<String> values) {
        this.values = new ArrayList<>(values);
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(values.size() - 1);
        setDisplayedValues(this.values.toArray(new String[0]));
        setValue(0);
    }

    public String getCurrentValue() {
        return values.get(getValue());
    }
}
