/*
 * Assigns the twelve text fields of FreezeFrameDataDisplayer from views found by resource id, and
 * can clear them again. inject visits the ids in order and throws IllegalStateException at the
 * first one the finder cannot find, so fields before it stay set and later ones stay null. reset
 * nulls all twelve. The field names quoted in the messages carry an m prefix the real fields lack,
 * so search by id when tracing one.
 */
package com.zenmezo.activity.diagnostic.standardDiagnostic;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenmezo.basic.R;

/**
 * Fills the displayer's view fields by their ids, in a fixed order.
 */
public class FreezeFrameDataDisplayer$$ViewInjector {
    public FreezeFrameDataDisplayer$$ViewInjector() {
    }

    /**
     * source is the view given to ButterKnife and is searched by finder. Each cast to TextView
     * throws ClassCastException if the layout puts another view type at that id.
     */
    public static void inject(ButterKnife.Finder finder, FreezeFrameDataDisplayer target, Object source) {
        View view;
        view = finder.findById(source, R.id.error_codeTV);
        if (view == null) {
            throw new IllegalStateException("Required view with id \'2131493149\' for field \'mErrorCodeTV\' was not found. If this view is optional add \'@Optional\' annotation.");
        }

        target.errorCodeView = (TextView) view;

        // The id presureGasTV fills pressureView, which showFrame sets from the frame's pressure
        // reading.
        view = finder.findById(source, R.id.presureGasTV);
        if (view == null) {
            throw new IllegalStateException("Required view with id \'2131493150\' for field \'mPressureTV\' was not found. If this view is optional add \'@Optional\' annotation.");
        }

        target.pressureView = (TextView) view;

        view = finder.findById(source, R.id.injPetrolTV);
        if (view == null) {
            throw new IllegalStateException("Required view with id \'2131493151\' for field \'mInjPetrolTV\' was not found. If this view is optional add \'@Optional\' annotation.");
        }

        target.injPetrolView = (TextView) view;

        view = finder.findById(source, R.id.voltageTV);
        if (view == null) {
            throw new IllegalStateException("Required view with id \'2131493152\' for field \'mVoltageTV\' was not found. If this view is optional add \'@Optional\' annotation.");
        }

        target.voltageView = (TextView) view;

        view = finder.findById(source, R.id.tempGasTV);
        if (view == null) {
            throw new IllegalStateException("Required view with id \'2131493153\' for field \'mTempGasTV\' was not found. If this view is optional add \'@Optional\' annotation.");
        }

        target.tempGasView = (TextView) view;

        view = finder.findById(source, R.id.loadInjectorsPetrolTV);
        if (view == null) {
            throw new IllegalStateException("Required view with id \'2131493154\' for field \'mLoadInjectorsPetrolTV\' was not found. If this view is optional add \'@Optional\' annotation.");
        }

        target.loadInjectorsPetrolView = (TextView) view;

        view = finder.findById(source, R.id.rpmTV);
        if (view == null) {
            throw new IllegalStateException("Required view with id \'2131493155\' for field \'mRpmTV\' was not found. If this view is optional add \'@Optional\' annotation.");
        }

        target.rpmView = (TextView) view;

        // The id presureColectorTV fills vacuumView, which showFrame sets from the frame's vacuum
        // reading, shown with the bar sign.
        view = finder.findById(source, R.id.presureColectorTV);
        if (view == null) {
            throw new IllegalStateException("Required view with id \'2131493156\' for field \'mVaccumTV\' was not found. If this view is optional add \'@Optional\' annotation.");
        }

        target.vacuumView = (TextView) view;

        view = finder.findById(source, R.id.injGasTV);
        if (view == null) {
            throw new IllegalStateException("Required view with id \'2131493157\' for field \'mInjGasTV\' was not found. If this view is optional add \'@Optional\' annotation.");
        }

        target.injGasView = (TextView) view;

        // countTV fills countView, which showFrame sets as a whole number without units.
        view = finder.findById(source, R.id.countTV);
        if (view == null) {
            throw new IllegalStateException("Required view with id \'2131493158\' for field \'mCountTV\' was not found. If this view is optional add \'@Optional\' annotation.");
        }

        target.countView = (TextView) view;

        view = finder.findById(source, R.id.tempRedTV);
        if (view == null) {
            throw new IllegalStateException("Required view with id \'2131493159\' for field \'mTempRedTV\' was not found. If this view is optional add \'@Optional\' annotation.");
        }

        target.tempRedView = (TextView) view;

        view = finder.findById(source, R.id.loadInjectorsGasTV);
        if (view == null) {
            throw new IllegalStateException("Required view with id \'2131493160\' for field \'mLoadInjectorsGasTV\' was not found. If this view is optional add \'@Optional\' annotation.");
        }

        target.loadInjectorsGasView = (TextView) view;

    }

    /**
     * After reset, showFrame would throw NullPointerException on these fields until inject runs
     * again.
     */
    public static void reset(FreezeFrameDataDisplayer target) {
        target.errorCodeView = null;
        target.pressureView = null;
        target.injPetrolView = null;
        target.voltageView = null;
        target.tempGasView = null;
        target.loadInjectorsPetrolView = null;
        target.rpmView = null;
        target.vacuumView = null;
        target.injGasView = null;
        target.countView = null;
        target.tempRedView = null;
        target.loadInjectorsGasView = null;

    }
}
