// Stand-in for TuSDK's TuSdkImageButton (an image button in its layouts).
package org.lasque.tusdk.core.view.widget.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TuSdkImageButton extends ImageView {

    public TuSdkImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
