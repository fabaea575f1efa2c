/*
 * Click handler that calls hide and then show on the builder's ShowcaseView, in that order.
 */
package app.order.ui.uikit;

import android.view.View;

class ShowcaseCancelClickListener implements View.OnClickListener {
    final ShowcaseView.Builder holder;

    ShowcaseCancelClickListener(ShowcaseView.Builder h) {
        this.holder = h;
    }

    @Override
    public void onClick(View v) {
        holder.showcaseView.hide();
        holder.showcaseView.show();
    }
}
