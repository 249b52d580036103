package com.zenmezo.widgets.spinner;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.google.common.primitives.Ints;
import com.zenmezo.basic.R;
import com.zenmezo.widgets.ISpinnerItemSelected;

/**
 * Spinner whose items stand for values: the layout gives the item texts (android:entries) and
 * their values (spinnerValues, an int array), or setValues shows the values themselves. A remote
 * selection comes from the controller's data; only what the user picks goes to the
 * ISpinnerItemSelected listener.
 */
public class TwoLineSpinner extends Spinner {

    private int[] values;
    private int shownPosition = INVALID_POSITION;

    public TwoLineSpinner(Context context) {
        super(context);
    }

    public TwoLineSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TwoLineSpinner);
        int valuesResId = a.getResourceId(R.styleable.TwoLineSpinner_spinnerValues, 0);
        a.recycle();
        if (valuesResId != 0) {
            values = getResources().getIntArray(valuesResId);
        }
    }

    public double getValueAt(int position) {
        return values[position];
    }

    /**
     * The values become the items, shown as numbers.
     */
    public void setValues(int[] values) {
        this.values = values;
        String[] items = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            items[i] = Integer.toString(values[i]);
        }
        setAdapter(createAdapter(items));
    }

    public void setItems(String[] items, int selection) {
        setAdapter(createAdapter(items));
        setRemoteSelection(selection);
    }

    /**
     * A position outside the items clears the selection.
     */
    public void setRemoteSelection(int position) {
        shownPosition = position >= 0 && position < getCount() ? position : INVALID_POSITION;
        setSelection(shownPosition);
    }

    public void setRemoteSelectionByValue(int value) {
        setRemoteSelection(values == null ? INVALID_POSITION : Ints.indexOf(values, value));
    }

    /**
     * The listener hears only a position other than the one already shown, so the selection
     * events that remote selections cause are not passed on as the user's picks.
     */
    public void setISpinnerItemSelected(final ISpinnerItemSelected listener) {
        if (shownPosition == INVALID_POSITION) {
            shownPosition = getSelectedItemPosition();
        }
        setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != shownPosition) {
                    shownPosition = position;
                    listener.onItemSelected(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private ArrayAdapter<String> createAdapter(String[] items) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }
}
