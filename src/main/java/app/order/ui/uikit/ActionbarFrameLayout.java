/*
 * Finds its child views by id once in onFinishInflate and wires the back, search-text and clear
 * listeners there, so the inflated layout must hold every one of those ids. The title area shows
 * one of three things: the title, the tabs (showTabs) or the search field (getEditText); each of
 * those calls hides the title. Right-hand actions are built as text or image views, each tagged
 * with its ActionBarAction so setActionIcon can find it later.
 */
package app.order.ui.uikit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import va.dish.sys.R;
import va.order.ui.uikit.material_tabs.MaterialTabs;

/**
 * The action bar of a screen: back button, title (or tabs, or a search field) and actions on the right.
 */
public class ActionbarFrameLayout extends FrameLayout {
    EditText searchEditText;
    View clearButton;
    private ImageView navigationView;
    private TextView titleView;
    private MaterialTabs tabs;
    private View searchLayout;
    private LinearLayout actionLayout;

    /** A button on the right of the action bar, showing a text or an icon. */
    public static abstract class ActionBarAction {
        /**
         * Exactly one of these is set: the text constructor leaves drawable at 0 and the icon
         * constructor leaves title null; addAction checks title to choose the view.
         */
        final CharSequence title;
        final int drawable;

        public ActionBarAction(CharSequence title) {
            this.title = title;
            this.drawable = 0;
        }

        public ActionBarAction(int drawable) {
            this.title = null;
            this.drawable = drawable;
        }

        public abstract void onActionClick(View view);
    }

    public ActionbarFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        navigationView = findViewById(R.id.actionbar_navigation);
        titleView = findViewById(R.id.actionbar_title);
        tabs = findViewById(R.id.actionbar_tabs);
        searchLayout = findViewById(R.id.actionbar_search);
        searchEditText = findViewById(R.id.actionbar_search_edit);
        clearButton = findViewById(R.id.actionbar_search_clear);
        actionLayout = findViewById(R.id.actionbar_actions);
        // This is the default back handler; setOnNavigationClick replaces it, since a view holds
        // only one click listener.
        navigationView.setOnClickListener(new BackClickListener(this));
        searchEditText.addTextChangedListener(new SearchTextWatcher(this));
        clearButton.setOnClickListener(new ClearTextClickListener(this));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleColor(int colorResId) {
        titleView.setTextColor(getResources().getColor(colorResId));
    }

    public void setBgColor(int colorResId) {
        setBackgroundColor(getResources().getColor(colorResId));
    }

    public ImageView getNavigationView() {
        return navigationView;
    }

    public void setBackResource(int resId) {
        navigationView.setImageResource(resId);
    }

    public void setOnNavigationClick(View.OnClickListener listener) {
        navigationView.setOnClickListener(listener);
    }

    public void addAction(ActionBarAction action) {
        View view;
        if (action.title != null) {
            TextView text = new TextView(getContext());
            text.setText(action.title);
            // Text actions take the title's colour list when they are added; a later setTitleColor
            // does not reach them, but setActionColor does.
            text.setTextColor(titleView.getTextColors());
            text.setGravity(android.view.Gravity.CENTER);
            view = text;
        } else {
            ImageView image = new ImageView(getContext());
            image.setImageResource(action.drawable);
            view = image;
        }
        int padding = getResources().getDimensionPixelSize(R.dimen.actionbar_action_padding);
        view.setPadding(padding, 0, padding, 0);
        // The action object is the tag so that setActionIcon can look the view up by that same
        // object.
        view.setTag(action);
        view.setOnClickListener(new ActionbarClickListener(this, action));
        // Actions are as wide as their content and fill the bar's height, laid out left to right
        // in the order they are added.
        actionLayout.addView(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void clearActions() {
        actionLayout.removeAllViews();
    }

    /**
     * The action must have been added with a drawable: a text action's view is a TextView and
     * fails the cast, and an action never added gives null.
     */
    public void setActionIcon(ActionBarAction action, int resId) {
        ((ImageView) actionLayout.findViewWithTag(action)).setImageResource(resId);
    }

    public void setActionColor(int colorResId) {
        for (int i = 0; i < actionLayout.getChildCount(); i++) {
            // Only text actions are recoloured; icon actions are ImageViews and are left alone.
            if (actionLayout.getChildAt(i) instanceof TextView) {
                ((TextView) actionLayout.getChildAt(i)).setTextColor(getResources().getColor(colorResId));
            }
        }
    }

    public void setActionVisibility(int visibility) {
        actionLayout.setVisibility(visibility);
    }

    public EditText getEditText() {
        // Reading the field switches the bar into search mode as a side effect, hiding the title.
        titleView.setVisibility(View.GONE);
        searchLayout.setVisibility(View.VISIBLE);
        return searchEditText;
    }

    public MaterialTabs getTabs() {
        return tabs;
    }

    public void showTabs() {
        titleView.setVisibility(View.GONE);
        tabs.setVisibility(View.VISIBLE);
    }

    public void setTabsMarginLeft(int margin) {
        ((MarginLayoutParams) tabs.getLayoutParams()).leftMargin = margin;
        tabs.requestLayout();
    }
}
