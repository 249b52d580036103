/*
 * Ties panel settings and readings from UiState to seek bars, value texts, a buzzer frequency
 * spinner and a dark level text, and wires the buzzer test and brightness step buttons. The step
 * buttons only move the brightness seek bar and stamp lastButtonPressMillis. A background thread
 * polls that stamp every 100 ms and writes the seek bar progress into the dark ATD value while a
 * press is pending. Once presses have stopped for 1500 ms, the thread runs the "snAppPanel" loop.
 * The thread starts in the constructor after the bindings exist, and it stops when release
 * interrupts it.
 */
package com.zenmezo.activity.configuration.driverPanel.SubFragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenmezo.ActionManager;
import com.zenmezo.BTconnection.deviceData.G4_ACTION;
import com.zenmezo.DataBinding.Binder.Binder;
import com.zenmezo.DataBinding.Binder.BindingOptions;
import com.zenmezo.DataBinding.ViewController;
import com.zenmezo.UiState;
import com.zenmezo.processing.loop.LoopManager;
import com.zenmezo.widgets.LevelSeeker;
import com.zenmezo.widgets.spinner.TwoLineSpinner;

import java.util.concurrent.atomic.AtomicLong;

public class PanelExtraConfigDataDisplayer extends ViewController {
    /**
     * Panel child view controller
     */
    TextView darkLevelView;
    LevelSeeker volumeLevelSeeker;
    LevelSeeker rgbPwmLevelSeeker;
    Button buzzTestButton;
    LevelSeeker brightnessLevelSeeker;
    LevelSeeker dimmingLevelSeeker;
    TwoLineSpinner buzzerFreqSpinner;
    Button increaseBrightButton;
    Button decreaseBrightButton;

    /**
     * Holds the time of the latest brightness step press, or -1 when nothing is pending. The UI
     * thread writes it and updaterThread reads and clears it, so it is atomic.
     */
    final AtomicLong lastButtonPressMillis=new AtomicLong(-1);

    /**
     * Get data from UI State, and bind it to the views with proper parsers
     */
    private void bindControls() {

        //Brightness
        Binder.getInstance().bindSeekBar(
                UiState.getInstance().getConfiguration().getPanelDarkAtdValue(),
                brightnessLevelSeeker.getSeekBar()
        ).attachTo(this);

        //Volume
        if( volumeLevelSeeker != null ) {
            // Progress runs from 0 to 19, which gives the volume seek bar 20 positions.
            volumeLevelSeeker.getSeekBar().setMax(19);
            Binder.getInstance().bindSeekBar(
                    UiState.getInstance().getConfiguration().getPanelBuzzerVolume(),
                    volumeLevelSeeker.getSeekBar()
            ).attachTo(this);
            Binder.getInstance().bindFormattedText(
                    UiState.getInstance().getConfiguration().getPanelBuzzerVolume(),
                    volumeLevelSeeker.valueView
            ).attachTo(this);
        }

        //Only if spinner is present
        if( buzzerFreqSpinner != null ){
            Binder.getInstance().bindTwoLineSpinner(
                    UiState.getInstance().getPanelRgbConfig().getBuzzerFrequency(),
                    buzzerFreqSpinner,
                    new int[]{BindingOptions.READ_AND_WRITE, 50}
            ).setIntValues(
                    buzzerFrequencies
            ).attachTo(this);
        }


        // As with volume and the spinner, the RGB PWM and dimming bindings are made only when the
        // layout supplies those views. The brightness seeker, the dark level view and the three
        // buttons have no null checks, so they must be set.
        if ( rgbPwmLevelSeeker != null ) {
            rgbPwmLevelSeeker.getSeekBar().setMax(119);
            Binder.getInstance().bindSeekBar(
                    UiState.getInstance().getPanelRgbConfig().getRgbPwm(),
                    rgbPwmLevelSeeker.getSeekBar()
            ).setOffset(8).attachTo(this);

            Binder.getInstance().bindFormattedText(
                    UiState.getInstance().getPanelRgbConfig().getRgbPwm(),
                    rgbPwmLevelSeeker.valueView
            ).attachTo(this);
        }

        if( dimmingLevelSeeker != null ) {
            dimmingLevelSeeker.getSeekBar().setMax(79);
            Binder.getInstance().bindSeekBar(
                    UiState.getInstance().getPanelRgbConfig().getDimming(),
                    dimmingLevelSeeker.getSeekBar()
            ).attachTo(this);

            Binder.getInstance().bindFormattedText(
                    UiState.getInstance().getPanelRgbConfig().getDimming(),
                    dimmingLevelSeeker.valueView,
                    new int[]{97}
            ).attachTo(this);
        }

        //Brightness and dark level text
        Binder.getInstance().bindFormattedText(
                UiState.getInstance().getConfiguration().getPanelDarkAtdValue(),
                brightnessLevelSeeker.valueView
        ).attachTo(this);

        Binder.getInstance().bindFormattedText(
                UiState.getInstance().getReadings().getDarkLevel(),
                darkLevelView
        ).attachTo(this);

        //Set up buttons
        buzzTestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActionManager.getInstance().runAction(view.getContext(), G4_ACTION.doACT_APP_buzzerBeep.getCode());
                logAction("Called by UI Button: Buzzer Test");
            }
        });

        increaseBrightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // SeekBar clamps progress to 0..max, so a press at either end leaves the value
                // unchanged. It still stamps a press, which restarts the 1500 ms wait.
                brightnessLevelSeeker.getSeekBar().setProgress(brightnessLevelSeeker.getSeekBar().getProgress() + 1);
                // The stamp is set after the progress change, so the updater thread's next pass
                // reads the new progress.
                lastButtonPressMillis.set(System.currentTimeMillis());
            }
        });

        decreaseBrightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                brightnessLevelSeeker.getSeekBar().setProgress(brightnessLevelSeeker.getSeekBar().getProgress()-1);
                lastButtonPressMillis.set(System.currentTimeMillis());
            }
        });
    }

    final void logAction(String message){
    }

    @Override
    public void release() {
        // Interrupting ends the updater loop. An interrupt that arrives outside sleep only sets
        // the flag, so the next sleep throws at once and the loop still exits.
        updaterThread.interrupt();
        super.release();
    }

    public PanelExtraConfigDataDisplayer(View v) {
        super(v);
        // Bindings are made before the thread starts. updaterThread and buzzerFrequencies are
        // already set here because field initializers run before the constructor body.
        bindControls();
        updaterThread.start();

    }

    private Thread updaterThread=new Thread(new Runnable() {
        @Override
        public void run() {
            while (true){
                long pressMillis = lastButtonPressMillis.get();
                // Any positive stamp marks a pending press. The value written is the progress plus
                // one, so progress 0 writes 1.
                if( pressMillis>0 ) {
                    //Force update on every pass
                    UiState.getInstance().getConfiguration().getPanelDarkAtdValue().setInt(
                            brightnessLevelSeeker.getSeekBar().getProgress()+1
                    );
                    // For example, presses at t=0 and t=1000 ms delay the loop run to the first
                    // pass after t=2500. Until then, each 100 ms pass rewrites the dark ATD value.
                    if( System.currentTimeMillis() - pressMillis > 1500 ){
                        LoopManager.getInstance().runLoop("snAppPanel");
                        // A press that came in meanwhile stays pending.
                        lastButtonPressMillis.compareAndSet(pressMillis, -1);
                    }
                }

                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    // Interruption is the only way out of this loop, and release relies on it.
                    break;
                }
            }
        }
    });


    /**
     * These eleven ascending frequencies are handed to the spinner binding through setIntValues.
     */
    int[] buzzerFrequencies={500, 1000, 1500, 2000, 2500, 2800, 3000, 3500, 4000, 4500, 5000};
}
