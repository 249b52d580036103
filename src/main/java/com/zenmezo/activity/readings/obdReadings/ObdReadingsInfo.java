/*
 * Activity that shows a fixed OBD help layout titled "Info OBD" with an up button; other screens
 * open it with the explicit Intent from createIntent.
 */
package com.zenmezo.activity.readings.obdReadings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenmezo.archUtils.BaseFragmentActivity;
import com.zenmezo.basic.R;

public class ObdReadingsInfo extends BaseFragmentActivity {

    public static Intent createIntent(Context context){
        return new Intent(context, ObdReadingsInfo.class);
    }

		/*
         * Lifecycle methods
		 */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.fragment_readings_obd_teacher);
        this.setTitle("Info OBD");
        this.getActionBar().setDisplayHomeAsUpEnabled(true);
    }


    /**
     * Nothing to fill in: the screen is fully defined by the layout set in onCreate.
     */
    @Override
    protected void initContent() {
    }

}
