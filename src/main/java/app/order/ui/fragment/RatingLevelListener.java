/*
 * Rating bar listener that stores the taste score in FoodScoreFragment and refreshes its taste
 * sign.
 */
package app.order.ui.fragment;

import app.order.ui.uikit.CustomRatingBar;

class RatingLevelListener implements CustomRatingBar.RatingChangeListener {

    final FoodScoreFragment fragment;

    RatingLevelListener(FoodScoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRatingChanged(float rating) {
        // The rating is truncated, then capped at 5; for example, 3.7 gives 3 and 6.0 gives 5.
        fragment.tasteScore = (int)rating > 5 ? 5 : (int)rating;
        fragment.initTasteSign();
    }

}
