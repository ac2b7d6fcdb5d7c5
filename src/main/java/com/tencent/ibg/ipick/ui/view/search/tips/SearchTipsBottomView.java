/*
 * Renders the bottom row of search tips as a hint sentence that embeds the user's text, with that
 * text highlighted. bind stores the item, and updateView joins its tags and highlight string
 * through buildText. It then caps the result at 150 characters and substitutes it into the
 * localized hint at %s. The maximum width of the title is fixed once at inflation from the screen
 * width.
 */
package com.tencent.ibg.ipick.ui.view.search.tips;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.tencent.ibg.common.DeviceInfo;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.search.module.SearchTipsBottom;
import com.tencent.ibg.ipick.ui.widget.highlight.HighLightTextView;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import java.util.ArrayList;

public class SearchTipsBottomView extends RelativeLayout implements DataViewBinder
{

    protected OnClickListener clickListener = new SearchTipsBottomClickListener(this);

    protected HighLightTextView highlightView;

    protected SearchTipsBottom tipsBottom;

    public SearchTipsBottomView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public SearchTipsBottomView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public SearchTipsBottomView(Context context)
    {
        super(context);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        highlightView = (HighLightTextView) findViewById(R.id.title);
        // The maximum width is the screen width minus a margin dimension. For example, a 1080 px
        // screen with a 96 px margin gives 984 px.
        int maxWidth = DeviceInfo.getScreenWidth(getContext()) - getResources().getDimensionPixelSize(R.dimen.tips_bottom_margin);
        highlightView.setMaxWidth(maxWidth);
        this.setOnClickListener(clickListener);
    }

    @Override
    public void bind(DataViewItem data)
    {
        if (data instanceof SearchTipsBottom) {
            tipsBottom = (SearchTipsBottom) data;
            updateView();
        }
    }

    protected void updateView() {
        // If the joined text is empty, nothing is updated, and the view keeps whatever it showed
        // before.
        String highlight = buildText(tipsBottom.getmHighLight(), tipsBottom.getmTagList());
        if (!TextUtils.isEmpty(highlight)) {
            // Longer text is cut and marked with an ellipsis. For example, a 200-character string
            // becomes its first 150 characters plus "...", for 153 characters in total.
            if (highlight.length() > 150) {
                highlight = highlight.substring(0, 150) + "...";
            }
            String bottomHint = LocaleUtils.getString(R.string.search_tips_bottom_hint);
            if (!TextUtils.isEmpty(bottomHint) && bottomHint.contains("%s")) {
                try {
                    // The offset of %s in the hint is where the inserted text begins in the
                    // formatted string. highlightAt marks the text at that offset, not its first
                    // match. Any exception falls back to plain highlight.
                    highlightView.highlightAt(String.format(bottomHint, highlight), highlight, bottomHint.indexOf("%s"));
                } catch (Exception e) {
                    highlightView.highlight(String.format(bottomHint, highlight), highlight);
                }
            } else {
                // The hint is empty or has no %s. String.format ignores the unused argument, so
                // the hint's own text is shown.
                highlightView.highlight(String.format(bottomHint, highlight), highlight);
            }
        }
    }

    /**
     * Joins each tag followed by a space, then appends highlight. For example, tags ["a","b"] with
     * highlight "pizza" give "a b pizza". With a null highlight the result is "a b", and with no
     * tags and a null highlight it is "".
     */
    private String buildText(String highlight, ArrayList<String> tagList) {
        String text = "";
        if (tagList != null) {
            for (int i = 0; i < tagList.size(); i++) {
                text += String.format("%s ", tagList.get(i));
            }
        }
        if (highlight != null) {
            text += highlight;
        } else if (text.length() > 0) {
            // drop the trailing space left by the tag format
            text = text.substring(0, text.length() - 1);
        }
        return text;
    }

}
