/*
 * Action-bar save button that packs the edited post into a FoodPostDraft. It then switches the app
 * to the food post tab and hands the draft over on the default EventBus.
 */
package app.order.ui.fragment;

import android.view.View;

import de.greenrobot.event.EventBus;
import app.order.base.activity.BaseActivity;
import va.order.event.FoodPostDraft;
import app.order.ui.uikit.ActionbarFrameLayout;
import va.order.util.MainTabController;

class FoodEditSaveListener extends ActionbarFrameLayout.ActionBarAction {

    final FoodEditFragment fragment;

    FoodEditSaveListener(FoodEditFragment fragment, CharSequence title) {
        super(title);
        this.fragment = fragment;
    }

    @Override
    public void onActionClick(View view) {
        // isSubmitted makes this action one-shot: nothing here resets it, so later taps are
        // ignored.
        if (!fragment.isSubmitted) {
            fragment.isSubmitted = true;
            FoodPostDraft draft = new FoodPostDraft();
            draft.text = fragment.imagePath;
            draft.image = fragment.image;
            draft.time = fragment.postId;
            // buildSignItems runs before content and foodPostCityID are filled in, and the
            // finished request is then attached to the draft.
            fragment.buildSignItems();
            fragment.postRequest.content = fragment.contentEdit.getText().toString().trim();
            fragment.postRequest.foodPostCityID = fragment.shopId;
            draft.request = fragment.postRequest;
            // pendingTab is set before go2FirstUi, and the event is posted before this screen
            // finishes.
            MainTabController.pendingTab = MainTabController.foodPostFragmentName;
            fragment.mActivity.go2FirstUi();
            EventBus.getDefault().post(draft);
            fragment.finish(BaseActivity.AnimDirection.Right);
        }
    }
}
