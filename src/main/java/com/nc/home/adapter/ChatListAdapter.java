/*
 * Shows private order chats in a list, one row per OrderChatListBean.DataBean held by the
 * inherited BasePageAdapter item store. Each ChatViewHolder fills in the avatar, the name with its
 * type, the last message, the order deadline, the time and an unread badge. A row click goes to
 * the optional OnChatItemClickListener. When the listener returns true, the item's unread count is
 * zeroed in the data and the badge is hidden at once.
 */
package com.nc.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.utils.ImageLoader;
import com.common.utils.TimeUtils;
import com.core.bean.ChatContentBean;
import com.core.bean.OrderChatListBean;
import com.nc.home.R;

import tzy.base.BasePageAdapter;
import tzy.base.BaseRecyclerAdapter;

public class ChatListAdapter extends BasePageAdapter {

    /**
     * Returning true marks the chat as read.
     */
    public interface OnChatItemClickListener {
        boolean onItemClick(View view, BaseRecyclerAdapter adapter, int position);
    }

    private OnChatItemClickListener itemClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast has no check, so every row must be a ChatViewHolder, which newViewHolder always
        // creates.
        bindItem((ChatViewHolder) holder, position);
    }

    public ChatViewHolder newViewHolder(ViewGroup parent, int viewType) {
        return new ChatViewHolder(parent);
    }

    public void bindItem(ChatViewHolder holder, int position) {
        holder.bind((OrderChatListBean.DataBean) getItem(position));
    }

    public void setOnItemClickListener(OnChatItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    class ChatViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView unreadBadge;
        TextView name;
        TextView content;
        TextView deadline;
        TextView time;

        ChatViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_private_chat_list, parent, false));
        }

        ChatViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.header_portrait);
            unreadBadge = itemView.findViewById(R.id.num);
            name = itemView.findViewById(R.id.name);
            content = itemView.findViewById(R.id.content);
            deadline = itemView.findViewById(R.id.deadline);
            time = itemView.findViewById(R.id.time);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, and a click arriving while the position
                    // is NO_POSITION is ignored.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    if (itemClickListener != null && itemClickListener.onItemClick(
                            itemView, ChatListAdapter.this, position)) {
                        ((OrderChatListBean.DataBean) getItem(position)).unreadNum = 0;
                        // Updates the badge directly instead of rebinding the row. The zeroed
                        // unreadNum keeps the badge hidden on later binds.
                        setUnreadCount(0);
                    }
                }
            });
        }

        public void bind(OrderChatListBean.DataBean data) {

            StringBuilder sb = new StringBuilder();
            // Full-width brackets go around the type name; for example, nickName 'A' and typeName
            // 'B' give 'A（B）'.
            sb.append(data.nickName).append('（').append(data.typeName).append('）');
            name.setText(sb);

            ChatContentBean bean = data.chat;
            ImageLoader.loadRoundWithPlaceholder(avatar.getContext(), avatar,
                    data.avatar, R.drawable.default_my_order_head_portrait, 5);
            // -1 stands for a missing type, which the next check treats as out of range.
            int msgType = -1;
            if (!TextUtils.isEmpty(data.type)) { //消息类型，1为图片
                msgType = Integer.parseInt(data.type);
            }
            // With an empty type this short-circuits before bean is touched. Types 0 and 2 show
            // the text, type 1 shows an image label, and any other type clears the content view.
            if (msgType < 0 || msgType > 2 || TextUtils.isEmpty(bean.message)) {
                content.setText(null);
            } else if (msgType == 0) {
                content.setText(bean.message);
            } else if (msgType == 1) {
                content.setText("[图片]");
            } else if (msgType == 2) {
                content.setText(bean.message);
            }


            sb = new StringBuilder();
            // A dash is shown in place of the deadline when expiretime is empty.
            sb.append("订单期限：").append(TextUtils.isEmpty(data.expiretime) ?
                    "——" : TimeUtils.format(DATE_FORMAT, data.expiretime));
            deadline.setText(sb.toString());
            if (TextUtils.isEmpty(data.time)) {
                time.setText(null);
            } else {
                time.setText(TimeUtils.format(DATE_FORMAT, data.time));
            }
            setUnreadCount(data.unreadNum);
        }

        private void setUnreadCount(int unreadCount) {
            unreadBadge.setText(String.valueOf(unreadCount));
            // INVISIBLE hides the badge but keeps its space in the layout, so the other views in
            // the row do not move.
            if (unreadCount > 0) {
                unreadBadge.setVisibility(View.VISIBLE);
            } else {
                unreadBadge.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Month-day hour:minute pattern, passed to TimeUtils.format for both the deadline and the
     * time.
     */
    static final String DATE_FORMAT = "MM-dd HH:mm";
}
