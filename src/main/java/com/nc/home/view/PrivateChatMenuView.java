/*
 * Builds the chat entry in code: a centred white label with a small red badge over its top end
 * corner. The caller sets the badge's text and visibility through the two setters.
 */
package com.nc.home.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The private-chat entry of a "mine" page (the action view of its toolbar item) with its unread
 * badge.
 */
public class PrivateChatMenuView extends FrameLayout {

    private final TextView chatNumText;

    public PrivateChatMenuView(Context context) {
        this(context, null);
    }

    public PrivateChatMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView label = new TextView(context);
        label.setText("私聊");
        label.setTextColor(Color.WHITE);
        // These values are pixels, not dp, so the space around the label changes with screen
        // density.
        label.setPadding(24, 0, 24, 0);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        chatNumText = new TextView(context);
        chatNumText.setTextColor(Color.WHITE);
        chatNumText.setBackgroundColor(Color.RED);
        chatNumText.setTextSize(10);
        // Added after the label, so the badge draws over it where they overlap.
        addView(chatNumText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public void setChatNumText(String text) {
        chatNumText.setText(text);
    }

    /**
     * Takes a View visibility constant such as View.GONE; the badge stays visible until this is
     * called.
     */
    public void setChatNumVisible(int visibility) {
        chatNumText.setVisibility(visibility);
    }
}
