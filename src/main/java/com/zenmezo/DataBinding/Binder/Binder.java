/*
 * Central registry that connects variables to UI bindings and routes change notifications to the
 * main thread. Each bind method builds one BaseBinding subclass with fixed or caller options, and
 * register installs one shared change listener on the variable. It then files the binding under
 * the variable's section and under its target's class. When a variable reports a change, the
 * listener finds every binding for that exact variable object and posts its notification to the
 * main looper. init must run before getInstance returns a usable object, and every section a
 * variable uses must be among the groups given to init.
 */
package com.zenmezo.DataBinding.Binder;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenmezo.DataBinding.Binder.Bindings.BaseBinding;
import com.zenmezo.DataBinding.Binder.Bindings.CheckedBindingReadOnly;
import com.zenmezo.DataBinding.Binder.Bindings.CheckedBindingReadWrite;
import com.zenmezo.DataBinding.Binder.Bindings.CustomBinding;
import com.zenmezo.DataBinding.Binder.Bindings.FormattedTvBinding;
import com.zenmezo.DataBinding.Binder.Bindings.IndexedRadioGroupBinding;
import com.zenmezo.DataBinding.Binder.Bindings.PositionBinding;
import com.zenmezo.DataBinding.Binder.Bindings.PositionValueBinding;
import com.zenmezo.DataBinding.Binder.Bindings.ProgressBindingReadWrite;
import com.zenmezo.DataBinding.Binder.Bindings.VisibleBinding;
import com.zenmezo.DataBinding.Variables.BaseVariable;
import com.zenmezo.DataBinding.Variables.Interfaces.OnVariableChangeListener;
import com.zenmezo.DataBinding.Variables.NumberVariable;
import com.zenmezo.widgets.IndexedRadioGroup;
import com.zenmezo.widgets.spinner.TwoLineSpinner;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class Binder {

	/**
	 * Set only by init; until init runs, getInstance returns null.
	 */
	private static Binder instance;


    /**
     * Shared by every registered variable, so one listener serves all bindings; it reaches the
     * registry through getInstance on each call.
     */
    private static final OnVariableChangeListener changeListener = new OnVariableChangeListener() {
        @Override
        public void onVariableChanged(final BaseVariable variable) {
            for (CopyOnWriteArrayList<BaseBinding> bindings : Binder.getInstance().bindingsByGroup.values()) {
                for (final BaseBinding binding : bindings) {
                    // Matches by identity, so equal but distinct variable objects do not share
                    // notifications, while a variable bound to several views notifies each of its
                    // bindings.
                    if (binding.getVariable() == variable) {
                        Binder.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                // Rechecked when the posted task runs, because the binding may be
                                // released between posting and running, and a released binding has
                                // no handler, so notifyVariableChanged would throw.
                                if (!binding.isReleased()) {
                                    binding.notifyVariableChanged();
                                }
                            }
                        });
                    }
                }
            }
        }
    };
    /**
     * Bound to the main looper, so posted notifications and the view updates in handlers run on
     * the UI thread whatever thread reported the change.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Keys are fixed at construction from the groups passed to init; copy-on-write lists let the
     * change listener and updateGroups iterate while bindings are added or removed.
     */
    final ConcurrentHashMap<String, CopyOnWriteArrayList<BaseBinding>> bindingsByGroup = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<Class<?>, CopyOnWriteArrayList<BaseBinding>> bindingsByClass = new ConcurrentHashMap<>();

    private Binder() {
    }

    /**
     * Creates one empty list per group; duplicate group names collapse into one entry.
     */
    private Binder(String[] bindingGroups) {
        for (String group : bindingGroups) {
            bindingsByGroup.put(group, new CopyOnWriteArrayList<BaseBinding>());
        }
    }

    public static synchronized Binder getInstance() {
        return instance;
    }

    public static void init(String[] bindingGroups) {
        instance = new Binder(bindingGroups);
    }

    /**
     * Creates the list for a target's class on its first binding and appends to it after that.
     */
    private void registerByClass(BaseBinding binding) {
        CopyOnWriteArrayList<BaseBinding> bindingsOfClass = bindingsByClass.get(binding.getTarget().getClass());
        if (bindingsOfClass == null) {
            bindingsOfClass = new CopyOnWriteArrayList<>();
            bindingsByClass.put(binding.getTarget().getClass(), bindingsOfClass);
        }
        bindingsOfClass.add(binding);
    }

    private void register(BaseBinding binding) {
        binding.getVariable().setChangeListener(changeListener);
        // get returns null for a section not passed to init, so add then throws
        // NullPointerException.
        bindingsByGroup.get(binding.getVariable().getSection()).add(binding);
        registerByClass(binding);
    }

    public BaseBinding bindCheckable(BaseVariable var, Checkable ch) {
        final CheckedBindingReadOnly binding = new CheckedBindingReadOnly(var, ch, new int[]{BindingOptions.READ_ONLY, BindingOptions.UPDATE});
        register(binding);
        return binding;
    }

    public BaseBinding bindCompoundButton(BaseVariable var, CompoundButton cb) {
        CheckedBindingReadWrite binding = new CheckedBindingReadWrite(var, cb, new int[]{BindingOptions.READ_AND_WRITE, BindingOptions.UPDATE});
        register(binding);
        return binding;
    }

    public BaseBinding bindSpinner(BaseVariable var, Spinner sp) {
        PositionBinding binding = new PositionBinding(var, sp, BindingOptions.INDEX_OFFSET, BindingOptions.NO_UPDATE, BindingOptions.READ_AND_WRITE);
        register(binding);
        return binding;
    }

    public BaseBinding bindFormattedText(BaseVariable var, TextView tv, int... options) {
        FormattedTvBinding binding = new FormattedTvBinding(var, tv, options);
        register(binding);
        return binding;
    }


    public BaseBinding bindCustom(BaseVariable var, Object target, int... options) {
        CustomBinding binding = new CustomBinding(var, target, options);
        register(binding);
        return binding;
    }

    public IndexedRadioGroupBinding bindIndexedRadioGroup(final BaseVariable var, IndexedRadioGroup radiogroup, int... bindingOptions) {
        IndexedRadioGroupBinding binding = new IndexedRadioGroupBinding(var, radiogroup, bindingOptions);
        register(binding);
        return binding;
    }

    public PositionValueBinding bindTwoLineSpinner(final BaseVariable var, TwoLineSpinner ts, int... options) {
        PositionValueBinding binding = new PositionValueBinding(var, ts, options);
        register(binding);
        return binding;
    }

    public ProgressBindingReadWrite bindSeekBar(final NumberVariable var, final SeekBar sb) {
        ProgressBindingReadWrite binding = new ProgressBindingReadWrite(var, sb, new int[]{BindingOptions.READ_AND_WRITE, BindingOptions.NO_UPDATE});
        register(binding);
        return binding;
    }

    /**
     * Bind variable value to view visibility
     */
    public VisibleBinding bindVisibility(final BaseVariable var, final View view, final boolean invert, int visibilityState) {
        // invert selects VISIBLE_INVERSE instead of VISIBLE; visibilityState is passed to the
        // binding unchanged.
        final VisibleBinding binding = (invert)
                ? new VisibleBinding(var, view, new int[]{BindingOptions.READ_ONLY, BindingOptions.VISIBLE_INVERSE}, visibilityState)
                : new VisibleBinding(var, view, new int[]{BindingOptions.READ_ONLY, BindingOptions.VISIBLE}, visibilityState);
        register(binding);
        return binding;
    }

    /**
     * Removes the binding from both indexes but does not release it; it must run before release,
     * since release clears the target that this lookup needs.
     */
    public void unbind(BaseBinding binding) {
        bindingsByGroup.get(binding.getVariable().getSection()).remove(binding);
        bindingsByClass.get(binding.getTarget().getClass()).remove(binding);
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    /**
     * Counts only the group lists, where each registered binding appears once; for example groups
     * holding 2 and 3 bindings give 5.
     */
    public final int countBindings() {
        int sum = 0;
        for (CopyOnWriteArrayList<BaseBinding> abstractBindings : bindingsByGroup.values()) {
            sum += abstractBindings.size();
        }
        return sum;
    }

    /**
     * Runs later on the main thread and notifies only bindings whose variable is dirty; every name
     * in groups must be a key from init.
     */
    public void updateGroups(final String[] groups) {
        this.post(new Runnable() {
            @Override
            public void run() {
                for (String group : groups) {
                    for (BaseBinding b : bindingsByGroup.get(group)) {
                        if (b.getVariable().isDirty()) {
                            b.notifyVariableChanged();
                        }
                    }
                }
            }
        });
    }

}
