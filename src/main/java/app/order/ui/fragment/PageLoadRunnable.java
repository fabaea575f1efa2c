package app.order.ui.fragment;

/**
 * Orders the dish that the ad page names (its id) when posted; the id is fixed when the runnable is
 * built.
 */
class PageLoadRunnable implements Runnable {
    final ShopAdFragment fragment;
    final int position;

    PageLoadRunnable(ShopAdFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void run() {
        fragment.mPresenterImpl.onDishClick(position);
    }
}
