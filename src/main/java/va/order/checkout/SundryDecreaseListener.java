/*
 * Handles the minus button of a sundry row. While the quantity is positive, it lowers it by one,
 * shows the new count and the line price, takes one unit price off the presenter's sundryFeeSum
 * and updates the total with refresh set to true. At zero, it hides the minus, count and detail
 * controls and resets the add button to the dish_add drawable. It always finishes by calling
 * refreshSundryAndTotal on the row.
 */
package va.order.checkout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import va.dish.procimg.VASundryInfo;
import va.dish.sys.R;
import va.dish.utility.VADataFormat;

class SundryDecreaseListener implements View.OnClickListener {
  final MenuOrderPresenter owner;
  final VASundryInfo sundry;
  final TextView countView;
  final TextView priceView;
  final TextView totalView;
  final ImageView minusButton;
  final ImageView detailButton;
  final ImageView addButton;
  final View rowView;

  SundryDecreaseListener(MenuOrderPresenter owner, VASundryInfo sundry, TextView countView,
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
    // At quantity 0 nothing is decremented, so neither the quantity nor the fee sum can go
    // negative from this listener.
    if (sundry.quantity > 0) {
      sundry.quantity--;
      countView.setText(sundry.quantity + "");
      // The price shown is the remaining quantity times the unit price, for example 1 × 12 = 12
      // after going from 2 to 1.
      priceView.setText(VADataFormat.format("0", (sundry.quantity * sundry.price)) + owner.context.getString(R.string.yuan));
      owner.sundryFeeSum -= sundry.price;
      owner.updateTotalText(totalView, true);
    }

    // This is checked after any decrement, and also when the quantity was already 0, so the
    // collapsed look is always applied at zero.
    if (sundry.quantity == 0) {
      minusButton.setVisibility(View.INVISIBLE);
      countView.setVisibility(View.INVISIBLE);
      detailButton.setVisibility(View.INVISIBLE);
      addButton.setVisibility(View.VISIBLE);
      addButton.setImageDrawable(owner.context.getResources().getDrawable(R.drawable.dish_add));
    }

    owner.refreshSundryAndTotal(rowView);
  }
}
