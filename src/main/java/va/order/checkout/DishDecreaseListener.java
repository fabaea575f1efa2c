/*
 * Handles the minus button of one sundry row. While the quantity is positive, it lowers the
 * quantity by one, updates the row's count and line price, subtracts one unit price from the
 * presenter's running sundryFeeSum and updates the total. At quantity zero, the minus, count and
 * detail views are hidden and the add button shows the dish_add drawable. The needsRefresh flag
 * decides both what updateTotalText receives and whether refreshSundryAndTotal runs.
 */
package va.order.checkout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import va.dish.procimg.VASundryInfo;
import va.dish.sys.R;
import va.dish.utility.VADataFormat;

class DishDecreaseListener implements View.OnClickListener {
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

  DishDecreaseListener(MenuOrderPresenter owner, VASundryInfo sundry, TextView countView,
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
    // The guard stops the quantity and sundryFeeSum from dropping below zero contributions; a
    // click at 0 changes neither.
    if (sundry.quantity > 0) {
      sundry.quantity--;
      countView.setText(sundry.quantity + "");
      // The line price is the new quantity times the unit price, for example 2 × 8 = 16 after
      // going from 3 to 2.
      priceView.setText(VADataFormat.format("0", (sundry.quantity * sundry.price)) + owner.context.getString(R.string.yuan));
      // The running sum drops by exactly one unit price, matching the single unit removed.
      owner.sundryFeeSum -= sundry.price;
      owner.updateTotalText(totalView, needsRefresh);
    }

    // This check runs even when the quantity was already 0, so the collapsed row look is reapplied
    // on every such click.
    if (sundry.quantity == 0) {
      minusButton.setVisibility(View.INVISIBLE);
      countView.setVisibility(View.INVISIBLE);
      detailView.setVisibility(View.INVISIBLE);
      addButton.setVisibility(View.VISIBLE);
      addButton.setImageDrawable(owner.context.getResources().getDrawable(R.drawable.dish_add));
    }

    if (needsRefresh) {
      owner.refreshSundryAndTotal(rowView);
    }
  }
}
