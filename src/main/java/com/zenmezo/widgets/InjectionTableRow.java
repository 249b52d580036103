package com.zenmezo.widgets;

import android.content.Context;
import android.widget.TableRow;
import android.widget.TextView;

/**
 * One row of the injection table: the cylinder number, then its petrol and gas injection times.
 */
public class InjectionTableRow extends TableRow {
    private final TextView numTv;
    private final TextView petrolTV;
    private final TextView gasTV;

    public InjectionTableRow(Context context) {
        super(context);
        numTv = new TextView(context);
        petrolTV = new TextView(context);
        gasTV = new TextView(context);
        addView(numTv);
        addView(petrolTV);
        addView(gasTV);
    }

    public TextView getNumTv() {
        return numTv;
    }

    public TextView getPetrolTV() {
        return petrolTV;
    }

    public TextView getGasTV() {
        return gasTV;
    }
}
