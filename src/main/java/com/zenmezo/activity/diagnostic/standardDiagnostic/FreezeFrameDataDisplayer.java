/*
 * Shows one freeze frame's readings as formatted numbers with units on twelve TextViews. bindViews
 * must run before any frame is shown, because it stores the Context used for the unit strings and
 * sets up the number formats. setFrame stores a frame and calls the base class's refreshData. The
 * loadData override returns the stored frame, and showData casts its argument to FreezeFrame and
 * hands it to showFrame, which writes every field.
 */
package com.zenmezo.activity.diagnostic.standardDiagnostic;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.zenmezo.BTconnection.deviceData.FreezeFrames.FreezeFrame;
import com.zenmezo.DataDisplayer;
import com.zenmezo.LangChangeUtil;
import com.zenmezo.basic.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class FreezeFrameDataDisplayer extends DataDisplayer {

    TextView errorCodeView;

    TextView pressureView;

    TextView injPetrolView;

    TextView voltageView;

    TextView tempGasView;

    TextView loadInjectorsPetrolView;

    TextView rpmView;

    TextView vacuumView;

    TextView injGasView;

    TextView countView;

    TextView tempRedView;

    TextView loadInjectorsGasView;

    Context context;
    /**
     * This format uses the default locale, while the two NumberFormats below use LangChangeUtil's
     * locale. Counts and decimals in one view can therefore follow different locale rules.
     */
    DecimalFormat integerFormat = (DecimalFormat) DecimalFormat.getInstance();
    private FreezeFrame frame;
    NumberFormat oneDecimalFormat;
    NumberFormat preciseFormat;

    public FreezeFrameDataDisplayer(Handler handler) {
        super(handler);
    }

    @Override
    public void bindViews(View view) {
        super.bindViews(view);

        context = view.getContext();

        // With no fraction digits, values are rounded to whole numbers under DecimalFormat's
        // default HALF_EVEN rounding, so 2.5 shows as 2.
        integerFormat.setMinimumIntegerDigits(1);
        integerFormat.setMaximumFractionDigits(0);

        oneDecimalFormat = NumberFormat.getNumberInstance(LangChangeUtil
                .getLocale(context));
        preciseFormat = NumberFormat.getNumberInstance(LangChangeUtil
                .getLocale(context));
        // oneDecimalFormat always shows one decimal, so 12 becomes 12.0. preciseFormat always
        // shows two, so 1.2 becomes 1.20. Both use the locale's decimal separator.
        oneDecimalFormat.setMinimumIntegerDigits(1);
        oneDecimalFormat.setMinimumFractionDigits(1);
        oneDecimalFormat.setMaximumFractionDigits(1);

        preciseFormat.setMinimumIntegerDigits(1);
        preciseFormat.setMinimumFractionDigits(2);
        preciseFormat.setMaximumFractionDigits(2);
    }

    protected void showFrame(FreezeFrame frame) {

        // integerFormat has no padding here, so error 7 shows as E7, not the E007 that the error
        // list shows.
        errorCodeView.setText("E" + integerFormat
                .format(frame.getErrorCode().getValue()));

        rpmView.setText(integerFormat.format(frame.getRpm().getValue())
                + " [" + context.getString(R.string.RPM_sign) + "]");

        injPetrolView.setText(preciseFormat.format(frame.getPetrolInjectionTime().getValue()) +
                " " + context.getString(R.string.milisec_sign));

        injGasView.setText(preciseFormat.format(frame.getGasInjectionTime().getValue()) +
                " " + context.getString(R.string.milisec_sign));

        pressureView.setText(preciseFormat.format(frame.getPressure().getValue()) +
                " [" + context.getString(R.string.preasure_bar_sign) + "]");

        vacuumView.setText(preciseFormat.format(frame.getVacuum().getValue()) +
                " [" + context.getString(R.string.preasure_bar_sign) + "]");

        voltageView.setText(oneDecimalFormat.format(frame.getVoltage().getValue()) + " "
                + context.getString(R.string.voltage));

        countView.setText(integerFormat.format(frame.getCount().getValue()));

        tempGasView.setText(oneDecimalFormat.format(frame.getGasTemperature().getValue()) + " "
                + context.getString(R.string.celciusSign));

        tempRedView.setText(oneDecimalFormat.format(frame.getReducerTemperature().getValue()) + " "
                + context.getString(R.string.celciusSign));

        loadInjectorsGasView.setText(integerFormat.format(frame.getGasInjectorsLoad().getValue()) +
                " " + context.getString(R.string.percent));

        loadInjectorsPetrolView.setText(integerFormat.format(frame.getPetrolInjectorsLoad().getValue()) +
                " " + context.getString(R.string.percent));
    }

    @Override
    protected void showData(Object data) {
        // The cast throws ClassCastException for anything that is not a FreezeFrame.
        showFrame((FreezeFrame) data);
    }

    @Override
    protected void showEmptyState() {

    }

    @Override
    protected Object loadData() {
        return getFrame();
    }

    /**
     * Takes Object and casts it, so anything other than a FreezeFrame or null throws
     * ClassCastException before refreshData runs.
     */
    public void setFrame(Object frame) {
        this.frame = (FreezeFrame) frame;
        refreshData();
    }

    protected FreezeFrame getFrame() {
        return frame;
    }
}
