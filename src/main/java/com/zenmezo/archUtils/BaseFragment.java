/*
 * Fragment base that, once its view exists, calls onAppTypeChanged(false) if the fragment
 * implements AppTypeDependable, so the callback runs with the view available.
 */
package com.zenmezo.archUtils;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.zenmezo.AppTypeDependable;

public class BaseFragment extends Fragment {


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (this instanceof AppTypeDependable) {
            ((AppTypeDependable) this).onAppTypeChanged(false);
        }
    }

}
