/*
 * Callback run once TuSdk's filter manager is ready: it closes the helper's progress dialog if one
 * is showing, then opens the photo editor on the helper's image, read as a local file.
 */
package app.order.ui;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.seles.tusdk.FilterManager;

class FilterInitDelegate implements FilterManager.FilterManagerDelegate {

	final PhotoEditHelper owner;
	
	FilterInitDelegate(PhotoEditHelper editor) {
		owner = editor;
	}
	
	@Override
    public void onFilterManagerInited(FilterManager manager)
    {
        if (owner.progressDialog != null)
        {
        	owner.progressDialog.dismiss();
        	// Nulled after dismissing, so the null check above skips it on any later call.
        	owner.progressDialog = null;
        }
        try
        {
            // new File(URI) needs a file: URI; any other scheme throws, and the catch blocks below
            // leave the editor unopened.
            File file = new File(new URI(owner.imageUri.toString()));
			TuSdkResult tuSdkResult = new TuSdkResult();
			tuSdkResult.imageFile = file;
            owner.openEditor(tuSdkResult, null, null);
        }
        catch (URISyntaxException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
        }
    }
}
