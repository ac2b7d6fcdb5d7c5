/*
 * Shows a feed entry's date as a day label and a month label when the item's flag asks for it.
 * setFeedsInfo reads that flag and the timestamp, and formatDate turns the timestamp into one or
 * two strings. Under the zh_CN or zh_TW locale tags a single relative label is used for today or
 * yesterday; otherwise a two-digit day of month is paired with a localized month name from
 * getMonthName. When only one string comes back the month view is hidden. Child views come from
 * onFinishInflate, so setFeedsInfo needs inflation done first.
 */
package com.tencent.ibg.ipick.ui.view.feeds;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;
import com.tencent.ibg.ipick.ui.widget.autofittextview.AutoFitTextView;
import com.tencent.ibg.ipick.util.LocaleUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FeedsBaseUserDateView extends RelativeLayout {

    protected BaseFeedsInfo feedsInfo;
    protected TextView dayText;
    protected AutoFitTextView monthText;
    public FeedsBaseUserDateView(Context context) {
        super(context);
    }

    public FeedsBaseUserDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedsBaseUserDateView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        dayText = (TextView) findViewById(R.id.user_date_day);
        monthText = (AutoFitTextView) findViewById(R.id.user_date_month);
    }

    public void setFeedsInfo(BaseFeedsInfo feedsInfo) {
        this.feedsInfo = feedsInfo;
        // Both views are made visible first; the month view is hidden again when formatDate yields
        // only a relative label.
        if(this.feedsInfo.ismNeedShowUserDate()){
            dayText.setVisibility(View.VISIBLE);
            monthText.setVisibility(View.VISIBLE);
            List<String> dateContent = formatDate(this.feedsInfo.getmTimeStamp());
            if (dateContent != null && dateContent.size() > 0) {
                dayText.setText(dateContent.get(0));
                if (dateContent.size() > 1) {
                    monthText.setVisibility(View.VISIBLE);
                    monthText.setText(dateContent.get(1));
                } else {
                    monthText.setVisibility(View.GONE);
                }
            }
        } else {

            dayText.setVisibility(View.GONE);
            monthText.setVisibility(View.GONE);
        }
    }

    /**
     * The timestamp is in seconds and is scaled to milliseconds; Calendar.getInstance uses the
     * default time zone and locale. Example outside the zh tags: a time on 5 March gives ["05",
     * the name for month index 2].
     */
    public List<String> formatDate(long timeStamp) {
        List<String> content = new ArrayList<String>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp * 1000);

        if (LocaleUtils.getCurrentLocaleTag().equals("zh_CN") || LocaleUtils.getCurrentLocaleTag().equals("zh_TW")) {
            // Day-of-year difference between now and the entry: 0 means today, 1 yesterday; a
            // negative value, as for a future timestamp, falls through to the date form.
            int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR) - calendar.get(Calendar.DAY_OF_YEAR);
            // the day-of-year difference only means today/yesterday within the same year
            if (Calendar.getInstance().get(Calendar.YEAR) != calendar.get(Calendar.YEAR)) {
                day = -1;
            }
            if(day == 0){
                content.add(LocaleUtils.getString(2131099871));
                return content;
            }
            if(day == 1){
                content.add(LocaleUtils.getString(2131099873));
                return content;
            }
        }

        // %02d pads single digits, so day 5 becomes "05".
        content.add(String.format("%02d", calendar.get(Calendar.DAY_OF_MONTH)));
        content.add(getMonthName(calendar));

        return content;
    }

    /**
     * Maps the zero-based Calendar.MONTH value (0..11) to a string resource id and resolves it
     * through LocaleUtils.
     */
    public String getMonthName(Calendar calendar) {
        int month = calendar.get(Calendar.MONTH);

        int resId = 0;

        switch (month) {
            case 0:
                resId = 2131099840;
                break;
            case 1:
                resId = 2131099844;
                break;
            case 2:
                resId = 2131099845;
                break;
            case 3:
                resId = 2131099846;
                break;
            case 4:
                resId = 2131099847;
                break;
            case 5:
                resId = 2131099848;
                break;
            case 6:
                resId = 2131099849;
                break;
            case 7:
                resId = 2131099850;
                break;
            case 8:
                resId = 2131099851;
                break;
            case 9:
                resId = 2131099841;
                break;
            case 10:
                resId = 2131099842;
                break;
            case 11:
                resId = 2131099843;
                break;
            default:
                break;
        }

        return LocaleUtils.getString(resId);
    }
}
