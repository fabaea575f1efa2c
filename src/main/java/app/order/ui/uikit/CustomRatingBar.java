package app.order.ui.uikit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RatingBar;

/**
 * Star bar that reports the score to a RatingChangeListener. A drag over the stars changes the
 * score only when scroll-to-select is on; otherwise only taps do.
 */
public class CustomRatingBar extends RatingBar implements RatingBar.OnRatingBarChangeListener {

    public interface RatingChangeListener {
        void onRatingChanged(float rating);
    }

    private boolean scrollToSelect;
    private RatingChangeListener scoreListener;

    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The bar listens to itself. Another setOnRatingBarChangeListener would replace this and
        // stop the score reports.
        setOnRatingBarChangeListener(this);
    }

    public void setScrollToSelect(boolean scrollToSelect) {
        this.scrollToSelect = scrollToSelect;
    }

    public void setOnScoreChanged(RatingChangeListener listener) {
        scoreListener = listener;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // fromUser is ignored, so a setRating in code is reported too.
        if (scoreListener != null)
            scoreListener.onRatingChanged(rating);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Moves are swallowed but not passed on, so down and up still set the score by tap.
        // Returning true keeps the gesture coming here.
        if (!scrollToSelect && event.getAction() == MotionEvent.ACTION_MOVE)
            return true;
        return super.onTouchEvent(event);
    }
}
