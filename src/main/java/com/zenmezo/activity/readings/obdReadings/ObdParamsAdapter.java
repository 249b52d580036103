/*
 * Feeds a ListView with one ObdDataDisplayerWidget per wrapper in a given list, binding each
 * through setWrapperInfoOnly rather than the setWrapper used for live readings. The list is held
 * by reference, so visibility changes made on its wrappers elsewhere show up here after
 * notifyDataSetChanged.
 */
package com.zenmezo.activity.readings.obdReadings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenmezo.widgets.ObdDataDisplayerWidget;

import java.util.ArrayList;

public class ObdParamsAdapter extends BaseAdapter {

    private final ArrayList params;
    
    public ObdParamsAdapter(ArrayList params){
        this.params = params ;
    }


    private View createWidget(ViewGroup parent) {
   	 return new ObdDataDisplayerWidget(parent.getContext());
    }
    private void bindWidget(int position, ObdDataDisplayerWidget widget) {
        ObdReadingsWrapper wrapper = getWrapper(position);
        widget.setWrapperInfoOnly(wrapper);
    }

    public ObdReadingsWrapper getWrapper(int position) {
        // Returns null only when no list was given; a position outside the list throws from
        // ArrayList.get.
        return (params!=null) ? (ObdReadingsWrapper) params.get(position) : null;
    }
    @Override
    public int getCount() {
        return params.size();
    }
    @Override
    public Object getItem(int position) {
        return getWrapper(position);
    }
    @Override
    public long getItemId(int position) {
        // The wrapper's pid becomes the row id, so the row for pid 12 has id 12 whatever its
        // position.
        return params.isEmpty()?-1:((ObdReadingsWrapper)params.get(position)).getPid();
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The recycled view can be cast back because this adapter creates only
        // ObdDataDisplayerWidget rows.
        ObdDataDisplayerWidget widget = (convertView != null) ?(ObdDataDisplayerWidget)convertView : (ObdDataDisplayerWidget)createWidget(parent);
        bindWidget(position, widget);
        return widget;
    }
}
