/*
 * Adapter for the OBD error list, backed by ObdErrorWrapper rows that the fragment edits directly
 * and then notifies about. getView reuses a recycled row when one is given. Otherwise it inflates
 * a new row and stores an ErrorViewHolder in its tag. It then binds the code, description, state
 * and freeze frame indicator.
 */
package com.zenmezo.activity.diagnostic.obdDiagnostic;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenmezo.KmeApplication;
import com.zenmezo.basic.R;

import java.util.ArrayList;

public class ObdErrorAdapter extends BaseAdapter {
    /**
     * Package visible so the fragment edits it in place; changes show only after
     * notifyDataSetChanged.
     */
    ArrayList<ObdErrorWrapper> items = new ArrayList<>();

    private View createView(ViewGroup parent) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        view = inflater.inflate(R.layout.adapter_item_obd_error, parent, false);

        ErrorViewHolder holder = new ErrorViewHolder(view);
        // Keeping the holder in the tag lets reused rows skip the view lookups in getView.
        view.setTag(holder);
        return view;
    }

    private void bindView(int position, View view, ErrorViewHolder holder) {
        ObdErrorWrapper wrapper =  getWrapper(position);

        // getWrapper returns null only when items is null, and the row is then hidden.
        if (wrapper == null) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        // For example, code 0x0133 is shown as P0133.
        holder.errorCodeTV.setText(ObdErrorWrapper.formatErrorCode(wrapper.getCode()));
        holder.descTV.setText(wrapper.getDescription());
        bindFreezeFrameIndicator(holder, wrapper.hasFreezeFrame());
        // Recorded rows use red text and pending rows use ARGB 0xAAFFAB00, a partly transparent
        // amber.
        if (wrapper.isRecorded()) {
            holder.stateTV.setText(KmeApplication.getAppContext().getString(R.string.recorded_error));
            holder.stateTV.setTextColor(Color.RED);
        } else {
            holder.stateTV.setText(KmeApplication.getAppContext().getString(R.string.pending_error));
            holder.stateTV.setTextColor(0xAAFFAB00);
        }
    }

    private void bindFreezeFrameIndicator(ErrorViewHolder holder, boolean freezeFrame) {
        if (freezeFrame) {
            holder.freezeFrameIndicator.setVisibility(View.VISIBLE);
        } else {
            holder.freezeFrameIndicator.setVisibility(View.GONE);
        }
    }

    public ObdErrorWrapper getWrapper(int position) {
        return items != null
                ? items.get(position)
                : null;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getWrapper(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the error code itself, or -1 when the list is empty; the fragment passes
        // it to the freeze frame dialog.
        return items.size() == 0 ? -1 : items.get(position).getCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ErrorViewHolder holder;
        View view;
        if (convertView == null) {
            view = createView(parent);
        } else {
            view = convertView;
        }

        holder = (ErrorViewHolder) view.getTag();
        bindView(position, view, holder);
        return view;
    }


    /**
     * Holds one row's views, bound by ButterKnife in the constructor.
     */
    static class ErrorViewHolder {
        TextView errorCodeTV;
        TextView descTV;
        TextView stateTV;
        ImageView freezeFrameIndicator;

        public ErrorViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
