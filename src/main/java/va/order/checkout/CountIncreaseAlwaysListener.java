/*
 * Handles a click that raises the presenter's shared person count by one. It syncs every required
 * sundry with charge mode 3 to that count and updates the count, amount and total views. This
 * variant always refreshes: it passes true to updateTotalText and always calls
 * refreshSundryAndTotal, and it shows the amount with a "￥" prefix instead of the yuan resource
 * suffix.
 */
package va.order.checkout;

import android.view.View;
import android.widget.TextView;

import va.dish.procimg.VASundryInfo;
import va.dish.utility.VADataFormat;

class CountIncreaseAlwaysListener implements View.OnClickListener {
  final MenuOrderPresenter owner;
  final TextView countView;
  final StringBuilder builder;
  final TextView amountView;
  final TextView totalView;
  final View rowView;

  CountIncreaseAlwaysListener(MenuOrderPresenter owner, TextView countView, StringBuilder builder,
                              TextView amountView, TextView totalView, View rowView) {
    this.owner = owner;
    this.countView = countView;
    this.builder = builder;
    this.amountView = amountView;
    this.totalView = totalView;
    this.rowView = rowView;
  }

  public void onClick(View view) {
    owner.personNum++;

    // After an increment this only triggers if the count started at 0 or below; such a count is
    // lifted to 1.
    if (owner.personNum <= 1) {
      owner.personNum = 1;
    }

    for (VASundryInfo item : owner.sundryList) {
      if (item.sundryChargeMode == 3) {
        if (item.required) {
          item.quantity = owner.personNum;
        }
      }
    }

    countView.setText("" + owner.personNum);
    // This runs only when the builder has content; for example, 4 people at a fee of 5 shows "￥"
    // followed by 20 formatted with pattern "0".
    if (builder.length() > 0) {
      amountView.setText("￥" + VADataFormat.format("0", (owner.sundryPerPersonFee * owner.personNum)));
    }

    owner.updateTotalText(totalView, true);
    owner.refreshSundryAndTotal(rowView);
  }
}
