/*
 * Lets the user pick a score on a rating bar, shows the score in a text badge and passes the two
 * button presses to a ScrollCallback. onFinishInflate wires the bar and both buttons to this view.
 * The cancel button calls onScrollEnd, and the submit button passes the current rating to
 * onScrollProgress. Until setListener supplies a callback, button presses do nothing.
 */
package com.tencent.ibg.ipick.ui.view.restaurant;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;

/**
 * 餐厅评分view
 */

public class RestaurantRatingView extends LinearLayout implements View.OnClickListener, RatingBar.OnRatingBarChangeListener{
    private RatingBar ratingBar;
    private Button resetButton, submitButton;
    private TextView scoreText, ratingHint;
    /**
     * Null until setListener is called; both button branches check it before use.
     */
    private ScrollCallback listener;

    public RestaurantRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RestaurantRatingView(Context context) {
        super(context);
    }
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    private void initViews(){
        ratingBar = (RatingBar)findViewById(R.id.rating_bar);
        resetButton = (Button)findViewById(R.id.btn_cancel);
        submitButton = (Button)findViewById(R.id.btn_feedback);
        scoreText = (TextView)findViewById(R.id.text_score);
        ratingHint = (TextView)findViewById(R.id.text_rating_hint);

        resetButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        ratingBar.setOnRatingBarChangeListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_cancel: {
                if (listener != null) {
                    listener.onScrollEnd();
                }
            }
            break;
            //提交评分
            case R.id.btn_feedback: {
                if (listener != null) {
                    float rating = ratingBar.getRating();
                    listener.onScrollProgress(rating);
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Reads the value back from the bar instead of using the rating argument, then routes it
        // through setRating so the badge text and background follow each change.
        setRating(ratingBar.getRating());
    }

    public void setRating(float rating){
        // Only the badge is null-checked; the bar itself must already be found, so setRating needs
        // onFinishInflate to have run.
        if (scoreText != null) {
            scoreText.setText(String.valueOf(rating));
            // A positive score gets the green badge, and zero gets the black one; for example 3.5
            // shows "3.5" on green and 0 shows "0.0" on black.
            if (rating > 0){
                scoreText.setBackgroundResource(R.drawable.tip_green_bottomleft);
            }else{
                scoreText.setBackgroundResource(R.drawable.tip_black_bottomleft);
            }
        }
        ratingBar.setRating(rating);
    }

    public float getRating(){
        return ratingBar.getRating();
    }

    //设置点击监听
    public void setListener(ScrollCallback listener) {
        this.listener = listener;
    }
}
