package app.order.ui.fragment;

/**
 * Loads one ad page when posted; position is fixed when the runnable is built.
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
