// Stand-in for TuSDK's TuEditApertureFragment (the aperture screen). It applies no filter: the image
// stays as it is, and done and back both leave the screen.
package org.lasque.tusdk.impl.components.filter;

import android.view.View;

import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.impl.view.widget.ParameterConfigViewInterface;

public class TuEditApertureFragment extends TuFragment {

    public View getOptionsBar() {
        return getViewById("lsq_option_wrap");
    }

    public View getConfigView() {
        return getViewById("lsq_param_config_view");
    }

    public View getConfigActionBar() {
        return getViewById("lsq_config_bottomBar");
    }

    public View getConfigCompeleteButton() {
        return getViewById("lsq_configCompleteButton");
    }

    public View getConfigCancelButton() {
        return getViewById("lsq_configCancelButton");
    }

    protected void handleSelectiveAction(int type, float radius) {
    }

    public float readParameterValue(ParameterConfigViewInterface config, int type) {
        return 0;
    }

    protected void setConfigViewShowState(boolean show) {
        showViewIn(getConfigActionBar(), show);
    }

    protected void handleCompleteButton() {
        handleBackButton();
    }

    protected void handleBackButton() {
        getActivity().onBackPressed();
    }
}
