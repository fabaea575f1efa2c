/*
 * Click handler that calls hide and then show on the ShowcaseView. It then notifies the view's
 * hide listener, if one is set, passing the ShowcaseView itself.
 */
package app.order.ui.uikit;

import android.view.View;

class ShowcaseClickListener implements View.OnClickListener {
    final ShowcaseView showcaseView;

    ShowcaseClickListener(ShowcaseView showcaseView) {
        this.showcaseView = showcaseView;
    }

    @Override
    public void onClick(View v) {
        showcaseView.hide();
        showcaseView.show();
        if (showcaseView.hideListener != null) {
            showcaseView.hideListener.onClick(showcaseView);
        }
    }
}
