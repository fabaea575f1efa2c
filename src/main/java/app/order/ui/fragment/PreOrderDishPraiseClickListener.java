/*
 * Handles a tap on a dish's praise icon in the detail list. It matches the old page's listener,
 * but uses the fragment's orderDishes and animationDrawable, and gets its context through
 * getActivity. When the state allows it and the dish is unpraised, it animates, marks the dish,
 * records the dish id and raises the count; otherwise it only shows a toast.
 */
package app.order.ui.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import va.dish.procimg.VAMenuPreorder;
import va.dish.sys.R;
import app.order.ui.uikit.ToastUtil;

class PreOrderDishPraiseClickListener implements View.OnClickListener {
    final PreOrderDetailFragment.PreOrderAdapter outerAdapter;
    final VAMenuPreorder preorder;
    final PreOrderDetailFragment.PreOrderAdapter.ViewHolder holder;
    final int position;

    PreOrderDishPraiseClickListener(PreOrderDetailFragment.PreOrderAdapter preOrderAdapter, VAMenuPreorder vaMenuPreorder, PreOrderDetailFragment.PreOrderAdapter.ViewHolder preOrderViewHolder, int i) {
        outerAdapter = preOrderAdapter;
        preorder = vaMenuPreorder;
        holder = preOrderViewHolder;
        position = i;
    }

    @Override
    public void onClick(View v) {
        // Praising a dish is only allowed once the customer has been seated
        if ((outerAdapter.fragment.preorderDetail.isNotEvaluated || outerAdapter.fragment.preorderDetail.isUsed == 2) && outerAdapter.fragment.preorderDetail.isUsed != 3 && outerAdapter.fragment.preorderDetail.isUsed != 4) {
            // The gate above passes for isNotEvaluated or isUsed 2, but never for isUsed 3 or 4.
            // For example, isUsed 3 fails even when isNotEvaluated is true.
            if (!preorder.orderDishIsPraise) {
                // getActivity is called here, so the fragment must still be attached when the tap
                // arrives.
                outerAdapter.fragment.umengEvent(outerAdapter.fragment.getActivity().getApplicationContext(), "review_event", "review_dianzan_p");
                holder.supportIcon.setBackgroundResource(R.animator.order_detail_support_gif);
                outerAdapter.fragment.animationDrawable = (AnimationDrawable) holder.supportIcon.getBackground();
                outerAdapter.fragment.animationDrawable.start();
                // Setting the flag before recording the id keeps a repeat tap from adding the same
                // dish id twice.
                preorder.orderDishIsPraise = true;
                outerAdapter.fragment.praiseDishIds.add(Long.valueOf(outerAdapter.fragment.orderDishes.get(position).mDishId));
                // The count is pre-incremented, so a count of 0 shows "1" after the tap.
                holder.supportCountText.setText("" + ++preorder.orderDishPariseNum);
            } else {
                ToastUtil.showToast(outerAdapter.fragment.mActivity, "亲，您已赞过啦~");
            }
        } else {
            ToastUtil.showToast(outerAdapter.fragment.mActivity, "亲，入座后才能点赞哦~");
        }
    }
}
