// Stand-in for TuSDK's TuSdk: the filters are ready at once (the stand-in has none to load).
package org.lasque.tusdk.core;

import org.lasque.tusdk.DefineMessageHubImpl;
import org.lasque.tusdk.core.seles.tusdk.FilterManager;

public class TuSdk {

    public static void setMessageHub(DefineMessageHubImpl messageHub) {
    }

    public static void checkFilterManager(FilterManager.FilterManagerDelegate delegate) {
        delegate.onFilterManagerInited(new FilterManager());
    }
}
