/*
 * Rating bar listener that stores the ratio score in FoodScoreFragment and refreshes its ratio
 * sign.
 */
package app.order.ui.fragment;

import app.order.ui.uikit.CustomRatingBar;

class RatingScoreListener implements CustomRatingBar.RatingChangeListener {

    final FoodScoreFragment fragment;

    RatingScoreListener(FoodScoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRatingChanged(float rating) {
        // Truncation and the cap at 5 match the taste listener; for example, 4.9 stores 4.
        fragment.ratioScore = (int)rating > 5 ? 5 : (int)rating;
        fragment.initRatioSign();
    }

}
