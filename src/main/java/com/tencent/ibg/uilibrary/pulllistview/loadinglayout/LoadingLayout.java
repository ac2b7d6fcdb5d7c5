/*
 * Shows a horizontal, centered row of a small indeterminate spinner and a text label, set to one
 * of three states by pullToRefresh, releaseToRefresh and refreshing. reset returns it to the pull
 * state, and the constructor calls reset so the label has text from the start. The spinner is
 * visible only in the refreshing state.
 */
package com.tencent.ibg.uilibrary.pulllistview.loadinglayout;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.ibg.uilibrary.R;

/**
 * The strip shown above (or below) a pull-to-refresh view while it is pulled or refreshing.
 */
public class LoadingLayout extends LinearLayout {

    private final ProgressBar progressBar;
    private final TextView labelView;
    /**
     * Picks only the pull prompt: pull-down text when true, pull-up text when false; the release
     * and refreshing labels are the same for both ends.
     */
    private final boolean fromStart;

    public LoadingLayout(Context context, boolean fromStart) {
        super(context);
        this.fromStart = fromStart;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setIndeterminate(true);
        // Stays hidden until refreshing() is called; every other state hides it again.
        progressBar.setVisibility(GONE);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        labelView = new TextView(context);
        // The left padding keeps the label apart from the spinner when both are shown.
        labelView.setPadding(getResources().getDimensionPixelSize(R.dimen.uilib_pulllistview_label_padding), 0, 0, 0);
        addView(labelView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Without this call the label stays empty until the first state change.
        reset();
    }

    public void pullToRefresh() {
        progressBar.setVisibility(GONE);
        labelView.setText(fromStart ? R.string.uilib_pulllistview_pull_label : R.string.uilib_pulllistview_pull_up_label);
    }

    public void releaseToRefresh() {
        progressBar.setVisibility(GONE);
        labelView.setText(R.string.uilib_pulllistview_release_label);
    }

    public void refreshing() {
        progressBar.setVisibility(VISIBLE);
        labelView.setText(R.string.uilib_pulllistview_refreshing_label);
    }

    public void reset() {
        pullToRefresh();
    }

    /**
     * Returns the text of the current state, so callers can check which state the strip is in.
     */
    public CharSequence getLabel() {
        return labelView.getText();
    }
}
