/*
 * Subclass of the aperture editor that hides the options bar and drives a two-entry parameter view
 * labelled "radial" and "linear" as tabs. selectTab runs the selective action for a tab and then
 * pushes the labels with the chosen index to the config view. readParameterValue switches tabs
 * when asked for a type other than the current one. Config complete and cancel clicks map to the
 * fragment-level complete and back handlers, and the config bar slides in or out.
 */
package org.lasque.tusdk.impl.components.filter;

import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.lasque.tusdk.core.utils.anim.AnimHelper;
import org.lasque.tusdk.impl.view.widget.ParameterConfigViewInterface;

/**
 * 光圈调整引导控制器
 */
public class CustomApertureFragment extends TuEditApertureFragment {

    @Override
    protected void viewDidLoad(ViewGroup viewGroup) {
        super.viewDidLoad(viewGroup);
        // The options bar is hidden rather than gone, and tab 0 is selected as soon as the view
        // has loaded.
        getOptionsBar().setVisibility(View.INVISIBLE);
        selectTab(0);
    }

    private int currentTab;
    private boolean canSwitchTab;
    /**
     * Index 0 runs handleSelectiveAction(1, 0.1f) and index 1 runs handleSelectiveAction(2, 0.2f);
     * any other index only updates currentTab and the selected label.
     */
    protected void selectTab(int index)
    {

        // While this flag is false, readParameterValue will not start another switch, so calls
        // made during the action cannot re-enter selectTab.
        canSwitchTab = false;
        currentTab = index;

        if (index == 0) {
            handleSelectiveAction(1, 0.1f);
        } else if (index == 1) {
            handleSelectiveAction(2, 0.2f);
        }

        canSwitchTab = true;

        // The label list is rebuilt on each call and is skipped when no config view is found.
        if(getConfigView() != null){
            List<String> formatter = new ArrayList<>();
            formatter.add("radial");
            formatter.add("linear");
            ((ParameterConfigViewInterface) getConfigView()).setParams(formatter ,index);
        }
    }

    @Override
    public float readParameterValue(ParameterConfigViewInterface config, int type)
    {

        // Any type other than 0 selects tab 1, so a type of 3 while on tab 0 also runs
        // selectTab(1). The super value is read after the switch.
        if (currentTab != type && canSwitchTab) {
            if (type == 0) {
                selectTab(0);
            } else {
                selectTab(1);
            }
        }

        return super.readParameterValue(config, type);
    }

    @Override
    protected void dispatcherViewClick(View v)
    {
        // Confirming or cancelling in the config bar goes to the fragment-level complete and back
        // handlers rather than to config-only handling. Every other view falls through to the base
        // class.
        if (equalViewIds(v, getConfigCompeleteButton()))
        {
            handleCompleteButton();
        }
        else if (equalViewIds(v, getConfigCancelButton()))
        {
            handleBackButton();
        }
        else
        {
            super.dispatcherViewClick(v);
        }
    }

    @Override
    protected void setConfigViewShowState(final boolean show) {
        // The bar is made visible first so the slide can be seen. Show moves it to 0, and hide
        // moves it down by its own height, for example 150 px. Visibility is set only when the
        // animation ends uncancelled, so a cancelled hide leaves the bar shown.
        showViewIn(getConfigActionBar(), true);

        float startY = show ? 0 : getConfigActionBar().getHeight();
        ViewCompat.animate(getConfigActionBar()).translationY(startY).setDuration(220)
                .setListener(new AnimHelper.TuSdkViewAnimatorAdapter() {
                    @Override
                    public void onAnimationEnd(View view, boolean isCancelled) {
                        if (!isCancelled) {
                            showViewIn(getConfigActionBar(), show);
                        }
                    }
                });
    }
}
