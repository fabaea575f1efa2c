/*
 * Receives the end of the photo editor opened by PhotoEditHelper and hands the saved picture to
 * the food score post screen as a file URI, with a left-push transition.
 */
package app.order.ui;

import android.content.Intent;
import android.net.Uri;

import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.utils.TLog;
import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.modules.components.TuSdkComponent;

import va.dish.sys.R;

/**
 * 编辑处理控制器代理
 * 
 */
class EditComponentDelegate implements TuSdkComponent.TuSdkComponentDelegate {

	final PhotoEditHelper owner;
	
	EditComponentDelegate(PhotoEditHelper editor) {
		owner = editor;
	}

	    @Override
	    public void onComponentFinished(TuSdkResult result, Error error, TuFragment lastFragment){
	        TLog.d("onEditMultipleComponentReaded: %s | %s", result, error);
	        // A null result or missing image info leaves nothing to post, so no screen is opened.
	        if (result == null || result.imageSqlInfo == null) return;
	        String imageUri = "file://" + result.imageSqlInfo.path;
	        
	        Intent i = new Intent(owner.activity, FoodScorePostActivity.class);
			i.setData(Uri.parse(imageUri));
			owner.activity.startActivity(i);
			owner.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	    }
	}
