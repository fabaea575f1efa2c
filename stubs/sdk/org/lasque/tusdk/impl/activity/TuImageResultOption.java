// Stand-in for TuSDK's TuImageResultOption: a screen's options, which make its fragment.
package org.lasque.tusdk.impl.activity;

public abstract class TuImageResultOption {

    protected abstract Class<?> getDefaultComponentClazz();

    protected abstract int getDefaultRootViewLayoutId();

    protected TuFragment fragmentInstance() {
        try {
            TuFragment fragment = (TuFragment) getDefaultComponentClazz().getDeclaredConstructor().newInstance();
            fragment.setRootViewLayoutId(getDefaultRootViewLayoutId());
            return fragment;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
