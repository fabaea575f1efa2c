/*
 * Click handler in FoodPostListFragment that opens SelectPhotoActivity.
 */
package app.order.ui.fragment;

import android.content.Intent;
import android.view.View;

import app.order.base.activity.BaseActivity;
import app.order.ui.SelectPhotoActivity;

/** 发生晒单的点击监听器 */
class OpenSelectPhotoClickListener implements View.OnClickListener {

    final FoodPostListFragment fragment;

    OpenSelectPhotoClickListener(FoodPostListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.mActivity, SelectPhotoActivity.class);
        // The launch goes through the fragment's mActivity field rather than the fragment, using
        // that activity's startActivity with a left slide animation.
        fragment.mActivity.startActivity(intent, BaseActivity.AnimDirection.Left);
    }

}
