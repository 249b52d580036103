package com.zenmezo.activity.configuration;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenmezo.basic.R;

/**
 * Fallback page that just displays its section number; the adapter uses it for any position it
 * does not know.
 */
public class ConfigurationActivity$PlaceholderFragment extends Fragment {

    public static ConfigurationActivity$PlaceholderFragment newInstance(int sectionNumber) {
        ConfigurationActivity$PlaceholderFragment fragment = new ConfigurationActivity$PlaceholderFragment();
        Bundle args = new Bundle();
        args.putInt("section_number", sectionNumber);
        // Arguments travel in a Bundle so the section number survives fragment recreation.
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_configuration_part1, container, false);
        TextView textView = (TextView) rootView.findViewById(R.id.section_label);
        // Reads the argument set by newInstance; creating the fragment by another route leaves it
        // without one.
        textView.setText(Integer.toString(getArguments().getInt("section_number")));
        return rootView;
    }
}
