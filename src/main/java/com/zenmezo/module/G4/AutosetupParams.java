/*
 * Carries auto-setup settings (a mode, speed, threshold and three flags) between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must write and read the
 * fields in the same order.
 */
package com.zenmezo.module.G4;

import android.os.Parcel;
import android.os.Parcelable;

public class AutosetupParams implements Parcelable {
    /**
     * Android looks up this public static CREATOR field to rebuild instances from a Parcel.
     */
    public final static Creator CREATOR = new AutosetupParamsCreator();
    public static int REQUEST_CODE = 1;
    public static int REPLY_CODE = 2;
    byte mode;
    boolean enabled;
    boolean inverted;
    boolean autoStart = false;
    double speed;
    double threshold;

    public AutosetupParams(byte mode, double speed, double threshold, boolean enabled,
                           boolean inverted, boolean autoStart) {
        this.mode = mode;
        this.speed = speed;
        this.threshold = threshold;
        this.enabled = enabled;
        this.inverted = inverted;
        this.autoStart = autoStart;
    }

    AutosetupParams(Parcel in) {
        this.mode = in.readByte();
        this.speed = in.readDouble();
        this.threshold = in.readDouble();

        // The three flags are written as one boolean array, so this array must have length 3 to
        // match what writeToParcel wrote.
        boolean[] ar = new boolean[3];
        in.readBooleanArray(ar);
        this.enabled = ar[0];
        this.inverted = ar[1];
        this.autoStart = ar[2];
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeByte(mode);
        out.writeDouble(speed);
        out.writeDouble(threshold);
        out.writeBooleanArray(new boolean[]{enabled, inverted, autoStart});
    }
}
