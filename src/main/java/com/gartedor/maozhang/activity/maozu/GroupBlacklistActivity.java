/*
 * Lists the users blocked from the group named by the "groupId" extra and lets the user unblock
 * one by long-pressing its row. loadBlacklist fetches the list on an io thread into blockedUsers.
 * Back on the main thread it sorts the list, puts it in a new BlacklistAdapter, and moves
 * emptyLayout from loading to dismissed, no-data or error. A confirmed unblock calls
 * removeFromBlacklist on a new thread, which posts either the row removal or a failure toast back
 * to the UI thread. Leaving by the back button, by the back key or by removing the last row
 * returns RESULT_OK.
 */
package com.gartedor.maozhang.activity.maozu;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.exceptions.HyphenateException;
import com.gartedor.maozhang.R;
import com.gartedor.maozhang.activity.BaseActivity;
import com.gartedor.maozhang.groupchat.EaseAlertDialog;
import com.gartedor.maozhang.utils.LogUtils;
import com.gartedor.maozhang.utils.ResourceUtils;
import com.gartedor.maozhang.utils.StringUtils;
import com.gartedor.maozhang.view.EmptyLayout;
import com.gartedor.maozhang.view.TitleBarLayout;

import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GroupBlacklistActivity extends BaseActivity {

    @Bind(R.id.title_bar_layout)
    TitleBarLayout titleBarLayout;
    @Bind(R.id.listview)
    ListView listView;
    @Bind(R.id.empty_layout)
    EmptyLayout emptyLayout;
    /**
     * Created anew on each successful load; unblocking starts only from a row of that list, so the
     * adapter is set by then.
     */
    private BlacklistAdapter adapter;
    /**
     * Written on an io thread during the fetch and read on the main thread once onNext arrives;
     * long-press positions index into it.
     */
    private List<String> blockedUsers;
    /**
     * Taken from the intent and used for both the fetch and each unblock call.
     */
    private String groupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_group_blacklist);
        ButterKnife.bind(this);

        groupId = getIntent().getStringExtra("groupId");
        titleBarLayout.setTitleText(ResourceUtils.getString(R.string.blacklist));
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        emptyLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                loadBlacklist();
            }
        });
        loadBlacklist();
    }

    private void loadBlacklist() {
        // Set back to loading before every fetch, including retries started by tapping the empty layout.
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        // The emitted item is always null and only signals success; the list itself travels
        // through the blockedUsers field.
        Observable.create(new Observable.OnSubscribe<EMGroup>() {
            public void fetchBlockedUsers(Subscriber<? super EMGroup> observer) {
                try {
                    // Blocking server call: subscribeOn(Schedulers.io()) keeps it off the UI
                    // thread, and observeOn delivers the result on the main thread.
                    blockedUsers = EMClient.getInstance().groupManager().getBlockedUsers(groupId);
                    observer.onNext(null);
                } catch (Exception e) {
                    // Any exception ends in onError, which shows the error state and a toast.
                    observer.onError(e);
                }
            }

            @Override
            public void call(Subscriber<? super EMGroup> observer) {
                fetchBlockedUsers(observer);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<EMGroup>() {

            private void onBlockedUsersLoaded(EMGroup group) {
                // A null list is treated like a failed fetch: error state plus a long toast.
                if (blockedUsers != null) {
                    emptyLayout.dismiss();
                    // Sorts in place by String natural order, which is case-sensitive: ["bob",
                    // "Alice", "carl"] becomes ["Alice", "bob", "carl"].
                    Collections.sort(blockedUsers);
                    // Built after sorting, so row n shows blockedUsers.get(n).
                    adapter = new BlacklistAdapter(GroupBlacklistActivity.this, 1, blockedUsers);
                    listView.setAdapter(adapter);

                    emptyLayout.dismiss();
                    // An empty result shows NODATA instead of a bare empty list.
                    if (blockedUsers.size() == 0)
                        emptyLayout.setErrorType(EmptyLayout.NODATA);

                    listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

                        @Override
                        public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                            // Removal goes ahead only when the user confirms; cancelling leaves
                            // the list untouched.
                            new EaseAlertDialog(GroupBlacklistActivity.this, null, "确定要将其移出黑名单吗？", null, new EaseAlertDialog.ConfirmCallback() {

                                @Override
                                public void onConfirm(boolean confirmed, Bundle b) {
                                    if (!confirmed) return;
                                    if (StringUtils.isNotEmpty(blockedUsers)) {
                                        // The name is read here, on the UI thread at the tapped
                                        // position, before the worker thread starts.
                                        final String username = blockedUsers.get(position);
                                        // The server call runs off the UI thread.
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                removeFromBlacklist(username);
                                            }
                                        }).start();
                                    }
                                }
                            }, true).show();
                            return false;
                        }
                    });
                } else {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    Toast.makeText(getApplicationContext(), ResourceUtils.getString(R.string.get_failed_please_check), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The same outcome as a null list: the empty layout stays visible, and tapping it
                // calls loadBlacklist again.
                LogUtils.logException((Exception) e);
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                Toast.makeText(getApplicationContext(), ResourceUtils.getString(R.string.get_failed_please_check), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onNext(EMGroup group) {
                onBlockedUsersLoaded(group);
            }
        });
    }

    @Override
    @OnClick(R.id.title_left_btn)
    public void onClick(View v) {
        if (v.getId() == R.id.title_left_btn) {
            // Both this button and the back key return RESULT_OK, whether or not any user was
            // unblocked.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackKeyPressed() {
        setResult(RESULT_OK);
        super.onBackKeyPressed();
    }

    /**
     * unblockUser runs on the calling thread, a worker thread. The row is removed, on the UI thread,
     * only if it returns without throwing.
     */
    void removeFromBlacklist(final String username) {
        // Read before the server call, so the failure runnable only captures a final String.
        final String removeFailMsg = getResources().getString(R.string.Removed_from_the_failure);
        try {
            EMClient.getInstance().groupManager().unblockUser(groupId, username);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.remove(username);
                    // Removing the last blocked user closes the screen through onBackKeyPressed,
                    // which also sets RESULT_OK.
                    if (adapter.getCount() == 0)
                        onBackKeyPressed();
                }
            });
        } catch (final HyphenateException e) {
            e.printStackTrace();

            // On failure the row stays in place and a short toast is shown on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getApplicationContext(), removeFailMsg, Toast.LENGTH_SHORT).show();

                }
            });
        }
    }

    /**
     * Each row inflates ease_row_contact and puts the user name into its name TextView.
     */
    private class BlacklistAdapter extends ArrayAdapter<String> {

        public BlacklistAdapter(Context context, int res, List<String> objects) {
            super(context, res, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when the ListView supplies one and inflates a new row only
            // when it is null.
            if (convertView == null) {
                convertView = View.inflate(getContext(), R.layout.ease_row_contact, null);
            }
            ((TextView) convertView.findViewById(R.id.name)).setText(getItem(position));
            return convertView;
        }
    }
}
