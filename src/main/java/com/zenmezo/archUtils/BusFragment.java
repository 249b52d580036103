package com.zenmezo.archUtils;

/**
 * Fragment whose ScopedBus subscribers, including the fragment itself, are attached only between
 * onResume() and onPause().
 */
public class BusFragment extends BaseFragment {

    private final ScopedBus scopedBus = new ScopedBus();

    protected ScopedBus getScopedBus(){
        return scopedBus;
    }

    @Override
    public void onResume() {
        super.onResume();
        scopedBus.registerAll();
        scopedBus.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        scopedBus.unregisterAll();
        scopedBus.unregister(this);
    }
}
