package va.order.view;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.List;

import va.dish.procimg.OrderPaymentCouponDetail;

/**
 * The shop screen as the menu presenter sees it: its title, its bottom order panel and the fast
 * pay panel above it.
 */
public interface MenuPageView {
    void showTitle(String shopTitle);

    void showBottomDiscountedPrice(CharSequence price);

    void showReductionAmount(CharSequence reduction);

    void showOrderCountUI(int state);

    /**
     * Takes a View visibility constant: VISIBLE, INVISIBLE or GONE.
     */
    void changeBottomPanelVisible(int visibility);

    void showBottomPanel();

    void hideBottomPanel();

    void notifyfooter();

    void changePagerToMenu();

    void dummyBgSetVisibility(int visibility);

    /**
     * Returns a View visibility constant, so the presenter can decide whether to show or hide the
     * panel.
     */
    int getFastPayPanelVisibility();

    void showFastPayPanel();

    void hideFastPayPanel();

    void setFastPayPanelTopElement(String s1, String s2);

    void setBottomArrow(Drawable arrow);

    void initFastPayCouponList(List<OrderPaymentCouponDetail> couponDetails, View sundryView);
}
