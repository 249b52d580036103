/*
 * Callback a module's parent receives at the end of initialize, so that it can push the current
 * model.
 */
package com.zenmezo.activity.configuration.dataDisplayers;

public interface IParentDisplayer {
    public void onDisplayerAttached(AbstractModuleDataDisplayer module);
}
