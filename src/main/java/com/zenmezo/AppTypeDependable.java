package com.zenmezo;

/**
 * A screen whose content depends on the application type; it is told the type once its view
 * exists.
 */
public interface AppTypeDependable {

    /**
     * Called after the view exists; true selects the marine variant.
     */
    void onAppTypeChanged(boolean isMarine);
}
