/*
 * Holds an ordered list of scope behaviors and fans each lifecycle call out to all of them in
 * insertion order, passing the same context to each. AppScopeFactory fills the list and the host
 * activity forwards its lifecycle callbacks here, so a behavior added later handles every event
 * after the earlier ones.
 */
package com.zenmezo.archUtils.AppScope;

import android.content.Context;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class AppScopeBehavior {

    private List<AbstractScopeBehavior> behaviors = new ArrayList();

    /**
     * Returns the first behavior whose scope id equals scopeId, or null when none matches, because
     * null is Guava's default here. For example, after AppScopeFactory.create(0), findBehavior(4)
     * returns the InitResultObserver and findBehavior(1) returns null.
     */
    public AbstractScopeBehavior findBehavior (final int scopeId) {
        return Iterables.find(behaviors, new Predicate<AbstractScopeBehavior>(){

            @Override
            public boolean apply(AbstractScopeBehavior input) {
                return input.getScopeId() == scopeId;
            }
        }, null);
    }

    public void onStart(Context context) {
        if (behaviors != null) {
            for (AbstractScopeBehavior behavior : behaviors) {
                behavior.onStart(context);
            }
        }
    }

    /**
     * Additions keep their order and are not checked for duplicates, so a behavior added twice
     * gets every lifecycle call twice.
     */
    public void addBehavior(AbstractScopeBehavior behavior) {
        this.behaviors.add(behavior);
    }

    public void addBehaviors(Collection<AbstractScopeBehavior> behaviors) {
        this.behaviors.addAll(behaviors);
    }

    public void onStop(Context context) {
        if (behaviors != null) {
            for (AbstractScopeBehavior behavior : behaviors) {
                behavior.onStop(context);
            }
        }
    }

    public void onCreate(Context context) {
        if (behaviors != null) {
            for (AbstractScopeBehavior behavior : behaviors) {
                behavior.onCreate(context);
            }
        }
    }

    public void onResume(Context context) {
        if (behaviors != null) {
            for (AbstractScopeBehavior behavior : behaviors) {
                behavior.onResume(context);
            }
        }
    }

    public void onPause(Context context) {
        if (behaviors != null) {
            for (AbstractScopeBehavior behavior : behaviors) {
                behavior.onPause(context);
            }
        }
    }

    public void onDestroy(Context context) {
        if (behaviors != null) {
            for (AbstractScopeBehavior behavior : behaviors) {
                behavior.onDestroy(context);
            }
        }
    }
}
