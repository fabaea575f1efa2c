/*
 * Handles the add button of a sundry row. It raises the quantity by one with no cap, shows the
 * count and the line price, adds one unit price to the presenter's sundryFeeSum and updates the
 * total with refresh set to true. It then shows the minus, count and detail controls with the
 * dish_add_new drawable, and always calls refreshSundryAndTotal on the row.
 */
package va.order.checkout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import va.dish.procimg.VASundryInfo;
import va.dish.sys.R;
import va.dish.utility.VADataFormat;

class SundryIncreaseListener implements View.OnClickListener {
  final MenuOrderPresenter owner;
  final VASundryInfo sundry;
  final TextView countView;
  final TextView priceView;
  final TextView totalView;
  final ImageView minusButton;
  final ImageView detailButton;
  final ImageView addButton;
  final View rowView;

  SundryIncreaseListener(MenuOrderPresenter owner, VASundryInfo sundry, TextView countView,
                         TextView priceView, TextView totalView, ImageView minusButton,
                         ImageView detailButton, ImageView addButton, View rowView) {
    this.owner = owner;
    this.sundry = sundry;
    this.countView = countView;
    this.priceView = priceView;
    this.totalView = totalView;
    this.minusButton = minusButton;
    this.detailButton = detailButton;
    this.addButton = addButton;
    this.rowView = rowView;
  }

  public void onClick(View view) {
    sundry.quantity++;
    countView.setText(sundry.quantity + "");
    // The line price is the new quantity times the unit price, for example going from 1 to 2 at 12
    // each shows 24.
    priceView.setText(VADataFormat.format("0", (sundry.quantity * sundry.price)) + owner.context.getString(R.string.yuan));
    // Each click adds exactly one unit price, which the decrease listener takes back one click at
    // a time.
    owner.sundryFeeSum += sundry.price;
    owner.updateTotalText(totalView, true);

    // True after any increment from 0 or above, so the first add expands the row's controls.
    if (sundry.quantity > 0) {
      minusButton.setVisibility(View.VISIBLE);
      countView.setVisibility(View.VISIBLE);
      detailButton.setVisibility(View.VISIBLE);
      addButton.setVisibility(View.VISIBLE);
      addButton.setImageDrawable(owner.context.getResources().getDrawable(R.drawable.dish_add_new));
    }

    owner.refreshSundryAndTotal(rowView);
  }
}
