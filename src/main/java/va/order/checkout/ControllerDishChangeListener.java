/*
 * Keeps per-category dish counts and the presenter's preorder list in step with dish events from
 * VAPreorder, reaching the presenter through the holder task's owner. An add bumps the matching
 * count and refreshes the menu adapter at once. A delete lowers the count and posts a
 * ListRefreshTask to the main looper after 350 ms.
 */
package va.order.checkout;

import android.os.Handler;
import android.os.Looper;

import java.util.Iterator;

import va.dish.procimg.VAMenuPreorder;
import va.dish.procimg.VAMenuTypeOrderedInfo;
import va.dish.procimg.VAPreorder;

class ControllerDishChangeListener implements VAPreorder.onDishChangeListener {
   final MenuOrderPresenter.LoadMenuTask holder;

   ControllerDishChangeListener(MenuOrderPresenter.LoadMenuTask holder) {
      this.holder = holder;
   }

   @Override
   public void newDishAdded(VAMenuPreorder preorder) {
      Iterator<VAMenuTypeOrderedInfo> iterator = this.holder.owner.orderedTypeInfos.iterator();

      while(iterator.hasNext()) {
         VAMenuTypeOrderedInfo info = iterator.next();
         // Only the first category whose dishType equals the dish's type name changes; with no
         // match the preorder is still appended below.
         if(info.dishType.equals(preorder.mOrderInfo.dishTypeName)) {
            ++info.dishNumber;
            this.holder.owner.menuAdapter.notifyDataSetChanged();
            break;
         }
      }

      if(this.holder.owner.preorderList != null) {
         this.holder.owner.preorderList.add(preorder);
      }

   }

   @Override
   public void oldDishAdded(VAMenuPreorder preorder) {
   }

   @Override
   public void orderedDishDeleted(VAMenuPreorder preorder) {
      Iterator<VAMenuTypeOrderedInfo> iterator = this.holder.owner.orderedTypeInfos.iterator();

      while(iterator.hasNext()) {
         VAMenuTypeOrderedInfo info = iterator.next();
         if(info.dishType.equals(preorder.mOrderInfo.dishTypeName)) {
            // The count is clamped at zero: 3 becomes 2, and 0 stays 0.
            if(info.dishNumber >= 1) {
               --info.dishNumber;
            } else {
               info.dishNumber = 0;
            }

            (new Handler(Looper.getMainLooper())).postDelayed(new ListRefreshTask(this), 350L);
            break;
         }
      }

      this.holder.owner.preorderList.remove(preorder);
   }
}
