/*
 * Sets the fragment's upload progress to 0.5 and updates the view, then posts fragment.postRequest
 * through VolleyClient with the fragment and 0 as the other arguments.
 */
package app.order.ui.fragment;

import android.view.View;

import va.dish.utility.http.VolleyClient;

class FoodPostPublishClickListener implements View.OnClickListener {
    final FoodPostFragment fragment;

    FoodPostPublishClickListener(FoodPostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 显示进度条
        fragment.uploadProgress.setProgress(0.5f);
        fragment.uploadProgress.setUpdate();
        VolleyClient.post(fragment.postRequest, fragment, 0);
    }
}
