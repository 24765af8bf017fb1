package com.nc.home.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The private-chat entry of a "mine" page with its unread badge. The page has a field for it but
 * sets none, so its count shows nowhere yet.
 */
public class PrivateChatMenuView extends FrameLayout {

    private final TextView chatNumText;

    public PrivateChatMenuView(Context context) {
        this(context, null);
    }

    public PrivateChatMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        chatNumText = new TextView(context);
        chatNumText.setTextColor(Color.WHITE);
        chatNumText.setBackgroundColor(Color.RED);
        chatNumText.setTextSize(10);
        addView(chatNumText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public void setChatNumText(String text) {
        chatNumText.setText(text);
    }

    public void setChatNumVisible(int visibility) {
        chatNumText.setVisibility(visibility);
    }
}
