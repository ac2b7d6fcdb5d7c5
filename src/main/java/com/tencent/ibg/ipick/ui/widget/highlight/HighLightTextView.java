/*
 * A TextView that colors the first case-insensitive match of each keyword, searched from a start
 * offset. Every public method stores the raw text and color, then builds a SpannableStringBuilder
 * with one ForegroundColorSpan per keyword found and sets it as the text. highlight and
 * highlightAt use the ipick_golden color.
 */
package com.tencent.ibg.ipick.ui.widget.highlight;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;

import java.util.ArrayList;
import java.util.List;

public class HighLightTextView extends TextView {

    private String keyword;
    private String fullText;

    private int highlightColor;


    public HighLightTextView(Context context) {
        super(context);
    }

    public HighLightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HighLightTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Null or empty keywords become "", and that single keyword is searched from offset from.
     */
    public void highlightFrom(String raw, String keywords, int color, int from) {
        keywords = TextUtils.isEmpty(keywords) ? "" : keywords;
        fullText = raw;
        highlightColor = color;

        List<String> keywordList = new ArrayList<>();
        keywordList.add(keywords);
        applyHighlightsFrom(fullText, keywordList, from);

    }

    public void highlightWithColor(int color, String raw, String keywords) {
        keywords = TextUtils.isEmpty(keywords) ? "" : keywords;
        fullText = raw;
        highlightColor = color;

        List<String> keywordList = new ArrayList<>();
        keywordList.add(keywords);
        applyHighlights(fullText, keywordList);
    }

    /**
     * Colors the first match of each keyword in keywordList, searching from offset 0.
     */
    public void highlightList(int color, String raw, List<String> keywordList) {
        if (TextUtils.isEmpty(keyword)) {
            keyword = "";
        }
        fullText = raw;
        highlightColor = color;
        applyHighlights(fullText, keywordList);
    }

    public void highlight(String raw, String keywords) {
        highlightFrom(raw, keywords, this.getResources().getColor(R.color.ipick_golden), 0);
    }

    public void highlightAt(String raw, String keywords, int from) {
        highlightFrom(raw, keywords, this.getResources().getColor(R.color.ipick_golden), from);
    }

    private void applyHighlights(String wholeString, List<String> keywords) {
        applyHighlightsFrom(wholeString, keywords, 0);
    }

    /**
     * An empty list sets the plain text. Otherwise, for "Hello World" and "world" from 0, the
     * lowercased search finds index 6 and colors 6 to 11, which is "World". Keywords not found at
     * or after from add no span.
     */
    private void applyHighlightsFrom(String wholeString, List<String> keywords, int from) {
        if (keywords.size() <= 0) {
            setText(wholeString);
        } else {
            SpannableStringBuilder builder = new SpannableStringBuilder(wholeString);
            for (String word : keywords) {
                // Lowercasing both sides makes the match case-insensitive, and only the first
                // occurrence at or after from is used.
                int startPos = wholeString.toLowerCase().indexOf(word.toLowerCase(), from);
                if (startPos != -1) {
                    int endPos = startPos + word.length();
                    // EXCLUSIVE_EXCLUSIVE keeps the color from spreading to text later inserted at
                    // either edge.
                    builder.setSpan(new ForegroundColorSpan(highlightColor), startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            setText(builder);
        }
    }
}
