package app.order.ui.uikit;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

import va.dish.sys.R;

/**
 * Lies over a screen's content: shows loading, or an empty/error state with retry, and the load-more
 * bar that slides in at the end of a list.
 */
public class HintViewFramelayout extends FrameLayout {
    float loadMoreHeight;
    View loadMoreView;
    ValueAnimator showAnimator;
    ValueAnimator hideAnimator;
    RecyclerView recyclerView;
    private View loadingView;
    private View emptyView;
    private View shownLayout;
    private ImageView emptyImage;
    private TextView emptyText;
    private TextView emptyButton;
    private OnLoadMoreListener loadMoreListener;
    private boolean canLoadMore;
    private boolean loadingMore;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public HintViewFramelayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        loadingView = findViewById(R.id.hint_loading);
        emptyView = findViewById(R.id.hint_empty);
        emptyImage = findViewById(R.id.hint_empty_image);
        emptyText = findViewById(R.id.hint_empty_text);
        emptyButton = findViewById(R.id.hint_empty_btn);
        loadMoreView = findViewById(R.id.hint_load_more);
        loadMoreHeight = getResources().getDimension(R.dimen.hint_load_more_height);
        ViewHelper.setTranslationY(loadMoreView, loadMoreHeight);
    }

    public void showLoading() {
        removeView(shownLayout);
        emptyView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        removeView(shownLayout);
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }

    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    /** Shows the empty/error state; a tap on it calls the retry listener. */
    public void showEmpty(View.OnClickListener retryListener) {
        removeView(shownLayout);
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setOnClickListener(retryListener);
    }

    /** Shows the given layout over the content instead of loading or empty; a tap on it calls the listener. */
    public void showLayout(int layoutId, View.OnClickListener listener) {
        hide();
        shownLayout = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        shownLayout.setOnClickListener(listener);
        addView(shownLayout);
    }

    public void setOnRetryListener(View.OnClickListener retryListener) {
        showEmpty(retryListener);
    }

    public void setEmptyText(String text) {
        emptyText.setText(text);
    }

    public void setEmptyImageResource(int resId) {
        emptyImage.setImageResource(resId);
    }

    public void setEmptyImageVisibility(int visibility) {
        emptyImage.setVisibility(visibility);
    }

    public void setEmptyBtnText(String text) {
        emptyButton.setText(text);
    }

    public void setEmptyBtnVisibility(int visibility, View.OnClickListener listener) {
        emptyButton.setVisibility(visibility);
        emptyButton.setOnClickListener(listener);
    }

    /** Moves the empty state down by the given height, below headers that stay visible. */
    public void setEmptyCenter(int top) {
        emptyView.setPadding(0, top, 0, 0);
    }

    public void setOnLoadMore(RecyclerView recyclerView, OnLoadMoreListener listener) {
        this.recyclerView = recyclerView;
        loadMoreListener = listener;
        recyclerView.addOnScrollListener(new HintScrollListener(this));
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    /** At the end of the list: slides the load-more bar in, then asks for the next page. */
    void hideLoadMore() {
        if (canLoadMore && !loadingMore) {
            loadingMore = true;
            hideAnimator = ValueAnimator.ofFloat(loadMoreHeight, 0);
            hideAnimator.addUpdateListener(new HintAlphaUpdateListener(this, recyclerView));
            hideAnimator.addListener(new HintSlideOutListener(this));
            hideAnimator.start();
        }
    }

    void notifyLoadMore() {
        loadMoreListener.onLoadMore();
    }

    /** The next page has come: slides the load-more bar out again. */
    public void finishLoadMore() {
        if (loadingMore) {
            loadingMore = false;
            showAnimator = ValueAnimator.ofFloat(0, loadMoreHeight);
            showAnimator.addUpdateListener(new HintOffsetUpdateListener(this, recyclerView));
            showAnimator.addListener(new HintFadeOutListener(this));
            showAnimator.start();
        }
    }
}
