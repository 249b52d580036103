/*
 * Keeps a table of eight injection-time rows under a header row, each showing one gas and one
 * petrol time from the shared readings, and shows only the first rowCount of them. setTableLayout
 * must come first, then populateRows builds and binds the rows; setRowCount works only after that,
 * since it indexes the row list.
 */
package com.zenmezo.activity.readings.standardReadings;

import android.content.Context;
import android.view.View;
import android.widget.TableLayout;

import com.zenmezo.DataBinding.Binder.Binder;
import com.zenmezo.DataBinding.ViewController;
import com.zenmezo.UiState;
import com.zenmezo.module.G4.Data.Readings;
import com.zenmezo.widgets.InjectionTableRow;

import java.util.ArrayList;

/**
 * Controller for table with times rows
 */
public class InjectionControler extends ViewController  {
    private TableLayout tableLayout;
    /**
     * Filled by populateRows with exactly eight rows, whose indexes 0 to 7 match the injection
     * time arrays.
     */
    private ArrayList rows = new ArrayList();
    private int rowCount = 4;
    public InjectionControler() {
        super(null);
    }
    /**
     * Needs rowCount from 0 to 8 and all eight rows present; rowCount 6, for example, shows the
     * rows labelled 1 to 6 and hides 7 and 8, while a value outside that range or an empty list
     * makes rows.get throw.
     */
    private void updateRowVisibility() {
        int row;
        for (row = 0; row < rowCount; row++) {
            ((InjectionTableRow) rows.get(row)).setVisibility(View.VISIBLE);
        }
        for (row = rowCount; row < 8; row++) {
            ((InjectionTableRow) rows.get(row)).setVisibility(View.GONE);
        }
    }
    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
        updateRowVisibility();
    }
    public void populateRows(Context context) {
        if (tableLayout.getChildCount() > 1) {
            tableLayout.removeViews(1, tableLayout.getChildCount() - 1);// keep header and remove others
        }
        rows.clear();
        for (int i = 0; i < 8; i++) {
            InjectionTableRow row = new InjectionTableRow(context);
            row.getNumTv().setText(Integer.toString(i + 1));
            tableLayout.addView(row);
            rows.add(row);
        }
        updateRowVisibility();
        Readings readings = UiState.getInstance().getReadings();
        for (int i = 0; i < 8; i++) {
            Binder.getInstance().bindFormattedText(readings.getGasInjectionTimes()[i], ((InjectionTableRow) rows.get(i)).getGasTV()).addTo(this);
            Binder.getInstance().bindFormattedText(readings.getPetrolInjectionTimes()[i], ((InjectionTableRow) rows.get(i)).getPetrolTV()).addTo(this);
        }

    }
    public void setTableLayout(TableLayout tableLayout) {
        this.tableLayout = tableLayout;
    }
}
