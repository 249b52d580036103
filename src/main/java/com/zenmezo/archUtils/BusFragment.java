package com.zenmezo.archUtils;

/**
 * Fragment whose ScopedBus subscribers, including the fragment itself, are attached only between
 * v() and w().
 */
public class BusFragment extends BaseFragment {

    private final ScopedBus scopedBus = new ScopedBus();

    protected ScopedBus getScopedBus(){
        return scopedBus;
    }

    @Override
    public void v() {
        super.v();
        scopedBus.registerAll();
        scopedBus.register(this);
    }

    @Override
    public void w() {
        super.w();
        scopedBus.unregisterAll();
        scopedBus.unregister(this);
    }
}
