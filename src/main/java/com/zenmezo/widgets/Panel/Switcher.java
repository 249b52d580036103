/*
 * Base RelativeLayout for the driver panels. Every constructor registers the view as its own click
 * listener. A click shows a toast when StateManager reports no connection, and otherwise asks
 * ActionManager to perform a switch. Subclasses pass their displayer to setupDisplayer, which
 * stores it and refreshes it at once.
 */
package com.zenmezo.widgets.Panel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zenmezo.ActionManager;
import com.zenmezo.StateManager;
import com.zenmezo.basic.R;
import com.zenmezo.widgets.Panel.Displayers.AbstractDriverPanelDisplayer;

public abstract class Switcher extends RelativeLayout implements View.OnClickListener {
    private AbstractDriverPanelDisplayer displayer;

    public Switcher(Context context) {
        super(context);
        this.setOnClickListener(this);
    }

    public Switcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOnClickListener(this);
    }

    public Switcher(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setOnClickListener(this);
    }

    private void logAction(String action) {
    }

    /**
     * Returns null until a subclass has called setupDisplayer.
     */
    public AbstractDriverPanelDisplayer getDisplayer() {
        return displayer;
    }

    @Override
    public void onClick(View v) {
        if (!StateManager.getInstance().isConnected()) {
            Toast.makeText(getContext(), getContext().getString(R.string.connect_first_toast), Toast.LENGTH_SHORT).show();
            // Returning here skips performSwitch, so nothing is switched while disconnected.
            return;
        }
        logAction("Driver panel click");
        ActionManager.getInstance().performSwitch(getContext());
    }

    protected void setupDisplayer(AbstractDriverPanelDisplayer displayer) {
        this.displayer = displayer;
        this.displayer.refreshAll();
    }
}
