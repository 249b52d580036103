/*
 * Builds the driver-panel configuration page: three ViewFlippers whose pages are child fragments,
 * with the displayed pages kept in line with the configuration in UiState. onCreateView inflates
 * the layout and calls setupViews, which injects the views, adds the child pages on first creation
 * only and registers bindings on a private ViewController. onStart refreshes those bindings and
 * onDestroyView releases them. Panel type picks the page of the panel and extra flippers, and
 * together with the low-gas indication method it picks the LED-levels page through
 * updatePanelPage.
 */
package com.zenmezo.activity.configuration.driverPanel;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;

import com.zenmezo.DataBinding.Binder.Binder;
import com.zenmezo.DataBinding.Binder.BindingOptions;
import com.zenmezo.DataBinding.Binder.Bindings.BaseBinding;
import com.zenmezo.DataBinding.Binder.OnBindingChange;
import com.zenmezo.DataBinding.ViewController;
import com.zenmezo.UiState;
import com.zenmezo.activity.configuration.driverPanel.SubFragments.LedControlFragment;
import com.zenmezo.activity.configuration.driverPanel.SubFragments.PanelConfigFragment;
import com.zenmezo.activity.configuration.driverPanel.SubFragments.PanelExtraConfigFragment;
import com.zenmezo.activity.configuration.driverPanel.SubFragments.RgbHelper;
import com.zenmezo.basic.R;
import com.zenmezo.widgets.LedDG5;
import com.zenmezo.widgets.ValueEdit;

public class ConfigPanelFragment extends Fragment {

    public ConfigPanelFragment() {
        setRetainInstance(false);
    }

    public static ConfigPanelFragment newInstance() {
        return new ConfigPanelFragment();
    }

    ViewFlipper panelConfigSwitcher;

    ViewFlipper ledLevelsSwitcher;

    ViewFlipper extraConfigSwitcher;

    ValueEdit lightDelay;

    ValueEdit tankDelay;

    CheckBox disableTankDelayCnt;

    LedDG5 ledSwitch;

    CheckBox showOnPetrol;

    CheckBox showOnGas;

    ViewGroup backLightLayout;

    private void addPanelConfigFragments(FragmentManager fragmentManager) {
        // Page i serves panel type i+1, so types 2 and 3 both get the dg5 layout and type 4 gets
        // the dg7rgb one.
        final Integer[] layouts = {
                R.layout.fragment_config_driver_panel_gas_level_control,
                R.layout.fragment_config_driver_panel_gas_level_control_dg5,
                R.layout.fragment_config_driver_panel_gas_level_control_dg5,
                R.layout.fragment_config_driver_panel_gas_level_control_dg7rgb
        };
        for (int layout : layouts) {
            // All pages of a flipper share the flipper's id as their container and, as a string,
            // as their tag.
            fragmentManager.beginTransaction().add(panelConfigSwitcher.getId(), PanelConfigFragment.newInstance(layout), String.valueOf(panelConfigSwitcher.getId())).commit();
        }
    }

    /**
     * Only the incoming animation is set, so the old page leaves without one; the duration is in
     * milliseconds.
     */
    private void setFlipperAnimation(ViewFlipper v, int duration) {
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.dock_left_enter);
        anim.setDuration(duration);
        v.setInAnimation(anim);
    }

    /**
     * View-less controller that owns every binding set up in setupViews.
     */
    private final ViewController controller = new ViewController(null) {
    };

    /**
     * Works out the LED-levels page from the panel type and, for types 1 and below, from the
     * low-gas indication method. For example, type 1 with method 2 shows the 4states page at index
     * 2, type 3 shows the dg5 page at index 3, and type 4 or above shows the rgb page at index 4.
     */
    final void updatePanelPage() {
        int panelType = UiState.getInstance().getConfiguration().getDriverPanelType().getInt();
        int ledPage = 3;

        // The method value is used as the child index as it stands, so values 0 and 1 both land on
        // the plain led_levels layout.
        if (panelType <= 1) {
            ledPage = UiState.getInstance().getConfiguration().getPanelLowGasLevelIndicMethod().getInt();
        } else if (panelType == 2 || panelType == 3) {
            ledPage = 3;
        } else {
            ledPage = 4;
        }
        // The flipper switches only when the page differs, so repeated calls from the three
        // bindings cause no extra flip.
        if (ledLevelsSwitcher.getDisplayedChild() != ledPage)
            ledLevelsSwitcher.setDisplayedChild(ledPage);
    }

    private void addLedLevelFragments(FragmentManager fragmentManager) {
        // Indexes 0 to 4 match the page numbers that updatePanelPage computes.
        final Integer[] layouts = {
                R.layout.fragment_config_driver_panel_led_levels,
                R.layout.fragment_config_driver_panel_led_levels,
                R.layout.fragment_config_driver_panel_led_levels_4states,
                R.layout.fragment_config_driver_panel_led_levels_dg5,
                R.layout.fragment_config_driver_panel_led_levels_rgb
        };
        for (int layout : layouts) {
            fragmentManager.beginTransaction().add(ledLevelsSwitcher.getId(), LedControlFragment.newInstance(layout), String.valueOf(ledLevelsSwitcher.getId())).commit();
        }
    }

    private void setupViews(View rootView, Bundle savedInstanceState) {
        // Injection has to come before every line below, since they all use the view fields.
        ButterKnife.inject(this, rootView);

        lightDelay.setMaxVal(255);
        tankDelay.setMaxVal(65535);

        // On recreation the fragment manager restores the child pages itself, and adding them
        // again would put a second set into each flipper.
        if (savedInstanceState == null) {
            commitFragments();
        }

        // Reacts to panel type changes: the panel flipper shows child number type minus one, so
        // type 3 shows the second dg5 page at index 2.
        Binder.getInstance()
                .bindCustom(UiState.getInstance().getConfiguration().getDriverPanelType(), panelConfigSwitcher, BindingOptions.READ_ONLY)
                .setOnVariableChange(new OnBindingChange() {
                    @Override
                    public void onChange(BaseBinding binding) {
                        if (((ViewFlipper) binding.getTarget()).getDisplayedChild() != binding.getVariable().getInt() - 1) {
                            ((ViewFlipper) binding.getTarget()).setDisplayedChild(binding.getVariable().getInt() - 1);
                            // The LED page depends on the panel type as well, so it is recomputed
                            // after a switch.
                            updatePanelPage();
                        }
                        // Only panel type 4 reveals the backlight group, sliding it in over 750 ms
                        // each time this runs; any other type removes it from the layout with
                        // GONE.
                        if (binding.getVariable().getInt() == 4) {
                            backLightLayout.setVisibility(View.VISIBLE);
                            Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.dock_left_enter);
                            anim.setDuration(750);
                            backLightLayout.startAnimation(anim);
                        } else
                            backLightLayout.setVisibility(View.GONE);

                    }
                })
                .addTo(controller);


        // A change of indication method only matters for panel types 1 and below, and
        // updatePanelPage checks that itself.
        Binder.getInstance().bindCustom(UiState.getInstance().getConfiguration().getPanelLowGasLevelIndicMethod(), ledLevelsSwitcher, BindingOptions.READ_ONLY)
                .setOnVariableChange(new OnBindingChange() {
                    @Override
                    public void onChange(BaseBinding binding) {
                        updatePanelPage();
                    }
                })
                .addTo(controller);

        Binder.getInstance().bindCustom(UiState.getInstance().getConfiguration().getDriverPanelType(), extraConfigSwitcher, BindingOptions.READ_ONLY)
                .setOnVariableChange(new OnBindingChange() {
                    @Override
                    public void onChange(BaseBinding binding) {
                        // Types above 2 use the dg6dg7 brightness page at index 1 and types up to
                        // 2 use the basic page, so type 3 gives 1 and type 2 gives 0.
                        int childIndex = binding.getVariable().getInt() > 2 ? 1 : 0;
                        if (((ViewFlipper) binding.getTarget()).getDisplayedChild() != childIndex) {
                            ((ViewFlipper) binding.getTarget()).setDisplayedChild(childIndex);
                            updatePanelPage();
                        }

                    }
                })
                .addTo(controller);

        ((ViewGroup) tankDelay.getParent()).setVisibility(View.GONE);

        // Binds the petrol and gas checkboxes to the RGB panel config; the LED call gets the
        // backlight variable for both of its variable arguments.
        Binder.getInstance().bindCompoundButton(UiState.getInstance().getPanelRgbConfig().getShowOnPetrol(), showOnPetrol).addTo(controller);
        Binder.getInstance().bindCompoundButton(UiState.getInstance().getPanelRgbConfig().getShowOnGas(), showOnGas).addTo(controller);
        RgbHelper.getInstance().bindLedWithClick(controller, ledSwitch, UiState.getInstance().getPanelRgbConfig().getBacklight(), UiState.getInstance().getPanelRgbConfig().getBacklight());

        setFlipperAnimation(panelConfigSwitcher, 600);
        setFlipperAnimation(ledLevelsSwitcher, 800);
        setFlipperAnimation(extraConfigSwitcher, 700);
    }

    /**
     * Each subpage goes in a transaction of its own, added in the order the flipper indexes
     * expect; in one shared transaction the fragment manager creates the last page of each flipper
     * first, which puts it at index 0. The subpages are this fragment's own, so they are in the
     * flippers before onStart.
     */
    private void commitFragments() {
        // Each flipper only receives its own pages, so the order of these three calls does not
        // change any flipper's indexes.
        addPanelConfigFragments(getChildFragmentManager());
        addLedLevelFragments(getChildFragmentManager());
        addExtraConfigFragments(getChildFragmentManager());
    }

    private void addExtraConfigFragments(FragmentManager fragmentManager) {
        final Integer[] layouts = {
                R.layout.fragment_config_driver_panel_bright_control,
                R.layout.fragment_config_driver_panel_bright_control_dg6dg7
        };
        for (int layout : layouts) {
            fragmentManager.beginTransaction().add(extraConfigSwitcher.getId(), PanelExtraConfigFragment.newInstance(layout), String.valueOf(extraConfigSwitcher.getId())).commit();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = null;
        try {
            // An inflate failure prints its cause's stack trace and is rethrown, so the fragment
            // still fails to create.
            rootView = inflater.inflate(R.layout.fragment_config_panel, container, false);
        } catch (InflateException ex) {
            ex.getCause().printStackTrace();
            throw ex;
        }
        // setupViews needs the inflated root and the saved state, which decides whether the child
        // pages are added.
        setupViews(rootView, savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Bindings are refreshed once the subpages are in the flippers, so the flippers and
        // checkboxes show the current state.
        controller.refreshAll();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Releases the bindings before the views they target are discarded.
        controller.release();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
