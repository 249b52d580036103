/*
 * Supplies the rows of an Android list of stored error entries, each an EepromErrorDisplayWrapper
 * held in errorWrappers. getView reuses or inflates a row and keeps an ErrorViewHolder in its tag.
 * bindView then fills the holder: the LEDs through ErrorLedStateHelper, the count, action and
 * description texts, an "E" label with three digits, an hours value built from ignitionTime,
 * engineTime and the bits in dataBytes, and a freeze-frame marker. The times, dataBytes and
 * freezeFrames are shared by every row, so rows bound before these change keep showing the old
 * values.
 */
package com.zenmezo.activity.diagnostic.standardDiagnostic;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.common.base.Optional;
import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.zenmezo.BTconnection.deviceData.DataInterpreter.DataByte;
import com.zenmezo.BTconnection.deviceData.EepromErrors.extras.TEepromErrorCode;
import com.zenmezo.BTconnection.deviceData.FreezeFrames.FreezeFrame;
import com.zenmezo.LangChangeUtil;
import com.zenmezo.MathTrunc;
import com.zenmezo.basic.R;
import com.zenmezo.widgets.LEDView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;

public class ErrorsAdapter extends BaseAdapter {

    /**
     * setLastValue divides each of these by 3600 in integer division to get whole hours.
     */
    int ignitionTime;
    int engineTime;
    DecimalFormat numberFormat;
    public ArrayList freezeFrames = new ArrayList();

    /**
     * Each element is a DataByte holding eight flag bits, and isBitSet reads them.
     */
    protected ArrayList dataBytes = new ArrayList();
    ArrayList errorWrappers = new ArrayList();

    /**
     * The label format takes its locale from LangChangeUtil only here, so later language changes
     * do not reach this adapter's labels.
     */
    public ErrorsAdapter(Context context) {
        initFormat(context);
    }

    /**
     * Inflating with attachToRoot false returns the row unattached for the list to add. The holder
     * goes in the tag so getView can take it back from recycled rows.
     */
    private View createView(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_error,
                parent, false);
        ErrorViewHolder viewHolder = new ErrorViewHolder(view);
        view.setTag(viewHolder);
        return view;
    }

    private void bindView(int position, View view, ErrorViewHolder viewHolder, ViewGroup parent) {
        EepromErrorDisplayWrapper errorWrapper = getErrorWrapper(position);
        // A missing wrapper or a count of zero hides the row with GONE and returns before any text
        // is set. The else branch must restore VISIBLE, because a recycled view may have been
        // hidden by an earlier zero-count row.
        if (errorWrapper == null || errorWrapper.getError().getCount().getValue() == 0) {
            view.setVisibility(View.GONE);
            return;
        } else {
            view.setVisibility(View.VISIBLE);
        }

        updateLedState(errorWrapper.getPosition(), viewHolder);
        viewHolder.countView.setText(errorWrapper.getError().getCount().getValue().toString());

        int actionLabelResId = errorWrapper.getError().getAction().getLabelResId();
        setActionText(viewHolder, actionLabelResId);
        setLastValue(viewHolder, errorWrapper);

        setErrorDescription(viewHolder, errorWrapper.getPosition());
        setErrorLabel(viewHolder, errorWrapper);
        updateFreezeIndicator(viewHolder, errorWrapper);
    }

    private void updateLedState(final int errorIndex, ErrorViewHolder viewHolder) {
        ErrorLedStateHelper.applyErrorLedState(errorIndex, viewHolder);
    }

    private void initFormat(Context context) {
        Locale locale = LangChangeUtil.getLocale(context);
        numberFormat = (DecimalFormat) DecimalFormat.getInstance(locale);
        // Exactly three integer digits and no fraction. For example, 7 formats as 007 and 26 as
        // 026, while 1234 keeps only its last three digits, 234.
        numberFormat.setMinimumIntegerDigits(3);
        numberFormat.setMaximumIntegerDigits(3);
        numberFormat.setMaximumFractionDigits(0);
    }

    private void setErrorDescription(ErrorViewHolder viewHolder, int position) {
        // fromCode is given the error number, not the list index, and the message resource of the
        // code it returns is shown.
        TEepromErrorCode errorCode = TEepromErrorCode.fromCode(position);
        viewHolder.descriptionView.setText(errorCode.getMessageResId());
    }

    private void updateFreezeIndicator(ErrorViewHolder viewHolder, EepromErrorDisplayWrapper errorWrapper) {
        FreezeFrame frame = findFreezeFrame(errorWrapper.getPosition());
        if (frame != null) {
            viewHolder.freezeFrameIndicator.setVisibility(View.VISIBLE);
        } else {
            viewHolder.freezeFrameIndicator.setVisibility(View.INVISIBLE);
        }
    }

    private void setActionText(ErrorViewHolder viewHolder, int actionLabelResId) {
        viewHolder.actionView.setText(actionLabelResId);
    }

    private void setErrorLabel(ErrorViewHolder viewHolder, EepromErrorDisplayWrapper errorWrapper) {
        viewHolder.errorCodeView.setText("E"
                + numberFormat.format(errorWrapper.getPosition()));
    }

    private void setLastValue(ErrorViewHolder viewHolder, EepromErrorDisplayWrapper errorWrapper) {
        final String currentString;
        String valuesString;

        // Bit position-1 of dataBytes marks the error as current. For position 10 this is bit 9,
        // which is bit 1 of dataBytes element 1. When the bit is set, the current label is
        // appended.
        if (isBitSet(errorWrapper.getPosition() - 1)) {
            currentString = viewHolder.lastValueView.getContext()
                    .getString(R.string.diagnostic_adapter_current);
        } else {
            currentString = "";
        }

        // A non-zero hours-overflow value replaces the computed hours with the fixed text >255 h.
        if (errorWrapper.error.getHoursOverflow().getValue() > 0) {
            valuesString = ">" + 255
                    + " h "
                    + currentString;
        } else {
            // Integer division runs before truncate, and the terms are added and subtracted as
            // numbers before " h " joins the string. For example, with ignitionTime 7200,
            // engineTime 10800 and stored hours 4, the result is 2 + 3 - 4 = 1.
            valuesString = MathTrunc.
                    truncate(ignitionTime / 3600) +
                    MathTrunc.truncate(engineTime / 3600)
                    - errorWrapper.error.getHours().getValue()
                    + " h "
                    + currentString;
        }

        // BufferType.SPANNABLE makes getText return a Spannable, which the cast relies on. Only
        // currentString is coloured red. When currentString is empty, indexOf gives 0 and the span
        // has zero length.
        viewHolder.lastValueView.setText(valuesString, TextView.BufferType.SPANNABLE);
        Spannable str = (Spannable) viewHolder.lastValueView.getText();
        int i = valuesString.indexOf(currentString);
        str.setSpan(new ForegroundColorSpan(Color.RED), i, i + currentString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Returns false when dataBytes has no element at index, so an empty or short list reads as all
     * bits clear.
     */
    private boolean isBitSet(final int position) {
        int index = position / Byte.SIZE;
        int innerPosition = position % Byte.SIZE;

        return dataBytes.size() > index
                && (((DataByte) dataBytes.get(index)).getValue() & (1 << innerPosition)) != 0;
    }

    public FreezeFrame findFreezeFrame(final long errorCode) {
        // Returns the first frame whose error code equals the value, or null if none matches.
        return (FreezeFrame) Iterables.find(freezeFrames, new Predicate<FreezeFrame>() {
            @Override
            public boolean apply(FreezeFrame input) {
                return input.getErrorCode().getValue() == errorCode;
            }
        }, null);
    }

    public void setIgnitionTime(int ignitionTime) {
        this.ignitionTime = ignitionTime;
    }

    public void setDataBytes(final ArrayList dataBytes) {
        this.dataBytes = dataBytes;
    }

    public void setEngineTime(int engineTime) {
        this.engineTime = engineTime;
    }

    /**
     * position must lie between 0 and getCount() - 1, otherwise ArrayList.get throws
     * IndexOutOfBoundsException.
     */
    public EepromErrorDisplayWrapper getErrorWrapper(int position) {
        return errorWrappers != null ?
                (EepromErrorDisplayWrapper) errorWrappers.get(position) : null;
    }

    /**
     * Unlike getErrorWrapper, this matches on the wrapper's error position rather than the list
     * index. It returns the first match, or null.
     */
    public EepromErrorDisplayWrapper findErrorWrapper(final int position) {
        if (errorWrappers == null || errorWrappers.size() == 0) {
            return null;
        }

        Optional<EepromErrorDisplayWrapper> errorWrapper =
                Iterables.tryFind(errorWrappers, new Predicate<EepromErrorDisplayWrapper>() {
                    @Override
                    public boolean apply(EepromErrorDisplayWrapper input) {
                        return input.getPosition() == position;
                    }
                });

        return errorWrapper.isPresent() ? errorWrapper.get() : null;
    }

    @Override
    public int getCount() {
        return errorWrappers != null ? errorWrappers.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getErrorWrapper(position);
    }

    /**
     * The id is the error's position, and -1 when the list is empty. Because hasStableIds is true,
     * the list may treat equal ids as the same item across data changes.
     */
    @Override
    public long getItemId(int position) {
        return errorWrappers.size() == 0 ?
                -1 : ((EepromErrorDisplayWrapper) errorWrappers.get(position)).getPosition();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = createView(parent);
        }

        ErrorViewHolder viewHolder = (ErrorViewHolder) view.getTag();
        bindView(position, view, viewHolder, parent);
        return view;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * ButterKnife.inject in the constructor fills these fields, and
     * ErrorsAdapter$ErrorViewHolder$$ViewInjector assigns each one by its view id.
     */
    static class ErrorViewHolder {

        TextView errorCodeView;

        TextView descriptionView;

        TextView countView;

        TextView lastValueView;

        TextView actionView;

        LEDView ledView0;

        LEDView ledView1;

        LEDView ledView2;

        LEDView ledView3;

        View freezeFrameIndicator;

        public ErrorViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
