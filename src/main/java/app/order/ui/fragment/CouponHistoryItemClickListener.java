/*
 * Reacts to taps on a history coupon row, and only the row parent id is handled. The city check
 * comes first: when the coupon's cityId differs from the cached city, a toast says the store is
 * not in the current city and nothing opens, whatever the status. In the current city, status 1
 * opens the shop. Statuses 2, -1 and -2 show toasts for used, expired and store offline, and any
 * other status does nothing.
 */
package app.order.ui.fragment;

import android.view.View;

import va.dish.procimg.ClientHistoryCouponPacketDetail;
import va.dish.sys.R;
import va.dish.sys.VAAppAplication;
import app.order.adapters.BaseRecyclerViewAdapter;
import app.order.ui.uikit.ToastUtil;

class CouponHistoryItemClickListener implements BaseRecyclerViewAdapter.OnItemClickListener<ClientHistoryCouponPacketDetail> {

    final CouponHistoryFragment fragment;

    CouponHistoryItemClickListener(CouponHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position, ClientHistoryCouponPacketDetail detail) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.layout_item_coupon_parent:
                if (detail.cityId != VAAppAplication.mCacheData.getCityId()) {
                    ToastUtil.showToast(fragment.mActivity, "门店不在当前城市");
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
