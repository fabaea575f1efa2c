/*
 * Handles a click that lowers the presenter's shared person count by one, with a floor of 1. It
 * syncs required per-person sundry quantities to the new count and refreshes the count, amount and
 * total views. The needsRefresh flag, fixed at construction, decides both what updateTotalText
 * receives and whether the row and total are rebuilt through refreshSundryAndTotal.
 */
package va.order.checkout;

import android.view.View;
import android.widget.TextView;

import va.dish.procimg.VASundryInfo;
import va.dish.sys.R;
import va.dish.utility.VADataFormat;

class CountDecreaseListener implements View.OnClickListener {
  final MenuOrderPresenter owner;
  final TextView countView;
  final StringBuilder builder;
  final TextView amountView;
  final TextView totalView;
  /**
   * Selects between the full-refresh path and the text-only update, and is passed on unchanged to
   * updateTotalText.
   */
  final boolean needsRefresh;
  final View rowView;

  CountDecreaseListener(MenuOrderPresenter owner, TextView countView, StringBuilder builder,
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
    owner.personNum--;
    // A count of 1 drops to 0 and is set back to 1, so clicks at the floor change nothing.
    if (owner.personNum <= 1) {
      owner.personNum = 1;
    }

    for (VASundryInfo item : owner.sundryList) {
      // Required items with charge mode 3 take the person count as their quantity.
      if (item.sundryChargeMode == 3) {
        if (item.required) {
          item.quantity = owner.personNum;
        }
      }
    }

    countView.setText("" + owner.personNum);
    // An empty builder leaves the amount view unchanged; 3 people at a fee of 5 show 15 followed
    // by the yuan string.
    if (builder.length() > 0) {
      amountView.setText(VADataFormat.format("0", (owner.sundryPerPersonFee * owner.personNum))
              + owner.context.getString(R.string.yuan));
    }

    owner.updateTotalText(totalView, needsRefresh);

    // When the flag is false, only the text views above change.
    if (needsRefresh) {
      owner.refreshSundryAndTotal(rowView);
    }
  }
}
