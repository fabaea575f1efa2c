/*
 * Handles a tap on a dish's praise icon in the old detail list. If the order state allows it and
 * the dish is not yet praised, it plays the praise animation, marks the dish, records its id in
 * the fragment's praiseDishIds and bumps the shown count. Otherwise it only shows a toast.
 */
package app.order.ui.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import va.dish.procimg.VAMenuPreorder;
import va.dish.sys.R;
import app.order.ui.uikit.ToastUtil;

class PreOrderDetailOldDishPraiseClickListener implements View.OnClickListener {
    /**
     * The listener is built per row, so the dish, holder and position it holds all belong to the
     * row that was clicked.
     */
    final PreOrderDetailFragmentOld.DishListAdapter outerAdapter;
    final VAMenuPreorder preorder;
    final PreOrderDetailFragmentOld.DishListAdapter.DishViewHolder holder;
    final int position;

    PreOrderDetailOldDishPraiseClickListener(PreOrderDetailFragmentOld.DishListAdapter dishListAdapter, VAMenuPreorder vaMenuPreorder, PreOrderDetailFragmentOld.DishListAdapter.DishViewHolder dishViewHolder, int i) {
        outerAdapter = dishListAdapter;
        preorder = vaMenuPreorder;
        holder = dishViewHolder;
        position = i;
    }

    @Override
    public void onClick(View v) {
        // Praising a dish is only allowed once the customer has been seated
        if ((outerAdapter.fragment.preorderDetail.isNotEvaluated || outerAdapter.fragment.preorderDetail.isUsed == 2) && outerAdapter.fragment.preorderDetail.isUsed != 3 && outerAdapter.fragment.preorderDetail.isUsed != 4) {
            // The state check passes when isNotEvaluated is true or isUsed is 2, and fails
            // whenever isUsed is 3 or 4. For example, isUsed 2 with isNotEvaluated false passes,
            // but isUsed 4 with isNotEvaluated true fails.
            if (!preorder.orderDishIsPraise) {
                outerAdapter.fragment.umengEvent(outerAdapter.fragment.getApplicationContext(), "review_event", "review_dianzan_p");
                holder.supportIcon.setBackgroundResource(R.animator.order_detail_support_gif);
                // The animation is stored on the fragment, so only the most recent praise
                // animation stays referenced there.
                outerAdapter.fragment.ratingAnimation = (AnimationDrawable) holder.supportIcon.getBackground();
                outerAdapter.fragment.ratingAnimation.start();
                // The flag is set before the id is added, so a second tap on the same dish reaches
                // the "already praised" toast and the id is not added twice.
                preorder.orderDishIsPraise = true;
                outerAdapter.fragment.praiseDishIds.add(Long.valueOf(outerAdapter.fragment.preorders.get(position).mDishId));
                // The count is incremented before it is shown: a count of 4 becomes 5, and "5" is
                // displayed.
                holder.supportCountText.setText("" + ++preorder.orderDishPariseNum);
            } else {
                ToastUtil.showToast(outerAdapter.fragment.mActivity, "亲，您已赞过啦~");
            }
        } else {
            ToastUtil.showToast(outerAdapter.fragment.mActivity, "亲，入座后才能点赞哦~");
        }
    }
}
