// Stand-in for TuSDK's multiple-edit component: it edits nothing. showComponent hands the image
// back unchanged to the delegate at once, with the given file as the saved image.
package org.lasque.tusdk.impl.components;

import android.graphics.Bitmap;

import java.io.File;
import java.util.List;

import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.utils.sqllite.ImageSqlInfo;
import org.lasque.tusdk.modules.components.TuSdkComponent;
import org.lasque.tusdk.modules.components.edit.TuEditActionType;

public class TuEditMultipleComponent extends TuSdkComponent {

    private final TuSdkComponentDelegate delegate;
    private final Option option = new Option();
    private final TuSdkResult result = new TuSdkResult();

    public TuEditMultipleComponent(TuSdkComponentDelegate delegate) {
        this.delegate = delegate;
    }

    public Option componentOption() {
        return option;
    }

    public TuEditMultipleComponent setImage(Bitmap image) {
        result.image = image;
        return this;
    }

    public TuEditMultipleComponent setTempFilePath(File file) {
        result.imageFile = file;
        return this;
    }

    public void showComponent() {
        if (result.imageFile != null) {
            result.imageSqlInfo = new ImageSqlInfo();
            result.imageSqlInfo.path = result.imageFile.getPath();
        }
        // The delegate runs before showComponent returns, with a null error and a null fragment.
        // TuSDK calls it only after the user leaves its editor.
        delegate.onComponentFinished(result, null, null);
    }

    /** All the component's options in one; nothing is edited, so they change nothing. */
    public static class Option {
        public Option editMultipleOption() {
            return this;
        }

        public Option editFilterOption() {
            return this;
        }

        public Option editApertureOption() {
            return this;
        }

        public void setSaveToAlbum(boolean save) {
        }

        public void setSaveToTemp(boolean save) {
        }

        public void setAutoRemoveTemp(boolean remove) {
        }

        public void setDisableStepsSave(boolean disable) {
        }

        public void disableModule(TuEditActionType module) {
        }

        public void setFilterGroup(List<String> filterCodes) {
        }

        public void setFilterTableCellLayoutId(int layoutId) {
        }

        public void setDisplayFiltersSubtitles(boolean display) {
        }

        public void setFilterBarHeight(int height) {
        }

        public void setComponentClazz(Class<?> clazz) {
        }
    }
}
