/*
 * Handles the add button of one sundry row. It raises the quantity by one with no upper limit,
 * updates the count and line price, adds one unit price to the presenter's sundryFeeSum and
 * updates the total. It then shows the minus, count and detail views with the dish_add_new
 * drawable on the add button. The needsRefresh flag decides what updateTotalText receives and
 * whether refreshSundryAndTotal runs.
 */
package va.order.checkout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import va.dish.procimg.VASundryInfo;
import va.dish.sys.R;
import va.dish.utility.VADataFormat;

class DishIncreaseListener implements View.OnClickListener {
  final MenuOrderPresenter owner;
  final VASundryInfo sundry;
  final TextView countView;
  final TextView priceView;
  final TextView totalView;
  final boolean needsRefresh;
  final ImageView minusButton;
  final ImageView detailView;
  final ImageView addButton;
  final View rowView;

  DishIncreaseListener(MenuOrderPresenter owner, VASundryInfo sundry, TextView countView,
                       TextView priceView, TextView totalView, boolean needsRefresh,
                       ImageView minusButton, ImageView detailView, ImageView addButton,
                       View rowView) {
    this.owner = owner;
    this.sundry = sundry;
    this.countView = countView;
    this.priceView = priceView;
    this.totalView = totalView;
    this.needsRefresh = needsRefresh;
    this.minusButton = minusButton;
    this.detailView = detailView;
    this.addButton = addButton;
    this.rowView = rowView;
  }

  public void onClick(View view) {
    sundry.quantity++;
    countView.setText(sundry.quantity + "");
    // The line price is the quantity times the unit price, for example 3 × 8 = 24.
    priceView.setText(VADataFormat.format("0", (sundry.quantity * sundry.price)) + owner.context.getString(R.string.yuan));
    // The running sum grows by one unit price per click, mirroring the subtraction in the decrease
    // listener.
    owner.sundryFeeSum += sundry.price;
    owner.updateTotalText(totalView, needsRefresh);

    // Any increment from 0 or above makes this true, so the expanded controls appear on the first
    // add.
    if (sundry.quantity > 0) {
      minusButton.setVisibility(View.VISIBLE);
      countView.setVisibility(View.VISIBLE);
      detailView.setVisibility(View.VISIBLE);
      addButton.setVisibility(View.VISIBLE);
      addButton.setImageDrawable(owner.context.getResources().getDrawable(R.drawable.dish_add_new));
    }

    if (needsRefresh) {
      owner.refreshSundryAndTotal(rowView);
    }
  }
}
