/*
 * Lets a presenter read the screen's list views, loader manager and header text views, and ask the
 * screen to style texts, show tabs, lists, messages and dialogs, refresh, and start other screens.
 * Dialog answers come back by running the Action passed in.
 */
package va.order.callback;

import android.content.Intent;
import android.support.v4.app.LoaderManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.util.List;
import java.util.UUID;

import app.order.ui.uikit.PinnedHeaderExpandableListView;
import va.dish.procimg.PopUpItem;
import va.dish.procimg.VAIndexList;
import va.dish.procimg.VAMenuTypeForAndroid;

/**
 * The menu screen as the menu presenter sees it: its lists, header texts, dialogs and screens it
 * opens.
 */
public interface OrderView {
    RecyclerView getRecyclerView();

    PinnedHeaderExpandableListView getHeaderListView();

    LoaderManager getLoaderManager2();

    TextView getTitleView();

    TextView getPriceView();

    TextView getCountView();

    /**
     * These four take any TextView, such as the title, price or count view from the getters above.
     */
    void applyTextStyle(TextView textView);

    void hideTextView(TextView textView);

    void showTextView(TextView textView);

    void resetTextView(TextView textView);

    void showMenuTabs(List<VAMenuTypeForAndroid> menuTypes, List<String> groupNames, int groupCount, int currentIndex);

    void showIndexList(VAIndexList indexList, boolean showWhere);

    void showPopUpItems(List<PopUpItem> tags);

    void showEmptyState();

    void refreshMenu();

    void refreshPrices();

    void reloadData();

    void onRefresh();

    void onBackPressed();

    void scrollToTop();

    void dismissDialogs();

    void showToast(String text);

    void showHint(String message);

    void showTip(String message);

    void showError(String text);

    void showWarning(String text);

    void showMessage(String text);

    void showConfirmDialog(String title, String content, int buttonText, Action yesListener);

    /**
     * okListener runs on the positive button and negativeListener on the negative one.
     */
    void showDialog(String title, String msgText, int positiveText, int negativeText, Action okListener, Action negativeListener);

    void setSubtitle(String noticeUrl);

    void openOrder(long shopId, UUID uuid);

    void startIntent(Intent intent);

    /**
     * requestCode comes back with the result in the activity's onActivityResult, so results can be
     * told apart.
     */
    void startIntentForResult(Intent intent, int requestCode);
}
