/*
 * Shows one freeze frame through a FreezeFrameDataDisplayer and receives new frames through
 * IFreezeFrameCallback. onCreateView picks the tablet or phone layout, binds the views and gives
 * the displayer the frame held in the field, so a recreated view shows the last frame received.
 * onFrameReceived stores the frame, updates visibility and forwards the frame to the displayer, so
 * the displayer must already exist when it is called.
 */
package com.zenmezo.activity.diagnostic.standardDiagnostic;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.zenmezo.BTconnection.deviceData.FreezeFrames.FreezeFrame;
import com.zenmezo.basic.R;

//----------------------------------------------------------------------------------------------
public class DiagnosticFreezeFrameFragment extends Fragment implements IFreezeFrameCallback
//----------------------------------------------------------------------------------------------
{
    View    freezeFrameContent;
    View    freezeFrameEmpty;

    FreezeFrameDataDisplayer    dataDisplayer;
    private FreezeFrame         frame   = null;

    //------------------------------------------------------------------------------------------
    private void updateVisibility()
    //------------------------------------------------------------------------------------------
    {
        // Only the tablet layout swaps between the content and empty views. INVISIBLE keeps each
        // view's space, so the pane does not resize when a frame arrives or is cleared.
        if (getResources().getBoolean(R.bool.isTablet)) {
            if (frame == null) {
                freezeFrameContent.setVisibility(View.INVISIBLE);
                freezeFrameEmpty.setVisibility(View.VISIBLE);
            }
            else {
                freezeFrameContent.setVisibility(View.VISIBLE);
                freezeFrameEmpty.setVisibility(View.INVISIBLE);
            }
        }
    }

    //------------------------------------------------------------------------------------------
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    //------------------------------------------------------------------------------------------
    {
        View view;

        if (getResources().getBoolean(R.bool.isTablet))
            view = inflater.inflate(R.layout.fragment_diag_freeze_frame_tablets, container, false);
        else
            view = inflater.inflate(R.layout.fragment_diag_freeze_frame, container, false);

        ButterKnife.inject(this, view);

        // The Handler binds to the looper of the thread running onCreateView.
        dataDisplayer = new FreezeFrameDataDisplayer(new Handler());
        dataDisplayer.bindViews(view);
        dataDisplayer.setFrame(frame);

        return view;
    }

    @Override
    public void onFrameReceived(FreezeFrame frame) {
        this.frame = frame;
        updateVisibility();
        dataDisplayer.setFrame(frame);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setRetainInstance(false);
        // Visibility is set again here, once the views are bound, to match the current frame.
        updateVisibility();
    }
}
