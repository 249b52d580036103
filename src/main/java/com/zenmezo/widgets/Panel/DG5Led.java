/*
 * An ImageView LED that shows when active and hides otherwise; setActive uses INVISIBLE rather
 * than GONE, so an unlit LED keeps its place in the layout.
 */
package com.zenmezo.widgets.Panel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class DG5Led extends ImageView {
    public DG5Led(Context context) {
        super(context);
        initAttributes(null, 0);
    }

    public DG5Led(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, 0);
    }

    public DG5Led(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs, defStyle);
    }

    private void initAttributes(AttributeSet attrs, int defStyle) {
    }

    /**
     * Called by DG5PanelDisplayer's state handler for the white and orange LEDs.
     */
    public void setActive(boolean active) {
        if (active) {
            this.setVisibility(VISIBLE);
        } else {
            this.setVisibility(INVISIBLE);
        }
    }

}
