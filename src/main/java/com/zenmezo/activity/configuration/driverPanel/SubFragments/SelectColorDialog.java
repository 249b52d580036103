/*
 * Shows a dialog for choosing the color held in an RgbVariable and applies each choice at once.
 * Every change sets the variable, repaints btnCurrentColor and asks the LoopManager singleton to
 * write the variable's section. The constructor wires OK, Cancel and the cancel listener, makes
 * the dialog the click listener on the layout's views, binds the buttons through ButterKnife and
 * records the starting color. OK only writes again, while Cancel and cancel put the recorded color
 * back. btnCustomColor opens a ColorPicker whose callbacks follow the same update path.
 */
package com.zenmezo.activity.configuration.driverPanel.SubFragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.ButterKnife;

import com.zenmezo.ColorPicker.ColorPicker;
import com.zenmezo.DataBinding.Variables.SpecialVariables.RgbVariable;
import com.zenmezo.basic.R;
import com.zenmezo.processing.loop.LoopManager;

public class SelectColorDialog extends android.app.AlertDialog implements View.OnClickListener {

    /**
     * These three fields stay null until ButterKnife.inject runs later in the constructor.
     */
    Button btnLastColor;
    Button btnCurrentColor;
    Button btnCustomColor;

    final RgbVariable rgbVariable;
    /**
     * Holds the color at creation time; both Cancel and cancel restore it.
     */
    final int initialColor;

    protected SelectColorDialog(Context context, final RgbVariable rgbVariable) {
        super(context);
        this.rgbVariable = rgbVariable;
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_color_picker, null);
        setView(view);

        setButton(BUTTON_POSITIVE, getContext().getString(android.R.string.ok), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The variable already holds the last live choice, so OK only asks for one more
                // write of its section.
                LoopManager.getInstance().requestWrite(rgbVariable.getSection());
            }
        });
        setButton(BUTTON_NEGATIVE, getContext().getString(android.R.string.cancel), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                rgbVariable.setInt(initialColor);
                LoopManager.getInstance().requestWrite(rgbVariable.getSection());
            }
        });
        // Back or a tap outside cancels the dialog, and undoes the live changes as Cancel does.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                rgbVariable.setInt(initialColor);
                LoopManager.getInstance().requestWrite(rgbVariable.getSection());
            }
        });
        // This runs before btnCustomColor gets its own listener, so at first it too gets this
        // dialog as its listener. The later setOnClickListener call replaces that. Containers also
        // get the listener, but onClick ignores anything that is not a Button.
        attachClickListeners((ViewGroup) view);
        setTitle(R.string.pick_color);
        ButterKnife.inject(this, view);
        // The listeners above read this field only on user input after the dialog is shown, so
        // assigning it here is early enough.
        initialColor = rgbVariable.getInt();

        // Both swatches start with the current color. btnLastColor is never repainted, so tapping
        // it goes through onClick and restores the starting color.
        btnLastColor.setBackgroundColor(rgbVariable.getInt());
        btnCurrentColor.setBackgroundColor(rgbVariable.getInt());


        btnCustomColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ColorPicker picker = new ColorPicker(getContext(), rgbVariable.getInt() , false, new ColorPicker.ColorListener() {
                    @Override
                    public void onColorChanged(ColorPicker colorPicker) {
                        // onColorChanged reads getCurrentColor, while onColorSelected and onClosed
                        // read getColor; all three write the result the same way.
                        rgbVariable.setInt(colorPicker.getCurrentColor());
                        btnCurrentColor.setBackgroundColor(rgbVariable.getInt());
                        LoopManager.getInstance().requestWrite(rgbVariable.getSection());
                    }

                    @Override
                    public void onColorSelected(ColorPicker colorPicker) {
                        rgbVariable.setInt(colorPicker.getColor());
                        btnCurrentColor.setBackgroundColor(rgbVariable.getInt());
                        LoopManager.getInstance().requestWrite(rgbVariable.getSection());
                    }

                    @Override
                    public void onClosed(ColorPicker colorPicker) {
                        rgbVariable.setInt(colorPicker.getColor());
                        btnCurrentColor.setBackgroundColor(rgbVariable.getInt());
                        LoopManager.getInstance().requestWrite(rgbVariable.getSection());
                    }
                });
                picker.show();
            }
        });
    }

    // Recursively hooks this dialog as click listener; on API 15+ views that already have one are skipped
    private void attachClickListeners(ViewGroup view) {
        for (int i = 0; i < view.getChildCount(); i++) {
            boolean okToClicked = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                okToClicked = !view.getChildAt(i).hasOnClickListeners();
            }

            if (okToClicked) {
                view.getChildAt(i).setOnClickListener(this);
                // Recursion only goes into groups that were hooked themselves. So on API 15+, the
                // children of a group that already had a listener are left alone.
                if (view.getChildAt(i) instanceof ViewGroup) {
                    attachClickListeners((ViewGroup) view.getChildAt(i));
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v instanceof Button) {
            // The tapped button's background must be a ColorDrawable, which setBackgroundColor
            // gives the swatches. Tapping btnCurrentColor simply applies its own color again.
            rgbVariable.setInt(((ColorDrawable) v.getBackground()).getColor());
            btnCurrentColor.setBackgroundColor(rgbVariable.getInt());
            LoopManager.getInstance().requestWrite(rgbVariable.getSection());
        }
    }
}
