/*
 * A single-method listener that is handed a FreezeFrame through onFrameReceived.
 */
package com.zenmezo.activity.diagnostic.standardDiagnostic;

import com.zenmezo.BTconnection.deviceData.FreezeFrames.FreezeFrame;

public interface IFreezeFrameCallback
{

    public abstract void onFrameReceived(FreezeFrame freezeframe);
}
