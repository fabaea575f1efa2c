/*
 * Finds its action bar, hint view and data container by id once inflation finishes. Every accessor
 * and action here needs a layout with those ids, and before onFinishInflate the fields are null.
 * Screen content goes into the data container, either as a view or as an inflated layout.
 */
package app.order.ui.uikit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import va.dish.sys.R;

/**
 * Root view of every screen: the action bar above the screen's own view, with the hint view over it.
 */
public class RootViewFramelayout extends FrameLayout {
    private ActionbarFrameLayout actionBar;
    private HintViewFramelayout hintView;
    private FrameLayout dataLayout;

    public RootViewFramelayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        actionBar = findViewById(R.id.actionbar);
        hintView = findViewById(R.id.hint_view);
        dataLayout = findViewById(R.id.root_data);
    }

    public ActionbarFrameLayout getActionBar() {
        return actionBar;
    }

    public HintViewFramelayout getHintView() {
        return hintView;
    }

    public void hideActionBar() {
        actionBar.setVisibility(View.GONE);
    }

    public void showContent() {
        hideActionBar();
        hintView.hide();
    }

    public void setDataView(View view) {
        dataLayout.addView(view);
    }

    public void setContentView(int layoutResId) {
        // Inflating with a root attaches the layout inside dataLayout. The hint view is then set
        // GONE directly, whereas showContent calls hide on it.
        inflate(getContext(), layoutResId, dataLayout);
        hintView.setVisibility(View.GONE);
    }

    public void setStatusBarHidden(boolean hidden) {
        // With a hidden status bar, fitsSystemWindows is turned off so content may extend under
        // it.
        setFitsSystemWindows(!hidden);
    }
}
