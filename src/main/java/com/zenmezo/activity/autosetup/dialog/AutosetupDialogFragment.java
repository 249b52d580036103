/*
 * Shows the autosetup progress dialog: a pulsing progress bar, a seconds counter that survives
 * recreation, and two buttons. onCreateDialog builds and binds the view, then starts a Timer that
 * bumps elapsedSeconds every second and posts to handler to redraw the label; onDestroyView stops
 * the timer and the pulse. While resumed, the fragment and its AutosetupDialogDisplayer are
 * registered on the Otto bus and a partial wake lock is held; onPause undoes both. While
 * displayer.cancelable is true, both buttons ask BTSingleActionIntentService to cancel autosetup;
 * otherwise they close the dialog.
 */
package com.zenmezo.activity.autosetup.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.v4.app.DialogFragment;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zenmezo.BTconnection.BTSingleActionIntentService;
import com.zenmezo.BTconnection.OttoEvents.deviceConnection.DeviceConnectionEvent;
import com.zenmezo.activity.autosetup.AutosetupActivity;
import com.zenmezo.archUtils.BusProvider;
import com.zenmezo.basic.R;
import com.squareup.otto.Subscribe;

import java.util.Timer;
import java.util.TimerTask;

public class AutosetupDialogFragment extends DialogFragment {

    /**
     * These four are written by AutosetupDialogFragment$$ViewInjector and nulled by its reset;
     * they are package-private so that the injector can assign them.
     */
    ProgressBar progressBar;
    TextView elapsedTimeView;
    Button dialogButton;
    Button verificationButton;

    /**
     * Built anew in each onCreateDialog and released in onDestroyView; its cancelable flag decides
     * what both buttons do.
     */
    AutosetupDialogDisplayer displayer;

    /**
     * Incremented on the Timer's thread and read by handler; it is saved as lastElapsedTime so a
     * recreated dialog keeps counting from the same value.
     */
    int elapsedSeconds;
    private Timer timer;
    private ObjectAnimator anim;

    /**
     * A new wake lock is created and acquired on every onResume and released on the matching
     * onPause.
     */
    protected PowerManager.WakeLock wakeLock;

    // Refreshes the elapsed time label on the thread that created the fragment.
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // The message content is ignored; any message just redraws the current count.
            elapsedTimeView.setText(formatElapsed(elapsedSeconds));
        }
    };

    /**
     * Needs an attached activity, because getActivity supplies the context used to start the
     * service; the dialog itself stays open.
     */
    final void startBtService() {
        Context context = getActivity();
        Intent intent = BTSingleActionIntentService.createCancelAutosetupIntent(context);
        context.startService(intent);
    }

    private String formatElapsed(int elapsedSeconds) {
        return DateUtils.formatElapsedTime(elapsedSeconds);
    }

    protected void startTimer() {
        if (timer == null) {
            timer = new Timer();
        }
        // The task runs on the Timer's own thread, so it only touches the counter and hands the
        // view update to handler. The first tick has zero delay: a restored count of 75 shows
        // 01:16 at once, then advances once every 1000 ms.
        timer.scheduleAtFixedRate(new TimerTask() {

            @Override
            public void run() {
                elapsedSeconds += 1;
                handler.obtainMessage(1).sendToTarget();
            }

        }, 0, 1000);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The base dialog is kept and only its content is replaced; the title feature has to be
        // requested before setContentView, or Android throws.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_autosetup_progress, null, false);
        dialog.setContentView(v);

        // Binding must follow inflation and come before every use of the four view fields below.
        ButterKnife.inject(this, v);

        displayer = new AutosetupDialogDisplayer(v);
        displayer.refresh();

        // Restores the count after recreation and shows it before the timer's first tick replaces
        // it.
        if (savedInstanceState != null) {
            elapsedSeconds = savedInstanceState.getInt("lastElapsedTime");
            elapsedTimeView.setText(formatElapsed(elapsedSeconds));
        }

        dialogButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // While cancelable, a click asks the service to cancel autosetup instead of
                // closing the dialog; once cancelable is false, the button simply dismisses.
                if (displayer.cancelable) {
                    startBtService();
                } else {
                    dismiss();
                }
            }
        });
        verificationButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (displayer.cancelable) {
                    startBtService();
                } else {
                    dismiss();
                    // Posted after dismiss so that subscribers learn the dialog ended through
                    // verification; the event carries no data.
                    BusProvider.getBus().post(new DialogVerificationClickedEvent());
                }
            }
        });
        // Pulses the progress bar between full and half opacity, one second each way, until the
        // dialog's view is destroyed.
        anim = ObjectAnimator.ofFloat(progressBar, View.ALPHA, 1.0f, 0.5F);
        anim.setRepeatMode(ValueAnimator.REVERSE);
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.setDuration(1000);
        anim.start();

        // Back press cancels the dialog, which leads to onCancel, but touches outside the dialog
        // are ignored.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        // The transparent window background lets the inflated layout draw its own background.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        startTimer();
        return dialog;

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the counter is saved; onCreateDialog restarts the timer and the animation.
        outState.putInt("lastElapsedTime", elapsedSeconds);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        displayer.release();
        // The timer and the pulse end with the dialog; a new dialog starts both again.
        timer.cancel();
        // Nulled so that startTimer creates a new Timer, since a cancelled Timer cannot schedule
        // further tasks.
        timer = null;
        anim.cancel();
        super.onDestroyView();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Only an AutosetupActivity host is finished; any other host keeps running after the
        // cancel.
        if (getActivity() instanceof AutosetupActivity) {
            AutosetupActivity activity = (AutosetupActivity) getActivity();
            activity.finish();
        }
    }

    @Subscribe
    public void onConnectionChanged(DeviceConnectionEvent ev) {
        // Only the two failure states show the toast and dismiss; every other state does nothing
        // here.
        switch (ev.getState()) {
        case NOT_CONNECTED:
        case FAILED_TO_CONNECT:
            Toast.makeText(getActivity(), getResources().getString(R.string.autosetup_stopped), Toast.LENGTH_LONG)
                    .show();
            dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // displayer exists by now because onCreateDialog runs before onResume; both registrations
        // pair with onPause, so events arrive only while the fragment is resumed.
        BusProvider.getBus().register(displayer);
        BusProvider.getBus().register(this);
        PowerManager powerManager = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
        // A partial wake lock keeps the CPU running even if the screen turns off, so the timer and
        // bus events keep going.
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "My Tag");
        wakeLock.acquire();
    }

    @Override
    public void onPause() {
        super.onPause();
        BusProvider.getBus().unregister(displayer);
        BusProvider.getBus().unregister(this);
        wakeLock.release();
    }

}
