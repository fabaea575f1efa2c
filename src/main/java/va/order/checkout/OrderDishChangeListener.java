/*
 * Keeps per-category dish counts and the presenter's preorder list in step with dish events from
 * VAPreorder. An add bumps the count of the matching category, refreshes the menu adapter at once
 * and appends the preorder when the list exists. A delete lowers the count and posts a
 * DeletedDishRefresher to the main looper after 350 ms. Old-dish events change nothing.
 */
package va.order.checkout;

import android.os.Handler;
import android.os.Looper;

import java.util.Iterator;

import va.dish.procimg.VAMenuPreorder;
import va.dish.procimg.VAMenuTypeOrderedInfo;
import va.dish.procimg.VAPreorder;

class OrderDishChangeListener implements VAPreorder.onDishChangeListener {
   final MenuOrderPresenter controller;

   OrderDishChangeListener(MenuOrderPresenter controller) {
      this.controller = controller;
   }

   @Override
   public void newDishAdded(VAMenuPreorder preorder) {
      Iterator<VAMenuTypeOrderedInfo> iterator = this.controller.orderedTypeInfos.iterator();

      while(iterator.hasNext()) {
         VAMenuTypeOrderedInfo info = iterator.next();
         // Only the first category whose dishType equals the dish's type name is counted; if none
         // matches, the adapter is not refreshed, yet the preorder is still appended.
         if(info.dishType.equals(preorder.mOrderInfo.dishTypeName)) {
            ++info.dishNumber;
            this.controller.menuAdapter.notifyDataSetChanged();
            break;
         }
      }

      if(this.controller.preorderList != null) {
         this.controller.preorderList.add(preorder);
      }

   }

   @Override
   public void oldDishAdded(VAMenuPreorder preorder) {
   }

   @Override
   public void orderedDishDeleted(VAMenuPreorder preorder) {
      Iterator<VAMenuTypeOrderedInfo> iterator = this.controller.orderedTypeInfos.iterator();

      while(iterator.hasNext()) {
         VAMenuTypeOrderedInfo info = iterator.next();
         if(info.dishType.equals(preorder.mOrderInfo.dishTypeName)) {
            // The count never drops below zero: 1 becomes 0, and 0 stays 0.
            if(info.dishNumber >= 1) {
               --info.dishNumber;
            } else {
               info.dishNumber = 0;
            }

            (new Handler(Looper.getMainLooper())).postDelayed(new DeletedDishRefresher(this), 350L);
            break;
         }
      }

      this.controller.preorderList.remove(preorder);
   }
}
