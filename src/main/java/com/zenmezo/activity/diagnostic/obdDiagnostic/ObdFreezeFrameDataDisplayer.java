/*
 * Shows one OBD freeze frame in twelve text views and prints a dash placeholder for each reading
 * whose flag bit is off. setFrame stores the frame and calls refreshData from DataDisplayer.
 * loadData returns the stored frame through getFrame, and showData casts what it receives to
 * OBDFreezeFrame and hands it to updateDisplay. On every call, updateDisplay takes the flag bits
 * from the StateManager's OBD readings, formats each enabled value with an ObdCalcFunctions
 * formatter and appends its unit.
 */
package com.zenmezo.activity.diagnostic.obdDiagnostic;

import android.os.Handler;
import android.widget.TextView;

import com.zenmezo.BTconnection.deviceData.ErrorsTablesObd.ErrorsTablesObd;
import com.zenmezo.BTconnection.deviceData.ReadingsObd.ReadingsUtils.ObdCalcFunctions;
import com.zenmezo.DataDisplayer;
import com.zenmezo.StateManager;

import java.util.ArrayList;

//----------------------------------------------------------------------------------------------
public class ObdFreezeFrameDataDisplayer extends DataDisplayer
//----------------------------------------------------------------------------------------------
{
    TextView    errorCode;
    TextView    fsStatusB1;
    TextView    fsStatusB2;
    TextView    load;
    TextView    coolant;
    TextView    stftb1;
    TextView    ltftb1;
    TextView    stftb2;
    TextView    ltftb2;
    TextView    map;
    TextView    rpm;
    TextView    speed;

    /**
     * Last frame given to setFrame, and null until then; only getFrame reads it.
     */
    private ErrorsTablesObd.OBDFreezeFrame  freezeFrame;

    //----------------------------------------------------------------------------------------------
    public ObdFreezeFrameDataDisplayer(Handler handler)
    //----------------------------------------------------------------------------------------------
    {
        super(handler);
    }

    //----------------------------------------------------------------------------------------------
    protected void updateDisplay(ErrorsTablesObd.OBDFreezeFrame freezeFrame)
    //----------------------------------------------------------------------------------------------
    {
        // dobbiamo mostrare solo i PID validi
        ArrayList<Boolean> pidstatus = StateManager.getInstance().getReadingsObd().getFlagBitsCopy();

        // updateDisplay works on its parameter, which shadows the freezeFrame field. The error
        // code is printed unconditionally, while every other view depends on one flag index.
        errorCode.setText(ObdErrorWrapper.formatErrorCode(freezeFrame.getErrorCode()));

        // Index 1 gates both fuel system status banks together, so they show values or dashes as a
        // pair. The highest index read is 12, so a flag list with fewer than 13 entries throws
        // IndexOutOfBoundsException at the first index it lacks.
        if(pidstatus.get(1))
        {
            fsStatusB1.setText(ObdCalcFunctions.fuelSystemStatus.format(freezeFrame.getFuelSystemStatusB1()));
            fsStatusB2.setText(ObdCalcFunctions.fuelSystemStatus.format(freezeFrame.getFuelSystemStatusB2()));
        }
        else {
            fsStatusB1.setText("---");
            fsStatusB2.setText("---");
        }

        if(pidstatus.get(3))
            load.setText(ObdCalcFunctions.percentOfByte.format(freezeFrame.getLoad()) +" [%]");
        else
            load.setText("---");

        // The coolant byte goes through temperatureOffset40, and the escape appends the degree
        // sign before C.
        if(pidstatus.get(4))
            coolant.setText(ObdCalcFunctions.temperatureOffset40.format(freezeFrame.getCoolantTemp()) + " \u00B0C");

        else
            coolant.setText("---");

        // Indices 5 to 8 gate stftb1, ltftb1, stftb2 and ltftb2 in that order, and each is
        // formatted by signedPercent with a percent unit.
        if(pidstatus.get(5))
            stftb1.setText(ObdCalcFunctions.signedPercent.format(freezeFrame.getStftB1()) + " [%]");
        else
            stftb1.setText("---");

        if(pidstatus.get(6))
            ltftb1.setText(ObdCalcFunctions.signedPercent.format(freezeFrame.getLtftB1()) + " [%]");
            else
            ltftb1.setText("---");

        if(pidstatus.get(7))
            stftb2.setText(ObdCalcFunctions.signedPercent.format(freezeFrame.getStftB2()) + " [%]");
        else
            stftb2.setText("---");

        if(pidstatus.get(8))
            ltftb2.setText(ObdCalcFunctions.signedPercent.format(freezeFrame.getLtftB2()) + " [%]");
        else
            ltftb2.setText("---");

        // MAP and speed both go through plainDecimal; only the appended unit tells them apart. The
        // MAP byte is in kPa.
        if(pidstatus.get(10))
            map.setText(ObdCalcFunctions.plainDecimal.format(freezeFrame.getMap()) + " [kPa]");

        else
            map.setText("---");

        // rpm uses the dividedBy4 formatter, unlike map and speed.
        if(pidstatus.get(11))
            rpm.setText(ObdCalcFunctions.dividedBy4.format(freezeFrame.getRpm()) + " RPM");
        else
            rpm.setText("---");

        if(pidstatus.get(12))
            speed.setText(ObdCalcFunctions.plainDecimal.format(freezeFrame.getSpeed()) + " [km/h]");
        else
            speed.setText("---");
    }

    //----------------------------------------------------------------------------------------------
    @Override
    protected void showData(Object data)
    //----------------------------------------------------------------------------------------------
    {
        // The cast throws ClassCastException for any object that is not an OBDFreezeFrame.
        updateDisplay((ErrorsTablesObd.OBDFreezeFrame) data);
    }

    @Override
    protected void showEmptyState() {

    }

    //----------------------------------------------------------------------------------------------
    public void setFrame(ErrorsTablesObd.OBDFreezeFrame frame)
    //----------------------------------------------------------------------------------------------
    {
        // The field is set before refreshData is called, so a load that refreshData triggers sees
        // the new frame through getFrame.
        this.freezeFrame = frame;
        refreshData();
    }

    //----------------------------------------------------------------------------------------------
    @Override
    protected Object loadData()
    //----------------------------------------------------------------------------------------------
    {
        return getFrame();
    }

    //----------------------------------------------------------------------------------------------
    protected ErrorsTablesObd.OBDFreezeFrame getFrame()
    //----------------------------------------------------------------------------------------------
    {
        return freezeFrame;
    }
}
