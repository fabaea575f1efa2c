/*
 * Click handler that resets the fragment's upload progress view with setStart and then hides it.
 */
package app.order.ui.fragment;

import android.view.View;

class FoodPostProgressHideListener implements View.OnClickListener {
    final FoodPostFragment fragment;

    FoodPostProgressHideListener(FoodPostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 隐藏进度条
        fragment.uploadProgress.setStart();
        fragment.uploadProgress.setVisibility(View.GONE);
    }
}
