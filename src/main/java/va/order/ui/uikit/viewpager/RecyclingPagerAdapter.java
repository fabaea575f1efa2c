/*
 * Keeps the views of destroyed pages on a stack: destroyItem removes a view and pushes it, and
 * instantiateItem pops the most recent one (or null if the stack is empty) as getItemView's
 * convertView.
 */
package va.order.ui.uikit.viewpager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayDeque;

/**
 * PagerAdapter that hands the views of destroyed pages back to getItemView for reuse, as a list
 * adapter's convertView.
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {

    private final ArrayDeque<View> scrapViews = new ArrayDeque<>();

    public abstract View getItemView(int position, View convertView, ViewGroup container);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Views are not tied to positions, so getItemView must fully rebind any reused view.
        View view = getItemView(position, scrapViews.poll(), container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        scrapViews.push(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
