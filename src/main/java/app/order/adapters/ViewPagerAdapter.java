/*
 * Provides banner pages for a pager through RecyclingPagerAdapter. It inflates a banner item view
 * only when no recycled view is passed in, and keeps that view's image in a BannerHolder stored as
 * the view's tag. When a page click listener is set, each page gets an ItemClickListener built
 * with this adapter and the page position. Returning POSITION_NONE makes the pager treat every
 * page as changed after notifyDataSetChanged, so all pages are rebuilt.
 */
package app.order.adapters;

import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import va.dish.sys.R;
import app.order.ui.MainContentTabActivity;
import va.order.ui.uikit.viewpager.RecyclingPagerAdapter;

/**
 * 描述 首页顶部viewpager的adapter
 */
public class ViewPagerAdapter extends RecyclingPagerAdapter {
    public int pageCount;
    private boolean infinite;
    OnPageClickListener clickListener;
    private MainContentTabActivity activity;
    private ImageLoader imageLoader = ImageLoader.getInstance();

    public ViewPagerAdapter(MainContentTabActivity activity) {
        this.activity = activity;
        infinite = false;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public View getItemView(int position, View view, ViewGroup container) {
        BannerHolder holder;
        pageCount = 0;
        if (pageCount != 0) {
            position %= pageCount;
        }
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.banner_item, container, false);
            holder = new BannerHolder();
            holder.image = (ImageView) view.findViewById(R.id.iv_banner);
            // FIT_XY stretches the image to fill the page in both directions, ignoring its aspect
            // ratio.
            holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
            view.setTag(holder);
        } else {
            // Recycled views already carry their holder, so the lookup of iv_banner runs only once
            // per view.
            holder = (BannerHolder) view.getTag();
        }
        if (position < pageCount) {
        }
        if (clickListener != null) {
            view.setOnClickListener(new ItemClickListener(this, position));
        }
        return view;
    }

    /**
     * Return the number of views available.
     */
    public int getRealCount() {
        return 0;
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // A null observer is ignored instead of being passed to the base class.
        if (null != observer) {
            super.unregisterDataSetObserver(observer);
        }
    }

    public boolean isInfinite() {
        return infinite;
    }

    public ViewPagerAdapter setInfinite(boolean infinite) {
        this.infinite = infinite;
        // Returns this so the call can be chained.
        return this;
    }

    public void setOnPageClickListener(OnPageClickListener listener) {
        this.clickListener = listener;
    }

    public static class BannerHolder {
        public ImageView image;
    }

    public static interface OnPageClickListener {
        public void onPageClick(View view, int position);
    }

}
