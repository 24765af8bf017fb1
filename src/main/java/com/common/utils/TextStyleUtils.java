/*
 * Builds one styled string for a TextView from an optional prefix, a coloured highlight and an
 * optional suffix; the four-argument overload passes a null prefix.
 */
package com.common.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class TextStyleUtils {

    /**
     * Shows prefix + highlight + suffix, the highlight in the given colour. Null parts are empty.
     */
    public static void setHighlightText(TextView textView, String prefix, String highlight, String suffix, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (prefix != null) {
            builder.append(prefix);
        }
        // Taken after the prefix, so the span starts at the highlight: prefix "Pay " and highlight
        // "5" colour the range 4 to 5.
        int start = builder.length();
        if (highlight != null) {
            builder.append(highlight);
        }
        // Skipped when the highlight is null or empty, since a zero-length EXCLUSIVE_EXCLUSIVE
        // span is rejected; EXCLUSIVE_EXCLUSIVE also keeps the suffix appended next out of the
        // colour.
        if (builder.length() > start) {
            builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (suffix != null) {
            builder.append(suffix);
        }
        textView.setText(builder);
    }

    public static void setHighlightText(TextView textView, String highlight, String suffix, int color) {
        setHighlightText(textView, null, highlight, suffix, color);
    }
}
