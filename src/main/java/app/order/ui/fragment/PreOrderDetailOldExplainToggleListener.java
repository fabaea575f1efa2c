/*
 * Toggles the notes panel on the old detail page. The panel is shown or hidden through titleView,
 * and arrowView's indicator flips between down and up to match. Opening the panel logs an
 * analytics event and fills it from preorderDetail.preOrderExplain.
 */
package app.order.ui.fragment;

import android.view.View;
import android.widget.TextView;

import va.dish.sys.R;
import va.order.util.ViewUtil;

class PreOrderDetailOldExplainToggleListener implements View.OnClickListener {
    final PreOrderDetailFragmentOld outerFragment;
    final TextView titleView;
    final TextView arrowView;

    PreOrderDetailOldExplainToggleListener(PreOrderDetailFragmentOld preOrderDetailFragmentOld, TextView textView, TextView textView1) {
        outerFragment = preOrderDetailFragmentOld;
        titleView = textView;
        arrowView = textView1;
    }

    @Override
    public void onClick(View v) {
        // Zero is View.VISIBLE, so a visible panel collapses and returns early without logging.
        if (titleView.getVisibility() == 0) {
            titleView.setVisibility(View.GONE);
            ViewUtil.setIndicatorDrawable(arrowView, outerFragment.getResources().getDrawable(R.drawable.main_indicator_down));
            return;
        }
        outerFragment.umengEvent(outerFragment.getApplicationContext(), "review_event", "review_attention_p");
        titleView.setVisibility(View.VISIBLE);
        // Each "|" becomes a line break, so "A|B" is shown on two lines. A null or empty text
        // leaves whatever the view already shows.
        if (outerFragment.preorderDetail != null && outerFragment.preorderDetail.preOrderExplain != null && !outerFragment.preorderDetail.preOrderExplain.equals(""))
            titleView.setText(outerFragment.preorderDetail.preOrderExplain.replace("|", "\n"));
        ViewUtil.setIndicatorDrawable(arrowView, outerFragment.getResources().getDrawable(R.drawable.main_indicator_up));
    }
}
