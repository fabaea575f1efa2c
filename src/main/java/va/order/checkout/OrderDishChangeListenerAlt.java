/*
 * Tracks dish add and delete events from VAPreorder against the presenter's category counts and
 * preorder list. Adds increment the matching category and refresh the adapter immediately. Deletes
 * decrement it with a floor of zero, post a DeletedDishRefresherAlt to the main looper after 350
 * ms and remove the preorder from the list.
 */
package va.order.checkout;

import android.os.Handler;
import android.os.Looper;

import java.util.Iterator;

import va.dish.procimg.VAMenuPreorder;
import va.dish.procimg.VAMenuTypeOrderedInfo;
import va.dish.procimg.VAPreorder;

class OrderDishChangeListenerAlt implements VAPreorder.onDishChangeListener {
   final MenuOrderPresenter controller;

   OrderDishChangeListenerAlt(MenuOrderPresenter controller) {
      this.controller = controller;
   }

   @Override
   public void newDishAdded(VAMenuPreorder preorder) {
      Iterator<VAMenuTypeOrderedInfo> iterator = this.controller.orderedTypeInfos.iterator();

      while(iterator.hasNext()) {
         VAMenuTypeOrderedInfo info = iterator.next();
         // Only the first category matching the dish's type name is touched; when no category
         // matches, the add is still recorded in preorderList.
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
            // The count is floored at zero: 2 becomes 1, and 0 remains 0.
            if(info.dishNumber >= 1) {
               --info.dishNumber;
            } else {
               info.dishNumber = 0;
            }

            (new Handler(Looper.getMainLooper())).postDelayed(new DeletedDishRefresherAlt(this), 350L);
            break;
         }
      }

      this.controller.preorderList.remove(preorder);
   }
}
