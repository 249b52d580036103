/*
 * Shows autosetup verification data through two helpers that share this fragment's handler. They
 * are created, registered with the host BaseFragmentActivity and refreshed in onAttach.
 * onCreateView binds them to the layout, and onDetach unregisters them, so the host must be a
 * BaseFragmentActivity.
 */
package com.zenmezo.activity.autosetup;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.zenmezo.archUtils.BaseFragmentActivity;
import com.zenmezo.basic.R;

public class AutosetupVerification extends Fragment {

	
	Handler handler = new Handler();
	
	AutosetupDataDisplayerConfigurationParams configurationParams;
	
	AutosetupDataDisplayerModel dataDisplayerModel;
	
	
	public static AutosetupVerification newInstance() {
		return new AutosetupVerification();
	}

	public AutosetupVerification() {
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The helpers bound below are created in onAttach(Activity), which runs before this method, so
		// they are never null here.
		View rootView = inflater.inflate(
				R.layout.fragment_autosetup_verification, container, false);
		ButterKnife.inject(this, rootView);
		// Each helper gets the freshly inflated root view after its own fields have been injected.
		configurationParams.bindViews(rootView);
		dataDisplayerModel.bindViews(rootView);
		return rootView;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// New helper instances are made on every attach, so each attach registers a fresh pair
		// rather than the previous one.
		configurationParams = new AutosetupDataDisplayerConfigurationParams(handler);
		dataDisplayerModel = new AutosetupDataDisplayerModel(handler);
		((BaseFragmentActivity)getActivity()).register(configurationParams);
		((BaseFragmentActivity)getActivity()).register(dataDisplayerModel);
		// Data is loaded as soon as the helpers are registered, before any views exist to show it.
		configurationParams.refreshData();
		dataDisplayerModel.refreshData();
	}
	
	@Override
	public void onDetach() {
		// The instances unregistered here are the ones registered in onAttach.
		super.onDetach();
		((BaseFragmentActivity)getActivity()).unregister(configurationParams);
		((BaseFragmentActivity)getActivity()).unregister(dataDisplayerModel);
	}


}
