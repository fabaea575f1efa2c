// Stand-in for TuSDK's ParameterConfigViewInterface (the view that sets a filter's parameters).
package org.lasque.tusdk.impl.view.widget;

import java.util.List;

public interface ParameterConfigViewInterface {
    void setDelegate(ParameterConfigViewDelegate delegate);

    void setParams(List<String> params, int selectedIndex);

    interface ParameterConfigViewDelegate {
        void onParameterConfigRest(ParameterConfigViewInterface view, int type);
    }
}
