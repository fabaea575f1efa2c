/*
 * Option that opens TuEditContrastFragment with its layout as defaults and returns the created
 * fragment cast to that type.
 */
package org.lasque.tusdk.impl.components.filter;

import org.lasque.tusdk.impl.activity.TuImageResultOption;

/**
 * 对比度编辑选项
 *
 */
public class TuEditContrastOption extends TuImageResultOption {

    @Override
    protected Class<?> getDefaultComponentClazz() {
        return TuEditContrastFragment.class;
    }

    @Override
    protected int getDefaultRootViewLayoutId() {
        return TuEditContrastFragment.getLayoutId();
    }

    /**
     * 获取对比度编辑组件实例
     */
    public TuEditContrastFragment fragment() {
        // The cast assumes fragmentInstance built the default component class.
        return (TuEditContrastFragment) fragmentInstance();
    }
}
