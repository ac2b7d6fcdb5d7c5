/*
 * Keeps the owner's rating label in step with the bar, then forwards each change to the owner's
 * external listener when one is set.
 */
package com.tencent.ibg.ipick.ui.view.edittextwithnumber;

import android.view.View;
import android.widget.RatingBar;

class ReviewRatingBarListener implements RatingBar.OnRatingBarChangeListener
{

    final ReviewRatingBar owner;
    ReviewRatingBarListener(ReviewRatingBar owner)
    {
        this.owner = owner;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser)
    {
        // The label shows the bar's float value, e.g. 3.5 as "3.5" and 4 as "4.0"; a hidden label
        // still keeps its layout space.
        owner.ratingText.setText(String.valueOf(ratingBar.getRating()));
        owner.ratingText.setVisibility(ratingBar.getRating() > 0 ? View.VISIBLE : View.INVISIBLE); //if rating == 0, hide the rating number
        if (owner.listener != null) {
            owner.listener.onRatingChanged(ratingBar, rating, fromUser);
        }
    }
}
