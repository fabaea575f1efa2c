/*
 * Starts app screens from a numeric action code and a resource string that holds an id or a URL. A
 * lazily created singleton keeps the Context from the first getInstance call. Codes 15 and 21 fill
 * placeholders in the URL with the cached phone number and cookie. Codes 22 and 23 set the tab to
 * show before bringing the main tabbed screen forward. Unknown codes do nothing.
 */
package va.order.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import va.dish.sys.VAAppAplication;
import app.order.ui.AdActivity;
import app.order.ui.MainContentTabActivity;
import app.order.ui.OrderListActivity;
import app.order.ui.PreOrderDetailActivityNew;
import app.order.ui.ShopActivity;

public class IntentRouter {
    private static IntentRouter instance = null;

    private Context context;

    private IntentRouter() {}

    /**
     * The context is stored only when the instance is first created; later calls return the
     * existing instance and ignore their argument.
     */
    public static IntentRouter getInstance(Context context) {
        if (instance == null) {
            synchronized (IntentRouter.class) {
                if (instance == null) {
                    instance = new IntentRouter();
                    instance.setContext(context);
                }
            }
        }
        return instance;
    }

    private void setContext(Context context) {
        this.context = context;
    }

    /*****
     * Action
     * 
     * @param action page type 13: ad activity
     * @param resId id or url of the target page
     */
    public void navigate(int action, String resId) {
        // Without a stored context no Intent can be built, so the call does nothing.
        if (context == null) {
            return;
        }

        switch (action) {
            case 20: {
                // resId must be a decimal long; otherwise parseLong throws NumberFormatException.
                long preOrderId = Long.parseLong(resId);

                Intent intent = new Intent(context, PreOrderDetailActivityNew.class);
                intent.putExtra("preorderId", preOrderId);
                context.startActivity(intent);
            }
                break;

            case 13: {
                Intent intent = new Intent(context, AdActivity.class);
                intent.putExtra("url", resId);
                context.startActivity(intent);
            }
                break;
            case 14: {
                // resId must be a decimal int; otherwise parseInt throws NumberFormatException.
                int restaurantId = Integer.parseInt(resId);

                Intent intent = new Intent(context, ShopActivity.class);
                intent.putExtra("restaurantId", restaurantId);
                // This case alone adds FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
                break;
            case 15: {
                // Every "{0}" in the URL becomes the cached phone number, or is removed when there
                // is none.
                String url = resId.replace("{0}", TextUtils.isEmpty(VAAppAplication.mCacheData.getPhone()) ? "" : VAAppAplication.mCacheData.getPhone());
                Intent intent = new Intent(context, AdActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("RedEnvelopeShare", true);
                context.startActivity(intent);
            }
                break;

            case 16: {
                Intent intent = new Intent(context, OrderListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                context.startActivity(intent);
            }
                break;
            case 21: {

                // "{1}" becomes the cached cookie and "{2}" the phone number, or nothing when the
                // phone is empty. For example, "...?c={1}&p={2}" gets both values filled in.
                String url = resId.replace("{1}", VAAppAplication.mCacheData.getCookie())
                        .replace("{2}", TextUtils.isEmpty(VAAppAplication.mCacheData.getPhone()) ? "" : VAAppAplication.mCacheData.getPhone());
                Intent intent = new Intent(context, AdActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("RedEnvelopeShare", true);
                context.startActivity(intent);

            }
                break;
            case 22: {
                // The target tab is recorded in MainTabController before the activity starts.
                MainTabController.pendingTab = MainTabController.activityPushFragmentName;
                Intent intent = new Intent(context, MainContentTabActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                context.startActivity(intent);
            }
                break;
            case 23: {
                MainTabController.pendingTab = MainTabController.shopListFragmentName;
                Intent intent = new Intent(context, MainContentTabActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                // CLEAR_TOP is added as well here, which finishes activities above an existing
                // instance of the main screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }
                break;
            default:
                break;
        }

    }

}
