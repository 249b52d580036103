/*
 * Lets the Parcel framework rebuild AutosetupParams through its package-private Parcel constructor
 * and create typed arrays of it.
 */
package com.zenmezo.module.G4;

import android.os.Parcel;
import android.os.Parcelable;

final class AutosetupParamsCreator implements Parcelable.Creator {
    @Override
    public AutosetupParams createFromParcel(Parcel in) {
        return new AutosetupParams(in);
    }

    @Override
    public AutosetupParams[] newArray(int size) {
        return new AutosetupParams[size];
    }
}
