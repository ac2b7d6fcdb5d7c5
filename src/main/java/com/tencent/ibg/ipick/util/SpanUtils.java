package com.tencent.ibg.ipick.util;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

/**
 * Appends styled pieces to the text of a TextView. A piece given a listener becomes clickable and
 * reports its id on tap; the TextView then gets LinkMovementMethod so the taps reach the span.
 */
public class SpanUtils {

    /**
     * Appends text in the given color (a color value, not a resource id). Null text appends
     * nothing.
     */
    public static void appendColoredText(TextView textView, String text, int color, String id,
            SpanClickListener listener) {
        if (text == null) {
            return;
        }
        SpannableString spannable = new SpannableString(text);
        if (listener != null) {
            spannable.setSpan(new IdClickableSpan(id, listener, color), 0, text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            spannable.setSpan(new ForegroundColorSpan(color), 0, text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.append(spannable);
    }

    /**
     * Appends the drawable at its intrinsic size, aligned to the text baseline.
     */
    public static void appendImage(TextView textView, Drawable drawable, String id,
            SpanClickListener listener) {
        if (drawable == null) {
            return;
        }
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // one placeholder character carries the image
        SpannableString spannable = new SpannableString(" ");
        spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (listener != null) {
            spannable.setSpan(new IdClickableSpan(id, listener, 0), 0, 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        textView.append(spannable);
    }

    /**
     * Clickable span drawn in its own color without underline.
     */
    static class IdClickableSpan extends ClickableSpan {
        final String id;
        final SpanClickListener listener;
        final int color;

        IdClickableSpan(String id, SpanClickListener listener, int color) {
            this.id = id;
            this.listener = listener;
            this.color = color;
        }

        @Override
        public void onClick(View widget) {
            listener.onSpanClick(id);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(color);
            ds.setUnderlineText(false);
        }
    }
}
