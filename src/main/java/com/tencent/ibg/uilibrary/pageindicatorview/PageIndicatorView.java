/*
 * Draws a row of page dots, with the selected dot in a different colour and one pixel wider in
 * radius. Callers set the count and the selected index, and each real change triggers a redraw.
 * The radius and both colours can come from XML attributes. The row is centred against the static
 * screenWidth rather than the view's own width, and it is drawn at a fixed y.
 */
package com.tencent.ibg.uilibrary.pageindicatorview;

import android.content.Context;
import android.content.res.Resources.Theme;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.ibg.common.DeviceInfo;
import com.tencent.ibg.foundation.ApplicationHolder;
import com.tencent.ibg.uilibrary.R;

public class PageIndicatorView extends View {

    /**
     * Evaluated once when the class initializes and shared by every instance.
     */
    public static int screenWidth = DeviceInfo.getScreenWidth(ApplicationHolder.getApplication());

    int dotCount = 3;
    Paint paint;
    int selectedIndex = 0;
    int spacing = 0;

    int dotRadius = 5;
    int normalColor = Color.GRAY;
    int selectedColor = Color.WHITE;
    /**
     * Dots are drawn at y = 15 pixels whatever the view height. These field defaults remain
     * whenever an attribute is absent or the Context-only constructor is used.
     */
    int centerY = 15;


    public PageIndicatorView(Context context) {
        super(context);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttributes(context, attrs);
    }

    public PageIndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        parseAttributes(context, attrs);
    }

    protected void parseAttributes(Context context, AttributeSet attrs) {
        Theme theme = context.getTheme();
        // Each attribute is read only when it is present, so a missing one keeps the field
        // initializer's value. recycle returns the TypedArray to the system, and the array must
        // not be used afterwards.
        TypedArray a = theme.obtainStyledAttributes(attrs,R.styleable.uilib_pageindicator, 0, 0);
        //attr: dotRadius
        if(a.hasValue(R.styleable.uilib_pageindicator_dotRadius)){
            dotRadius = a.getDimensionPixelSize(R.styleable.uilib_pageindicator_dotRadius,5);
        }
        //attr: dotNormalCorlor
        if(a.hasValue(R.styleable.uilib_pageindicator_dotNormalCorlor)){
            normalColor = a.getColor(R.styleable.uilib_pageindicator_dotNormalCorlor,Color.GRAY);
        }
        //attr: dotSelectedCorlor
        if(a.hasValue(R.styleable.uilib_pageindicator_dotSelectedCorlor)){
            selectedColor = a.getColor(R.styleable.uilib_pageindicator_dotSelectedCorlor,Color.WHITE);
        }
        a.recycle();
    }

    protected void onDraw(Canvas canvas) {
        int startX = computeStartX();
        for (int i = 0; i < dotCount; i++) {
            int color = (selectedIndex == i ? selectedColor : normalColor);
            // The selected dot grows by one pixel of radius, but the spacing between centres is
            // still based on dotRadius, so the other dots do not shift.
            int radius = (selectedIndex == i ? (dotRadius + 1) : dotRadius);
            if (paint == null) {
                paint = new Paint();
                paint.setAntiAlias(true);
            }
            paint.setColor(color);
            // The centre x of dot i is startX + i * (spacing + 2 * dotRadius). With the example in
            // computeStartX, the centres fall at 143, 175 and 207.
            canvas.drawCircle(startX + i * (spacing + dotRadius * 2), centerY, radius, paint);
        }
        super.onDraw(canvas);
    }

    /**
     * A count of 0 makes the loop draw nothing. Redraw happens only when the value actually
     * changes.
     */
    public void setCount(int cnt) {
        if (dotCount != cnt) {
            dotCount = cnt;
            invalidate();
        }
    }

    public void setSelectedIndex(int index) {
        if (selectedIndex != index) {
            selectedIndex = index;
            invalidate();
        }
    }

    // 计算第一个点的x坐标，使所有点水平居中。
    private int computeStartX() {
        // The spacing is chosen on every draw from the screen width: 22 px below 370 px, otherwise
        // 26 px.
        if (screenWidth < 370) {
            spacing = 22;
        } else {
            spacing = 26;
        }
        // This subtracts the total row width from the screen width and halves the rest. Example:
        // screenWidth 360, spacing 22, dotRadius 5, dotCount 3 gives (360 - (22 * 2 + 10 * 3)) / 2
        // = (360 - 74) / 2 = 143.
        return (screenWidth - (spacing * (dotCount - 1) + dotRadius * 2 * dotCount)) / 2;

    }
}
