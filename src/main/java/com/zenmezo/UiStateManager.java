/*
 * Lazily created singleton holding one flag, false until setActive turns it on; getInstance builds
 * it on the first call.
 */
package com.zenmezo;

public class UiStateManager {

    private static UiStateManager instance = null;
    private boolean active = false;

    private UiStateManager() {

    }

    public static UiStateManager getInstance() {
        if (instance == null) {
            instance = new UiStateManager();
        }

        return instance;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

}
