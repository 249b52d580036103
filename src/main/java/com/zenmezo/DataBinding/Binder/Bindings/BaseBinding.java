/*
 * Base binding that holds one variable, one target object and an option array, and dispatches
 * changes through two pluggable handlers. Subclasses set the variable handler, and for writable
 * bindings the target handler, right after this constructor returns. notifyVariableChanged pushes
 * the variable into the target, and notifyTargetChanged writes the target back. The constructor
 * rejects null inputs and requires READ_ONLY or READ_AND_WRITE among the options, and release
 * drops the handlers and the target so the binding stops acting.
 */
package com.zenmezo.DataBinding.Binder.Bindings;

import android.view.View;

import com.zenmezo.DataBinding.Binder.BindingException;
import com.zenmezo.DataBinding.Binder.BindingOptions;
import com.zenmezo.DataBinding.Binder.NullBindingDataError;
import com.zenmezo.DataBinding.Binder.OnBindingChange;
import com.zenmezo.DataBinding.Variables.BaseVariable;
import com.zenmezo.UiState;
import com.zenmezo.processing.loop.LoopManager;

import java.util.Collection;

/**
 * Binding connects variable, target and handler with options.
 * 
 * Each option define possibilities of binding such as UPDATES, WRITE, etc.
 * 
 * Handler are used to update and write values to target or variable
 * 
 */
public class BaseBinding {

	private final BaseVariable variable;
	private Object target;
	private final int[] options;

	private OnBindingChange variableChangeHandler;
	private OnBindingChange targetChangeHandler;

    /**
     * Set by release and read by Binder before it runs a posted notification.
     */
    private boolean released;

    public BaseBinding(BaseVariable variable, Object target, int[] options) {
        // A null variable or target throws NullBindingDataError, an Error rather than an
        // exception.
        if (variable == null) {
			throw new NullBindingDataError("Variable cannot be null");
		}
        if (target == null) {
            throw new NullBindingDataError("Target cannot be null");
        }
        this.variable = variable;
		this.target = target;
		this.options = options;

		// Checked after the fields are set, because BindingException reads the variable and target
		// for its message.
		if (!hasAnyOption(BindingOptions.READ_ONLY, BindingOptions.READ_AND_WRITE)) {
			throw new BindingException(
					"Binding must have option BO_READ_ONLY or BO_READ_WRITE", this);
		}
		// Runs during construction, before any subclass has installed its handlers.
		updateTarget();
	}

	public BaseBinding setOnVariableChange(OnBindingChange eventHandler) {
		variableChangeHandler = eventHandler;
		return this;
	}

    /**
     * Returns this so creation and collection can be chained, for example into a ViewController
     * list.
     */
    public final BaseBinding addTo(Collection<BaseBinding> bindings) {
        bindings.add(this);
        return this;
    }

    public final BaseBinding attachTo(Collection<BaseBinding> bindings) {
        return addTo(bindings);
    }

    public final BaseBinding setController(Collection<BaseBinding> bindings) {
        return addTo(bindings);
    }

	/**
	 * For view targets, enables the view only when the version manager supports the variable's
	 * type; other targets are left untouched.
	 */
	public void updateTarget() {
		if (target instanceof View) {
            ((View) target).setEnabled(UiState.getInstance().getVersionManager().isSupported(variable.getType()));
		}
	}

	public final boolean hasOption(int option) {
		boolean containsOption = false;
		for (int o : options) {
			if (o == option) {
				containsOption = true;
				break;
			}
		}
		return containsOption;
	}

	/**
	 * Stops at the first match; with options {READ_ONLY, UPDATE}, hasAnyOption(READ_ONLY,
	 * READ_AND_WRITE) returns true after one check.
	 */
	public final boolean hasAnyOption(int... options) {
		boolean containsOption = false;
		int i = 0;
		while (!containsOption && i < options.length) {
			containsOption = hasOption(options[i]);
			i++;
		}
		return containsOption;
	}

	public BaseBinding setOnTargetChange(OnBindingChange targetChangeHandler) {
		this.targetChangeHandler = targetChangeHandler;
		return this;
	}

	public final synchronized void notifyVariableChanged() {
		// A binding without a variable handler, including a released one, throws here.
		if (variableChangeHandler == null) {
			throw new BindingException("onVariableChangeHandler must be assigned.", this);
		}
		variableChangeHandler.onChange(this);
	}

	public final synchronized void notifyTargetChanged() {
		// A missing target handler is ignored for read-only bindings but throws for
		// READ_AND_WRITE.
		if (targetChangeHandler != null) {
			targetChangeHandler.onChange(this);
		} else if (hasOption(BindingOptions.READ_AND_WRITE)) {
			throw new BindingException("OnTargetChangeHandler must be assigned.", this);
		}
	}

    public final void scheduleUpdate() {
        LoopManager.getInstance().requestUpdate(variable.getSection());
    }

    public BaseVariable getVariable() {
		return variable;
	}

	public Object getTarget() {
		return target;
	}

    /**
     * After this, getTarget returns null and both notify methods have no handler to call.
     */
    public synchronized void release() {
        this.released = true;
        this.variableChangeHandler = null;
        this.targetChangeHandler = null;
        this.target = null;
    }

    public boolean isReleased() {
        return released;
    }

    @Override
    public String toString() {
        if (target == null || variable == null) {
            return super.toString();
        }
        else {
            String variableName = variable.getName();
            String targetName;
            if (target instanceof View) {
                int id = ((View) target).getId();
                if (id != View.NO_ID) {
                    // The resource name lookup can throw for ids without a resource entry, so it
                    // falls back to the target's toString.
                    try {
                        targetName = ((View) target).getContext().getResources().getResourceName(id);
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                        targetName = target.toString();
                    }
                }
                else {
                    targetName = target.toString();
                }
            }
            else {
                targetName = target.toString();
            }

            String bindingName = this.getClass().getSimpleName();

            // Gives "SimpleClassName: variableName targetName".
            return String.format("%s: %s %s", bindingName, variableName, targetName);
        }
    }
}
