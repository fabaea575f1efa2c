package app.order.ui.fragment;

import android.view.View;

import va.dish.procimg.ClientValidCouponPacketDetail;
import va.dish.sys.R;
import va.dish.sys.VAAppAplication;
import app.order.adapters.BaseRecyclerViewAdapter;
import app.order.ui.uikit.ToastUtil;

/**
 * Handles taps on a valid coupon row.
 */
class CouponValidItemClickListener implements BaseRecyclerViewAdapter.OnItemClickListener<ClientValidCouponPacketDetail> {

    final CouponValidFragment fragment;

    CouponValidItemClickListener(CouponValidFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position, ClientValidCouponPacketDetail detail) {
        switch (view.getId()) {
            case R.id.layout_item_coupon_parent:
                // When the city differs, a toast is shown and the shop is still opened; status is
                // not checked on this branch. In the current city a valid coupon opens its shop.
                if (detail.cityId != VAAppAplication.mCacheData.getCityId()) {
                    ToastUtil.showToast(fragment.mActivity, "门店不在当前城市");
                    fragment.openShop(detail.shopId);
                } else if (detail.couponSatatus == 1) {
                    fragment.openShop(detail.shopId);
                } else if (detail.couponSatatus == 2) {
                    ToastUtil.showToast(fragment.mActivity, "该抵价券已使用");
                } else if (detail.couponSatatus == -1) {
                    ToastUtil.showToast(fragment.mActivity, "该抵价券已过期");
                } else if (detail.couponSatatus == -2) {
                    ToastUtil.showToast(fragment.mActivity, "该门店已下线");
                }
        }
    }
}
