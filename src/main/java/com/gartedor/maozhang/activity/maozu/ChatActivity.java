/*
 * Drives one chat screen on the Hyphenate client. The intent picks the peer and the conversation
 * type. The messages list mirrors the server history and backs MessageAdapter, and every confirmed
 * send or return from group details ends in loadMessages refilling it. Server calls run on the io
 * scheduler and their results are applied on the main thread. Sends are shown at once and then
 * confirmed or undone by the message's status callback, and leaving the customer-service chat for
 * good tells the backend through ApiManager.exitService.
 */
package com.gartedor.maozhang.activity.maozu;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.activity.BaseActivity;
import com.gartedor.maozhang.config.UserPrefs;
import com.gartedor.maozhang.groupchat.AvatarLoader;
import com.gartedor.maozhang.model.ExitKefuBean;
import com.gartedor.maozhang.net.ApiException;
import com.gartedor.maozhang.net.ApiManager;
import com.gartedor.maozhang.net.ApiSubscriber;
import com.gartedor.maozhang.utils.LogUtils;
import com.gartedor.maozhang.view.MToast;
import com.gartedor.maozhang.view.TitleBarLayout;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.DateUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A chat: "chatType" 2 is the group chat (the group in UserPrefs.groupId), 1 the customer service
 * (the account in UserPrefs.customerService). Lists the conversation's text and video messages,
 * sends text and videos (picked with ImageGridActivity), opens the group's details, and ends the
 * service session when the customer-service chat is left.
 */
public class ChatActivity extends BaseActivity {
    /**
     * Request codes told apart in onActivityResult; they only need to differ from each other.
     */
    private static final int REQUEST_VIDEO = 1;
    private static final int REQUEST_GROUP_DETAILS = 2;

    private int chatType;
    private String toChatUsername;
    private EMConversation.EMConversationType conversationType;
    /**
     * Volatile because loadMessages writes it on the io thread and onNext reads it on the main
     * thread; it stays null in the customer-service chat.
     */
    private volatile String groupName;
    /**
     * List view positions are indexes into this list, so the item click handler and the adapter
     * read it directly.
     */
    private final List<EMMessage> messages = new ArrayList<EMMessage>();
    private MessageAdapter adapter;
    private TitleBarLayout titleBarLayout;
    private ListView listView;
    private EditText inputEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        titleBarLayout = (TitleBarLayout) findViewById(R.id.title_bar_layout);
        listView = (ListView) findViewById(R.id.chat_list);
        inputEt = (EditText) findViewById(R.id.chat_input);
        // Any value other than 2, including a missing extra (default 1), selects the
        // customer-service chat.
        chatType = getIntent().getIntExtra("chatType", 1);
        if (chatType == 2) {
            toChatUsername = UserPrefs.groupId.get();
            conversationType = EMConversation.EMConversationType.GroupChat;
            titleBarLayout.setTitleText("群聊");
            titleBarLayout.setRightText("群详情");
            // Only the group chat gets this listener, so the rightText_tv case in onClick is
            // reached only for chatType 2.
            titleBarLayout.rightText_tv.setOnClickListener(this);
        } else {
            toChatUsername = UserPrefs.customerService.get();
            conversationType = EMConversation.EMConversationType.Chat;
            titleBarLayout.setTitleText("在线客服");
        }
        titleBarLayout.titleLeft_bt.setOnClickListener(this);
        findViewById(R.id.chat_send_btn).setOnClickListener(this);
        findViewById(R.id.chat_video_btn).setOnClickListener(this);
        adapter = new MessageAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on text messages fail playVideo's body check and do nothing.
                playVideo(messages.get(position));
            }
        });
        loadMessages();
    }

    /**
     * Reloads the conversation (and, for the group, its name) from the chat server.
     */
    private void loadMessages() {
        // Both server calls block, so they run inside the Observable on Schedulers.io(); any
        // exception thrown there, including while fetching the group, goes to onError.
        Observable.create(new Observable.OnSubscribe<List<EMMessage>>() {
            @Override
            public void call(Subscriber<? super List<EMMessage>> subscriber) {
                try {
                    if (chatType == 2) {
                        groupName = EMClient.getInstance().groupManager().getGroupFromServer(toChatUsername).getGroupName();
                    }
                    subscriber.onNext(EMClient.getInstance().chatManager().fetchHistoryMessages(toChatUsername, conversationType));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<EMMessage>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Chat-SDK errors carry their own message; any other failure gets the generic
                // text.
                MToast.show(e instanceof HyphenateException ? e.getMessage() : "消息加载失败");
            }

            @Override
            public void onNext(List<EMMessage> loaded) {
                // groupName is set only in the group chat, so for the customer-service chat the
                // title from onCreate stays.
                if (groupName != null) {
                    titleBarLayout.setTitleText(groupName);
                }
                // The fetched history replaces the list wholesale, so the entries sendMessage
                // added locally give way to the server's copies.
                messages.clear();
                messages.addAll(loaded);
                adapter.notifyDataSetChanged();
                // Scrolls to the newest message, which sits at the end of the list.
                listView.setSelection(messages.size() - 1);
            }
        });
    }

    /**
     * Shows the message at once and sends it; once the server has it the list is reloaded (with
     * what others sent meanwhile), on failure it is taken out again.
     */
    private void sendMessage(final EMMessage message) {
        // Only the group chat changes the chat type; the customer-service chat keeps the type the
        // message was created with.
        if (chatType == 2) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        // Set before the send starts, so the callback is in place when the result arrives.
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                loadMessages();
            }

            @Override
            public void onError(int code, String error) {
                // remove(Object) looks for the same instance added below; if a reload has already
                // replaced the list, nothing is removed.
                messages.remove(message);
                adapter.notifyDataSetChanged();
                MToast.show("发送失败：" + error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        // Added before sending so the user sees it at once; a video row reads as sending until its
        // remote URL exists.
        messages.add(message);
        adapter.notifyDataSetChanged();
        listView.setSelection(messages.size() - 1);
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    private void playVideo(EMMessage message) {
        if (!(message.getBody() instanceof EMVideoMessageBody)) {
            return;
        }
        String url = ((EMVideoMessageBody) message.getBody()).getRemoteUrl();
        // A null remote URL is the state the adapter shows as sending; such rows open nothing.
        if (url == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), "video/*");
        // Checks for a player first, since startActivity with no matching app would throw
        // ActivityNotFoundException.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            MToast.show("没有可以播放视频的应用");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_btn:
                onBackKeyPressed();
                break;
            case R.id.rightText_tv:
                startActivityForResult(new Intent(this, GroupDetailsActivity.class).putExtra("groupId", toChatUsername),
                        REQUEST_GROUP_DETAILS);
                break;
            case R.id.chat_video_btn:
                startActivityForResult(new Intent(this, ImageGridActivity.class), REQUEST_VIDEO);
                break;
            case R.id.chat_send_btn:
                // Text that is empty after trimming sends nothing and leaves the input as it is.
                String text = inputEt.getText().toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    inputEt.setText("");
                    sendMessage(EMMessage.createTxtSendMessage(text, toChatUsername));
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored, including Back from group details, so the
        // list is not reloaded then.
        if (resultCode != RESULT_OK) {
            return;
        }
        // For a video, the integer division truncates: a "dur" of 15500 gives 15 seconds, and a
        // missing "dur" gives 0.
        if (requestCode == REQUEST_VIDEO) {
            String path = data.getStringExtra("path");
            // An empty path, or one whose file no longer exists, stops here with a message and
            // sends nothing.
            if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                MToast.show("找不到该视频文件");
                return;
            }
            // "dur" is in milliseconds, a video message's length in seconds
            sendMessage(EMMessage.createVideoSendMessage(path, data.getIntExtra("dur", 0) / 1000, toChatUsername));
        } else if (requestCode == REQUEST_GROUP_DETAILS) {
            // the name or the history may have changed there
            loadMessages();
        }
    }

    @Override
    protected void onDestroy() {
        // Runs only when the screen really closes, not when it is recreated, and only for the
        // customer-service chat; the request is started and not awaited, and a failure is only
        // logged.
        if (chatType == 1 && isFinishing()) {
            ApiManager.getInstance().exitService(new ApiSubscriber<ExitKefuBean>("chat/exitService") {
                @Override
                protected void onResponse(ExitKefuBean result, String successMsg) {
                }

                @Override
                protected void onError(ApiException apiException) {
                    LogUtils.logException(apiException);
                }
            }, UserPrefs.selfName.get(), toChatUsername);
        }
        super.onDestroy();
    }

    /**
     * Reads straight from the activity's messages list and sets every field on each call, so
     * recycled rows need no holder.
     */
    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(ChatActivity.this).inflate(R.layout.item_chat_message, parent, false);
            }
            EMMessage message = messages.get(position);
            TextView senderTv = (TextView) convertView.findViewById(R.id.chat_sender);
            TextView contentTv = (TextView) convertView.findViewById(R.id.chat_content);
            AvatarLoader.setNameText(message.getFrom(), senderTv);
            // The timestamp is appended to whatever AvatarLoader.setNameText put in the view, two
            // spaces after it.
            senderTv.append("  " + DateUtils.getTimestampString(new Date(message.getMsgTime())));
            if (message.getBody() instanceof EMVideoMessageBody) {
                EMVideoMessageBody video = (EMVideoMessageBody) message.getBody();
                // The duration is in seconds, as createVideoSendMessage received it; times 1000
                // gives the milliseconds DateUtils.toTime formats, so 15 becomes 15000.
                contentTv.setText("[视频] " + DateUtils.toTime(video.getDuration() * 1000)
                        + (video.getRemoteUrl() == null ? "  发送中…" : "  点击播放"));
            } else {
                // Every body that is not a video is read as text.
                contentTv.setText(((EMTextMessageBody) message.getBody()).getMessage());
            }
            // one's own messages on the right
            boolean mine = message.getFrom() != null && message.getFrom().equals(EMClient.getInstance().getCurrentUser());
            ((LinearLayout) convertView).setGravity(mine ? Gravity.RIGHT : Gravity.LEFT);
            return convertView;
        }
    }
}
