/*
 * Process-wide list of every OBD parameter wrapper, built once from the pids_describ and pids_unit
 * string arrays and shared by the readings list and the parameter picker. init creates it on the
 * first call, hides the pids the user skipped and refreshes descriptions and enabled flags from
 * StateManager; getInstance returns null before that. getActive hands the readings adapter a new
 * filtered list, while getList hands the picker this list itself, so visibility changes land on
 * the same wrapper objects both screens use.
 */
package com.zenmezo.activity.readings.obdReadings;

import android.content.Context;
import android.content.res.Resources;

import com.zenmezo.BTconnection.deviceData.ReadingsObd.ReadingsObd;
import com.zenmezo.BTconnection.deviceData.ReadingsObd.ReadingsUtils.ObdCalcFunctions;
import com.zenmezo.KmeApplication;
import com.zenmezo.StateManager;
import com.zenmezo.basic.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class ObdReadingsWrappers extends ArrayList {

    private static ObdReadingsWrappers instance;
    private final Context context = KmeApplication.getAppContext();

    /**
     * The array index becomes the pid, so pids_describ and pids_unit must line up; entries equal
     * to "----" are left out. The calculator comes from the previous slot, so pid 5 uses
     * pidCalculators[4].
     */
    private ObdReadingsWrappers() {

        Resources res = context.getResources();
        String[] pidsDesc = res.getStringArray(R.array.pids_describ);
        String[] pidsUnit = res.getStringArray(R.array.pids_unit);

        for (int i=0; i< pidsDesc.length; i++) {
            if (!pidsDesc[i].equals("----")) {
                add(new ObdReadingsWrapper( i,  pidsDesc[i],  pidsUnit[i],  ObdCalcFunctions.pidCalculators[i-1],  true));
            }
        }
    }

    public static ObdReadingsWrappers getInstance() {
        return instance;
    }

    /**
     * Later calls reuse the existing instance: pids in the set are hidden again, while wrappers
     * not in the set keep whatever visibility they already had.
     */
    public static void init(Set skippedPIDs) {
        if (instance == null)
            instance = new ObdReadingsWrappers();

        // ukryj PID-y ze skipListy
        if (skippedPIDs != null)
              instance.disableSkipped(skippedPIDs);

        instance.refreshFromState();
    }

    private void disableSkipped(Set skippedPIDs) {
        // Pids are matched as decimal strings, the form getHiddenIds writes, so pid 12 matches
        // "12".
        for (ObdReadingsWrapper wrapper:(ArrayList<ObdReadingsWrapper>)this)
            if (skippedPIDs.contains(Integer.toString(wrapper.getPid())))
                wrapper.setVisible(false);
    }

    public void refreshFromState() {

        ReadingsObd readings = StateManager.getInstance().getReadingsObd();
        Resources res = context.getResources();
        String[] pidsDesc = res.getStringArray(R.array.pids_describ);

        for (ObdReadingsWrapper wrapper:(ArrayList<ObdReadingsWrapper>)this) {
            // The conditional binds looser than &&, so the flag bit is read only when connected
            // and readings exist, at index pid - 1 (pid 5 reads bit 4); otherwise the wrapper is
            // enabled.
            wrapper.setConfigEnabled( StateManager.getInstance().isConnected() && (readings != null) ? (boolean) readings.getFlagBitsCopy().get(wrapper.getPid()-1) : true );
            // Descriptions are reloaded by pid, which is the array index used when the wrapper was
            // built.
            wrapper.setDescription(pidsDesc[wrapper.getPid()]);
        }
    }

    public ArrayList getList() {

            return this;

    }

    public void showAll() {
        for (ObdReadingsWrapper wrapper:(ArrayList<ObdReadingsWrapper>)this)
            wrapper.setVisible(true);
    }

    public void hideAll() {
        for (ObdReadingsWrapper wrapper:(ArrayList<ObdReadingsWrapper>)this)
            wrapper.setVisible(false);
    }

    public ArrayList getActive() {
        // A fresh list, so an adapter built from it does not see later visibility changes until it
        // is rebuilt.
        ArrayList activeList = new ArrayList();
        for (ObdReadingsWrapper wrapper:(ArrayList<ObdReadingsWrapper>)this)
             if ( wrapper.getConfigEnabled() && wrapper.isVisible() )
                 activeList.add(wrapper);
        return activeList;
    }

    public Set getHiddenIds() {
        // Ids are stored as strings because a SharedPreferences string set holds only strings, and
        // init reads them back in that form.
        Set hiddenSet = new HashSet(this.size());
        for (ObdReadingsWrapper wrapper:(ArrayList<ObdReadingsWrapper>)this)
            if ( !wrapper.isVisible() )
                hiddenSet.add(Integer.toString(wrapper.getPid()));
        return hiddenSet;
    }
}
