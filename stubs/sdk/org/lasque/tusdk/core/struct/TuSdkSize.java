// Stand-in for TuSDK's TuSdkSize (a size in pixels; the code reads only its width).
package org.lasque.tusdk.core.struct;

public class TuSdkSize {

    public final int width;

    public TuSdkSize(int width) {
        this.width = width;
    }
}
