/*
 * Click handler that calls hide and then show on the builder's ShowcaseView, with the same effect
 * as ShowcaseCancelClickListener.
 */
package app.order.ui.uikit;

import android.view.View;

class ShowcaseDismissClickListener implements View.OnClickListener {
    final ShowcaseView.Builder holder;

    ShowcaseDismissClickListener(ShowcaseView.Builder h) {
        this.holder = h;
    }

    @Override
    public void onClick(View v) {
        holder.showcaseView.hide();
        holder.showcaseView.show();
    }
}
