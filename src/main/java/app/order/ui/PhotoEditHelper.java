/*
 * Opens TuSdk's multi-function photo editor on one image for an activity. checkFilters comes
 * first: it installs a message hub and asks TuSdk to prepare its filter manager, whose ready
 * callback, FilterInitDelegate, closes progressDialog and calls openEditor with the image file.
 * When editing ends, EditComponentDelegate opens the post screen with the saved picture. Both
 * delegates read activity, imageUri and progressDialog straight off this object, so those fields
 * are state shared with them.
 */
package app.order.ui;

import android.net.Uri;

import java.util.Arrays;
import java.util.List;

import org.lasque.tusdk.DefineMessageHubImpl;
import org.lasque.tusdk.TuSdkGeeV1;
import org.lasque.tusdk.core.TuSdk;
import org.lasque.tusdk.core.TuSdkContext;
import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.seles.tusdk.FilterManager;
import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.impl.components.TuEditMultipleComponent;
import org.lasque.tusdk.impl.components.filter.CustomApertureFragment;
import org.lasque.tusdk.modules.components.edit.TuEditActionType;

import va.dish.sys.R;
import app.order.base.activity.BaseActivity;
import app.order.ui.uikit.CustomDialog;

public class PhotoEditHelper
{

    BaseActivity activity;
    Uri imageUri;
    
	public PhotoEditHelper(BaseActivity activity, Uri imageUri)
	{
		this.activity = activity;
		this.imageUri = imageUri;
	}

    /**
     * Loading dialog that FilterInitDelegate dismisses and nulls once filters are ready; if it was
     * never set, it stays null.
     */
    CustomDialog progressDialog;

    /**
     * init filter
     */
    public void checkFilters()
    {
        TuSdk.setMessageHub(new DefineMessageHubImpl());

        TuSdk.checkFilterManager(filterDelegate);
    }

    /**
     * filter init delegate
     */
    private FilterManager.FilterManagerDelegate filterDelegate = new FilterInitDelegate(this);

    /**
     * 打开多功能编辑组件
     */
	final void openEditor(TuSdkResult result, Error error, TuFragment lastFragment)
    {
        // Returns without opening anything on a null result or any error; FilterInitDelegate
        // passes a non-null result and a null error.
        if (result == null || error != null) return;
        TuEditMultipleComponent cpmt = null;
        // With no previous fragment the editor is started from the activity, otherwise from that
        // fragment.
        if (lastFragment == null)
        {
            cpmt = TuSdkGeeV1.editMultipleCommponent(activity, new EditComponentDelegate(this));
        }
        else
        {
            cpmt = TuSdkGeeV1.editMultipleCommponent(lastFragment, new EditComponentDelegate(this));
        }

        // Output is saved to the album rather than to a temp file, and step-by-step saving is
        // turned off.
        cpmt.componentOption().editMultipleOption().setSaveToAlbum(true);
        cpmt.componentOption().editMultipleOption().setSaveToTemp(false);
        cpmt.componentOption().editMultipleOption().setAutoRemoveTemp(false);
        cpmt.componentOption().editMultipleOption().setDisableStepsSave(true);
        // Eleven editing modules are disabled, from TypeCuter through TypeHolyLight.
        cpmt.componentOption().editMultipleOption().disableModule(TuEditActionType.TypeCuter);
        cpmt.componentOption().editMultipleOption().disableModule(TuEditActionType.TypeFilter);
        cpmt.componentOption().editMultipleOption().disableModule(TuEditActionType.TypeSticker);
        cpmt.componentOption().editMultipleOption().disableModule(TuEditActionType.TypeSkin);
        cpmt.componentOption().editMultipleOption().disableModule(TuEditActionType.TypeAdjust);
        cpmt.componentOption().editMultipleOption().disableModule(TuEditActionType.TypeSmudge);
        cpmt.componentOption().editMultipleOption().disableModule(TuEditActionType.TypeWipeFilter);
        cpmt.componentOption().editMultipleOption().disableModule(TuEditActionType.TypeSharpness);
        cpmt.componentOption().editMultipleOption().disableModule(TuEditActionType.TypeVignette);
        cpmt.componentOption().editMultipleOption().disableModule(TuEditActionType.TypeAperture);
        cpmt.componentOption().editMultipleOption().disableModule(TuEditActionType.TypeHolyLight);

        // The filter list is limited to these five group codes and drawn with the filter_item_view
        // cell layout.
        List<String> groupFilterCodes = Arrays.asList("Abao", "Thick", "Vintage", "Nostalgic", "Forest");

        cpmt.componentOption().editFilterOption().setFilterGroup(groupFilterCodes);
        cpmt.componentOption().editFilterOption().setFilterTableCellLayoutId(R.layout.filter_item_view);
        
        
        
        // 设置滤镜列表是否显示名称文字
        cpmt.componentOption().editFilterOption().setDisplayFiltersSubtitles(false);
        // The bar height is given as 103 and passed through dip2px.
        cpmt.componentOption().editFilterOption().setFilterBarHeight(TuSdkContext.dip2px(103));

        // 添加自定义的组件
        cpmt.componentOption().editApertureOption().setComponentClazz(CustomApertureFragment.class);

        // The result built by FilterInitDelegate sets only imageFile, which is what reaches the
        // editor here as the temp file path.
        cpmt.setImage(result.image).setTempFilePath(result.imageFile).showComponent();
    }

	
}
