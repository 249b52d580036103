package com.zenmezo.widgets;

/**
 * Told which item of a spinner the user picked.
 */
public interface ISpinnerItemSelected {

    void onItemSelected(int position);
}
