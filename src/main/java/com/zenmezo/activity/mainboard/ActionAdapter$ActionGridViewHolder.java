package com.zenmezo.activity.mainboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Holds a tile's views so recycled rows skip view lookup.
 */
class ActionAdapter$ActionGridViewHolder {
    ImageView imageView;
    TextView nameText;

    public ActionAdapter$ActionGridViewHolder(View convertView) {
        // Injects from the row view, not from an activity.
        ButterKnife.inject(this, convertView);
    }
}
