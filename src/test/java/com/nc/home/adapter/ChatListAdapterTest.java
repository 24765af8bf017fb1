/*
 * Checks how ChatListAdapter binds rows from the backend's order-chat list for one user token. The
 * test fetches the list synchronously, hands it to the adapter and binds positions 0 to 2 into
 * fresh holders under a plain FrameLayout. Row 0 covers name, content, deadline, time and unread
 * count; row 1 an image message; row 2 a chat with nothing unread and no expiry.
 */
package com.nc.home.adapter;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.core.api.ApiClient;
import com.core.bean.OrderChatListBean;
import com.ncpocket.calendar.AppTestSupport;
import com.ncpocket.calendar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChatListAdapterTest {

    /** The rows of user 10001's order chats as the backend gives them. */
    @Test
    public void rowsBindNameContentDeadlineAndUnreadBadge() {
        AppTestSupport.startBackend();
        // blockingFirst waits on the test thread for the answer, so the adapter has its data
        // before any binding.
        OrderChatListBean chats = ApiClient.getApiService().getOrderChatList("token-10001", 0, 1, 10).blockingFirst();
        ChatListAdapter adapter = new ChatListAdapter();
        adapter.setData(chats.data);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        View text = bind(adapter, parent, 0);
        assertEquals("玄机子（八字详批）", text(text, R.id.name));
        assertEquals("您好，请补充出生时辰，我为您详细推算。", text(text, R.id.content));
        assertEquals("订单期限：05-15 10:20", text(text, R.id.deadline));
        assertEquals("05-08 10:20", text(text, R.id.time));
        assertEquals(View.VISIBLE, text.findViewById(R.id.num).getVisibility());
        assertEquals("2", text(text, R.id.num));

        View image = bind(adapter, parent, 1);
        assertEquals("[图片]", text(image, R.id.content));

        // no unread message keeps the badge's place; no expiry shows a dash
        View read = bind(adapter, parent, 2);
        assertEquals(View.INVISIBLE, read.findViewById(R.id.num).getVisibility());
        assertEquals("订单期限：——", text(read, R.id.deadline));
    }

    private static View bind(ChatListAdapter adapter, FrameLayout parent, int position) {
        // Each call makes a new holder with view type 0, so rows never share views and no
        // RecyclerView is needed.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    /**
     * A view with that id that is not a TextView fails the test with a ClassCastException.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
