/*
 * Rating widget that wraps a RatingBar with a text label of the current score. Each constructor
 * inflates the layout into this view and attaches a ReviewRatingBarListener, which updates the
 * label and then forwards the change to listener. listener is package-visible with no setter in
 * this class, so it stays null unless code in this package assigns it.
 */
package com.tencent.ibg.ipick.ui.view.edittextwithnumber;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;

public class ReviewRatingBar extends RelativeLayout
{
    RatingBar.OnRatingBarChangeListener listener;
    RatingBar ratingBar;
    TextView ratingText;

    public ReviewRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ReviewRatingBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    private void initViews(Context context)
    {
        LayoutInflater.from(context).inflate(2130903260, this, true);
        ratingBar = (RatingBar) findViewById(R.id.review_rating_bar);
        ratingText = (TextView) findViewById(R.id.ratings_textview);
        ratingBar.setOnRatingBarChangeListener(new ReviewRatingBarListener(this));
    }

}
