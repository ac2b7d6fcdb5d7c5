/*
 * Shows one content-search tip inside a localized sentence and highlights the tip text. bind
 * accepts only ContentSearchTipsItem; bindTips shortens the tip, fills it into the
 * search_content_tips format and asks HighLightTextView to highlight it.
 */
package com.tencent.ibg.ipick.ui.view.restaurant;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.restaurant.database.module.ContentSearchTipsItem;
import com.tencent.ibg.ipick.ui.widget.highlight.HighLightTextView;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

public class ContentSearchTipsView extends RelativeLayout implements DataViewBinder {

    protected HighLightTextView tipsText;
    protected ContentSearchTipsItem item;

    public ContentSearchTipsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ContentSearchTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContentSearchTipsView(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tipsText = (HighLightTextView) findViewById(R.id.content_search_tips);
    }

    @Override
    public void bind(DataViewItem data) {
        if (data instanceof ContentSearchTipsItem) {
            item = (ContentSearchTipsItem) data;
            bindTips();
        }
    }

    /**
     * Relies on bind having set item; an empty tip leaves the text unchanged.
     */
    protected void bindTips() {
        String tips = item.getmTips();
        if (!TextUtils.isEmpty(tips)) {
            // Tips over 100 characters are cut to their first 100 plus an ellipsis, so a
            // 150-character tip becomes 103 characters.
            if (tips.length() > 100) {
                tips = tips.substring(0, 100) + "...";
            }
            String tipsFormat = LocaleUtils.getString(R.string.search_content_tips);
            if (!TextUtils.isEmpty(tipsFormat) && tipsFormat.contains("%s")) {
                try {
                    // When no specifier comes before it, the position of %s in the format is where
                    // the tip starts in the result; for a format like Search "%s" the index is 8.
                    // If highlightAt throws, highlighting falls back to matching the tip text.
                    int index = tipsFormat.indexOf("%s");
                    tipsText.highlightAt(String.format(tipsFormat, tips), tips, index);
                } catch (Exception e){
                    e.printStackTrace();
                    tipsText.highlight(String.format(tipsFormat, tips), tips);
                }
            }  else {
                // A format with no specifiers, including an empty one, comes back unchanged from
                // String.format because extra arguments are ignored, so the tip may not appear in
                // the text.
                tipsText.highlight(String.format(tipsFormat, tips), tips);
            }

        }
    }
}
