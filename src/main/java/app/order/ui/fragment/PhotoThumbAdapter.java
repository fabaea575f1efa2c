/*
 * Binds gallery thumbnails with Fresco and marks the selected one with a cover image. Each bind
 * loads the item's URI as a square, auto-rotated, downscaled request. It returns the thumbnail's
 * id as the only clickable view.
 */
package app.order.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.ArrayList;
import java.util.List;

import va.dish.sys.R;
import app.order.adapters.BaseRecyclerViewAdapter;

class PhotoThumbAdapter extends
		BaseRecyclerViewAdapter<PhotoGalleryFragment.PhotoItem> {
	final PhotoGalleryFragment fragment;

	PhotoThumbAdapter(PhotoGalleryFragment photoGalleryFragment, List<PhotoGalleryFragment.PhotoItem> list,
			BaseRecyclerViewAdapter.OnItemClickListener<PhotoGalleryFragment.PhotoItem> listener, int layoutId) {
		super(list, listener, layoutId);
		fragment = photoGalleryFragment;
	}

	@Override
	public ArrayList<Integer> getClickableViewIds(BaseRecyclerViewAdapter.VH holder,
			int position, PhotoGalleryFragment.PhotoItem item) {
		SimpleDraweeView iv = holder.findViewById(R.id.iv_photo_thumb);
		ImageView cover = holder.findViewById(R.id.iv_photo_thumb_cover);
		iv.setTag(item.uri);
		// Resizing to itemSpacing by itemSpacing lets Fresco decode a smaller bitmap instead of
		// the full photo.
		ImageRequest imageRequest = ImageRequestBuilder
				.newBuilderWithSource(item.uri)
				.setAutoRotateEnabled(true)
				.setResizeOptions(
						new ResizeOptions(fragment.itemSpacing, fragment.itemSpacing)).build();
		DraweeController controller = Fresco
				.newDraweeControllerBuilder()
				.setOldController(iv.getController())
				.setImageRequest(imageRequest).build();
		iv.setController(controller);
		// The cover is hidden first and shown only at selectedPosition, so a recycled row does not
		// keep an old cover. If createItemListener returns null, cover visibility is left as it
		// was.
		if (fragment.createItemListener() != null) {
			cover.setVisibility(View.GONE);
			if (fragment.selectedPosition == position) {
				cover.setVisibility(View.VISIBLE);
			}
		}
		ArrayList<Integer> pendingIds = new ArrayList<Integer>();
		pendingIds.add(R.id.iv_photo_thumb);
		return pendingIds;
	}
}
