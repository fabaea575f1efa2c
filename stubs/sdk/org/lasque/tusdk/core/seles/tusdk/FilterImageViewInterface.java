// Stand-in for TuSDK's FilterImageViewInterface (a view that shows the image being edited).
package org.lasque.tusdk.core.seles.tusdk;

public interface FilterImageViewInterface {
    void setImageBackgroundColor(int color);
}
