// Stand-in for TuSDK's TuSdkTextButton (a text button).
package org.lasque.tusdk.core.view.widget.button;

import android.content.Context;
import android.widget.TextView;

public class TuSdkTextButton extends TextView {

    public TuSdkTextButton(Context context) {
        super(context);
    }
}
