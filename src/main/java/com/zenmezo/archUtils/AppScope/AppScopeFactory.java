/*
 * Builds the AppScopeBehavior for an activity from a bit mask, adding the optional behaviors first
 * and then the defaults that every scope gets.
 */
package com.zenmezo.archUtils.AppScope;

import com.zenmezo.archUtils.AppScope.InitResultObserver.InitResultObserver;
import com.zenmezo.archUtils.AppScope.WorkTypeObserver.WorkTypeObserverBehavior;

import java.util.ArrayList;
import java.util.List;

public class AppScopeFactory {

    private static AbstractScopeBehavior createWorkTypeBehavior(){
        return new WorkTypeObserverBehavior(1);
    }

    public static AppScopeBehavior create (int type) {
        AppScopeBehavior behavior = new AppScopeBehavior();
        // bit 1 enables the work type observer
        if ((type & 1) != 0) {
            behavior.addBehavior(createWorkTypeBehavior());
        }
        // Defaults go after the optional behaviors, so they receive lifecycle calls later. For
        // example, type 3 gives [work type observer (id 1), InitResultObserver (id 4)] and type 2
        // gives only the InitResultObserver.
        behavior.addBehaviors(createDefaultBehaviors());
        return behavior;
    }

    private static List<AbstractScopeBehavior> createDefaultBehaviors() {
        List<AbstractScopeBehavior> defaultBehaviors = new ArrayList();
        defaultBehaviors.add(new InitResultObserver(4));
        return defaultBehaviors;
    }

}
