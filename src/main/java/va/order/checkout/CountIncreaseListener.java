/*
 * Handles a click that raises the presenter's shared person count by one. It syncs required
 * per-person sundries to the new count and refreshes the count, amount and total views. The
 * needsRefresh flag, set at construction, is both passed to updateTotalText and used to decide
 * whether refreshSundryAndTotal rebuilds the row.
 */
package va.order.checkout;

import android.view.View;
import android.widget.TextView;

import va.dish.procimg.VASundryInfo;
import va.dish.sys.R;
import va.dish.utility.VADataFormat;

class CountIncreaseListener implements View.OnClickListener {
  final MenuOrderPresenter owner;
  final TextView countView;
  final StringBuilder builder;
  final TextView amountView;
  final TextView totalView;
  /**
   * Chooses between a text-only update and a full row and total refresh.
   */
  final boolean needsRefresh;
  final View rowView;

  CountIncreaseListener(MenuOrderPresenter owner, TextView countView, StringBuilder builder,
                        TextView amountView, TextView totalView, boolean needsRefresh, View rowView) {
    this.owner = owner;
    this.countView = countView;
    this.builder = builder;
    this.amountView = amountView;
    this.totalView = totalView;
    this.needsRefresh = needsRefresh;
    this.rowView = rowView;
  }

  public void onClick(View view) {
    owner.personNum++;

    // The floor only matters if the count began at 0 or less; for example, 0 becomes 1 either way.
    if (owner.personNum <= 1) {
      owner.personNum = 1;
    }

    for (VASundryInfo item : owner.sundryList) {
      if (item.sundryChargeMode == 3) {
        // Only required items with charge mode 3 follow the person count.
        if (item.required) {
          item.quantity = owner.personNum;
        }
      }
    }

    countView.setText("" + owner.personNum);
    // The amount is the per-person fee times the count with the yuan string appended, for example
    // 5 times 2 gives 10; an empty builder skips this.
    if (builder.length() > 0) {
      amountView.setText(VADataFormat.format("0", (owner.sundryPerPersonFee * owner.personNum))
              + owner.context.getString(R.string.yuan));
    }

    owner.updateTotalText(totalView, needsRefresh);

    if (needsRefresh) {
      owner.refreshSundryAndTotal(rowView);
    }
  }
}
