// Stand-in for TuSDK's TuEditAdjustFragmentBase, the base of its adjustment screens. It applies no
// filter: the image stays as it is.
package org.lasque.tusdk.modules.components.filter;

import android.view.View;
import android.widget.RelativeLayout;

import org.lasque.tusdk.core.view.widget.button.TuSdkImageButton;
import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.impl.view.widget.ParameterConfigViewInterface;

public abstract class TuEditAdjustFragmentBase extends TuFragment
        implements ParameterConfigViewInterface.ParameterConfigViewDelegate {

    private int currentAction;

    public abstract RelativeLayout getImageWrapView();

    public abstract TuSdkImageButton getCancelButton();

    public abstract TuSdkImageButton getCompleteButton();

    public abstract <T extends View & ParameterConfigViewInterface> T getConfigView();

    protected abstract void buildActionButtons();

    protected abstract View buildActionButton(String key, int tag);

    protected abstract void setConfigViewShowState(boolean show);

    public View getImageView() {
        return getViewById("lsq_imageView");
    }

    protected void loadImageWithThread() {
    }

    protected void handleAction(int action) {
        currentAction = action;
        setConfigViewShowState(true);
    }

    protected int getCurrentAction() {
        return currentAction;
    }

    protected void handleConfigCompeleteButton() {
        setConfigViewShowState(false);
    }

    public void onParameterConfigRest(ParameterConfigViewInterface view, int type) {
    }
}
