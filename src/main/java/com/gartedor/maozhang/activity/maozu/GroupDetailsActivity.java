/*
 * Shows one chat group's details: its name, member count, a member grid, a message-block switch
 * and rows that open rename, blacklist, search and member-detail screens. onCreate fetches the
 * group on an IO thread and, if it exists, builds the adapter, registers a group-change listener
 * and calls loadGroup, which refetches and redraws title, grid and switch. The group field is
 * written from background threads and read on the main thread by refreshTitleBar and
 * refreshMemberGrid, so those need a loaded group. Results from child screens and adapter
 * callbacks lead back into loadGroup or the refresh helpers, and onDestroy unregisters the
 * listener.
 */
package com.gartedor.maozhang.activity.maozu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.EMLog;
import com.gartedor.maozhang.R;
import com.gartedor.maozhang.activity.BaseActivity;
import com.gartedor.maozhang.adapter.GroupMembersAdapter;
import com.gartedor.maozhang.utils.LogUtils;
import com.gartedor.maozhang.utils.NetworkUtils;
import com.gartedor.maozhang.utils.StringUtils;
import com.gartedor.maozhang.view.EmptyLayout;
import com.gartedor.maozhang.view.InnerGridView;
import com.gartedor.maozhang.view.MToast;
import com.gartedor.maozhang.view.TitleBarLayout;
import com.gartedor.maozhang.view.dialog.DeleteChatLogDialog;
import com.sevenheaven.iosswitch.ShSwitchView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * group details screen, shows group information (including group members)
 */
public class GroupDetailsActivity extends BaseActivity implements
		GroupMembersAdapter.MemberChangeListener {

	/**
	 * Read from the launching intent in onCreate and used for every server call and child screen
	 * on this page.
	 */
	private String groupId;
	/**
	 * Replaced on each server fetch; null until the first fetch finishes.
	 */
	private EMGroup group;
	@Bind(R.id.title_bar_layout) TitleBarLayout titleBarLayout;
	@Bind(R.id.gridview) InnerGridView gridview;
	@Bind(R.id.rl_change_group_name) RelativeLayout rlChangeGroupName;
	@Bind(R.id.rl_blacklist) TextView rlBlacklist;
	@Bind(R.id.switch_btn) ShSwitchView switchBtn;
	@Bind(R.id.empty_layout)
	EmptyLayout emptyLayout;
	private GroupMembersAdapter memberAdapter;
	/**
	 * Set to true by the switch listener just before setMsgBlocked runs, and set back to false
	 * when a block or unblock call fails.
	 */
	private boolean switchToggled = false;
	@Bind(R.id.groupname_tv)
	TextView groupnameTv;
	/**
	 * Owned here and handed to the adapter once; refreshMemberGrid clears and refills this same
	 * list instead of replacing it.
	 */
	private List<String> memberIds;
	@Bind(R.id.showmoremember_ll)
	LinearLayout showmorememberLl;
	public GroupDetailsActivity currentActivity;
	private GroupChangeListener groupListener;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.em_activity_group_details);
		ButterKnife.bind(this);
		// Each server call below uses this value, including the first fetch.
		groupId = getIntent().getStringExtra("groupId");
		// The loading state stays on screen until the first fetch succeeds and the views are set
		// up.
		emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
		currentActivity = this;
		// The fetch is a blocking call, so it runs on the IO scheduler and the result is delivered
		// on the main thread to touch views.
		Observable.create(new Observable.OnSubscribe<EMGroup>() {
			@Override
			public void call(Subscriber<? super EMGroup> subscriber) {
				loadGroupFromServer(subscriber);
			}

			public void loadGroupFromServer(final Subscriber<? super EMGroup> subscriber) {
				try {
					group = EMClient.getInstance().groupManager().getGroupFromServer(groupId);
					subscriber.onNext(group);
				} catch (Exception e) {
					subscriber.onError(e);
				}
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<EMGroup>() {
				@Override
				public void onNext(EMGroup loaded) {
					onGroupLoaded(loaded);
				}

				@Override
				public void onCompleted() {

				}

				@Override
				public void onError(Throwable e) {
					MToast.show(R.string.gorup_not_found);
					// On a failed fetch the screen shows a not-found message and leaves instead of
					// showing empty views.
					onBackKeyPressed();
				}

				public void onGroupLoaded(final EMGroup loaded) {
					// Checks the field set by the fetch, which is the same object as loaded here.
					if (group == null) {
						finish();
					} else {
						// only the owner may edit the name and the blacklist
						if(group.getOwner() == null || "".equals(group.getOwner()) ||
							 !group.getOwner().equals(EMClient.getInstance().getCurrentUser())){
							rlBlacklist.setVisibility(View.GONE);
							rlChangeGroupName.setVisibility(View.GONE);
						}
						groupListener = new GroupChangeListener();
						// Registered once, after the first successful fetch, and removed in
						// onDestroy; its callbacks touch this screen's views.
						EMClient.getInstance().groupManager().addGroupChangeListener(groupListener);
						refreshTitleBar();
						// The list and adapter must exist before loadGroup runs, because its
						// result calls refreshMemberGrid, which fills the list and sets the
						// adapter.
						memberIds = new ArrayList<String>();
						memberAdapter = new GroupMembersAdapter(memberIds, GroupDetailsActivity.this,
							group);
						memberAdapter.setChangeListener(GroupDetailsActivity.this);
						loadGroup();
						gridview.setOnTouchListener(new View.OnTouchListener() {
							@Override
							public boolean onTouch(View v, MotionEvent event) {
								boolean ret = false;
								switch (event.getAction()) {
									case MotionEvent.ACTION_DOWN:
										// Returning true from onTouch uses up the touch, so a tap
										// while the adapter is in edit mode only leaves edit mode
										// and doesn't reach a grid item.
										ret = refreshAdapterIfChanged();
										break;
									default:
										break;
								}
								return ret;
							}
						});
						switchBtn.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
							@Override
							public void onSwitchStateChange(boolean newState) {
								// Marks the change as coming from the switch before calling
								// setMsgBlocked, which returns at once while this flag is false.
								switchToggled = true;
								setMsgBlocked(newState);
							}
						});
						// The empty layout is hidden only after every view on this path is set up.
						emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
					}
				}
		});
	}

	/**
	 * Returns true only when it actually left edit mode and redrew the grid; otherwise nothing
	 * changes and it returns false.
	 */
	private boolean refreshAdapterIfChanged(){
		boolean ret = false;
		if(memberAdapter.editMode) {
			memberAdapter.editMode = false;
			memberAdapter.notifyDataSetChanged();
			ret = true;
		}
		return ret;
	}

	private void refreshTitleBar(){
		// title bar
		titleBarLayout.setTitleText(group.getGroupName());
		// The member count is built from "(", the affiliation count and ")", so a group with 8
		// affiliations reads "(8)" after the title.
		titleBarLayout.titlenumberTv.setVisibility(View.VISIBLE);
		titleBarLayout.titlenumberTv.setText(StringUtils.concat("(", group.getAffiliationsCount(), ")"));
		groupnameTv.setText(group.getGroupName());
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		final String beingAddedMsg = getResources().getString(R.string.being_added);
		final String modifyingNameMsg = getResources().getString(R.string.is_modify_the_group_name);
		final String modifySuccessMsg = getResources().getString(R.string.Modify_the_group_name_successful);
		final String modifyFailMsg = getResources().getString(R.string.change_the_group_name_failed_please);
		// Any result other than RESULT_OK leaves the screen as it is.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 0:
					// Request 0 returns new member ids; the add runs on a background thread and
					// redraws when it finishes.
					String[] newmembers = data.getStringArrayExtra("newmembers");
					// add selected members
					showProgress(null, beingAddedMsg );
					addMembers(newmembers);
					return;
				case 5:
					final String newGroupName = data.getStringExtra("data");
					// An empty name from the editor skips the server call and still returns.
					if (!TextUtils.isEmpty(newGroupName)) {
						showProgress(null, modifyingNameMsg);

						new Thread(new Runnable() {
							@Override
							public void run() {
								try {
									// This call blocks, which is why it runs on a plain thread and
									// posts back with runOnUiThread before it touches views or the
									// progress dialog.
									EMClient.getInstance().groupManager()
										.changeGroupName(groupId, newGroupName);
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											refreshTitleBar();
											closeProgress();
											MToast.show(modifySuccessMsg);
										}
									});
								} catch (final HyphenateException e) {
									LogUtils.logException(e);
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											closeProgress();
											MToast.show(modifyFailMsg);
										}
									});
								}
							}
						}).start();
					}

					// Returns early because the rename thread refreshes the title and the name row itself.
					return;
				case 6:
				// The blacklist (6) and member-detail (7) screens may have changed the group, so
				// both fall through to a full reload; other request codes return without one.
				case 7:

					break;
				default:
					return;
			}
			loadGroup();
		}
	}
	private void refreshMemberGrid(){
		// Rebuilds the list from the group field each time. With 20 members the first 14 are shown
		// and the more row appears; with exactly 14 all are shown and the row still appears; with
		// 9 all are shown and the row is hidden.
		memberIds.clear();
		if(group.getMembers().size() >= 14 ){
			memberIds.addAll(group.getMembers().subList(0,14 ));
			showmorememberLl.setVisibility(View.VISIBLE);
		} else {
			memberIds.addAll(group.getMembers());
			showmorememberLl.setVisibility(View.GONE);
		}
		// This check runs before the extra entry is added, so memberIds.size() below counts
		// members only.
		if(group.getOwner().equals(EMClient.getInstance().getCurrentUser())){
			if(showmorememberLl.getVisibility() == View.VISIBLE) {
				// With 14 shown, 14 % 5 is 4, so the more row gets 15dp above and below; a count
				// that divides by 5 gets only the bottom padding.
				if((memberIds.size() % 5)!=0){
					showmorememberLl.setPadding(0, NetworkUtils.dpToPx(15), 0, NetworkUtils.dpToPx(15));
				} else {
					showmorememberLl.setPadding(0, 0, 0, NetworkUtils.dpToPx(15));
				}
			}else{
				gridview.setPadding(NetworkUtils.dpToPx(15), NetworkUtils.dpToPx(15), NetworkUtils.dpToPx(15),NetworkUtils.dpToPx(15));
			}
			// Only the owner's list gets this extra non-member entry at the end; the adapter
			// receives it in the same list.
			memberIds.add("IHomeDelete");
		} else {
			// Non-owners get padding only when the group doesn't allow invites; otherwise padding
			// stays as it was.
			if(!group.isAllowInvites()){
				gridview.setPadding(NetworkUtils.dpToPx(15), NetworkUtils.dpToPx(15), NetworkUtils.dpToPx(15),NetworkUtils.dpToPx(15));
				showmorememberLl.setPadding(0, 0, 0, NetworkUtils.dpToPx(15));
			}
		}
		// show group members
		gridview.setAdapter(memberAdapter);
	}

	/**
	 * clear all chat history
	 */
	private void clearChatHistory() {
		EMConversation conversation = EMClient.getInstance().chatManager()
				.getConversation(group.getGroupId(), EMConversation.EMConversationType.GroupChat);
		// A missing conversation means there is nothing to clear, but the emptied message is shown
		// in either case.
		if (conversation != null) {
			conversation.clearAllMessages();
		}
		MToast.show(R.string.messages_are_empty);

	}

	/**
	 * add group members
	 */
	private void addMembers(final String[] newmembers) {
		final String addFailMsg  = getResources().getString(R.string.Add_group_members_fail);
		new Thread(new Runnable() {
			public void run() {
				try {
					// Only the owner adds users directly; anyone else sends invitations, and those
					// users join only if they accept.
					if (EMClient.getInstance().getCurrentUser().equals(group.getOwner())) {
						// the owner add member to group directly
						EMClient.getInstance().groupManager().addUsersToGroup(groupId, newmembers);
					} else {
						// let the invitee make the decision whether to join
						// the group or not.
						EMClient.getInstance().groupManager().inviteUser(groupId, newmembers, null);
					}
					runOnUiThread(new Runnable() {
						public void run() {
							// Redraws from the group object already held, which this path doesn't
							// fetch again.
							refreshMemberGrid();
							refreshTitleBar();
							progressDialog.dismiss();

						}
					});
				} catch (Exception e) {
					runOnUiThread(new Runnable() {
						public void run() {
							progressDialog.dismiss();
							// The failure toast appends the exception message to the fixed text.
							Toast.makeText(getApplicationContext(), addFailMsg + e.getMessage(), Toast.LENGTH_LONG).show();
						}
					});
				}
			}
		}).start();
	}
	@Override
	@OnClick({ R.id.title_left_btn, R.id.clear_all_history, R.id.rl_blacklist,R.id.rl_search,
			R.id.rl_change_group_name,R.id.gotodetail_tv})
	public void onClick(View v) {
		// One handler serves every clickable id bound on this screen, and the branch is chosen by
		// the view id.
		switch (v.getId()) {
			// 显示群成员详细
			case R.id.gotodetail_tv:
				Intent intent = new Intent(this, GroupMemberDetailActivity.class);
				intent.putExtra("string_extra", groupId);
				// Request 7 makes onActivityResult reload the group when that screen returns OK,
				// and edit mode is left at once so the grid isn't still editing afterward.
				startActivityForResult(intent, 7);
				refreshAdapterIfChanged();
			break;
			case R.id.rl_change_group_name:
				// The current name is passed to the editor, which returns its result under the
				// same "data" key that request code 5 reads.
				startActivityForResult(new Intent(this, EditActivity.class).putExtra("data", group.getGroupName()), 5);
				break;
			case R.id.rl_blacklist:
				startActivityForResult(
						new Intent(this, GroupBlacklistActivity.class).putExtra("groupId", groupId),
						6);
				break;
			// 查询聊天记录
			case R.id.rl_search:
				startActivity(new Intent(this, GroupSearchMessageActivity.class).putExtra("groupId", groupId));
				break;
			//删除聊天记录
			case R.id.clear_all_history:
				DeleteChatLogDialog deleteChatLogDialog = new DeleteChatLogDialog(this);
				deleteChatLogDialog.show();
				// The listener is set after show(); history is cleared only from the dialog's
				// delete action.
				deleteChatLogDialog.setOnDeleteClickListener(new DeleteChatLogDialog.OnDeleteClickListener() {
					@Override
					public void onDeleteClick() {
						clearChatHistory();
					}
				});
				break;
			case R.id.title_left_btn:
				// Goes through onBackPressed so the caller gets RESULT_OK as with the system back
				// key.
				onBackPressed();
				break;
		}

	}

	/**
	 * set group msg being blocked or not
	 * @param blocked true to block group messages, false to unblock them
	 */
	private void setMsgBlocked(final boolean blocked) {
		// Runs only when switchToggled is set; the switch listener sets it just before calling
		// here.
		if (!switchToggled) {
			return;
		}
		if (!blocked) {
			EMLog.d("GroupDetailsActivity", "change to unblock group msg");
			// Unblocking runs on the IO scheduler and reports on the main thread, where the
			// progress dialog is closed.
			showProgress(null, getString(R.string.Is_unblock));
			Observable.create(new Observable.OnSubscribe<String>() {
				@Override
				public void call(Subscriber<? super String> subscriber) {
					unblockMessages(subscriber);
				}

				public void unblockMessages(Subscriber<? super String> subscriber) {
						try {
							EMClient.getInstance().groupManager().unblockGroupMessage(groupId);
							subscriber.onNext(null);
						} catch (Exception e) {
							subscriber.onError(e);
						}
					}
			}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
					@Override
					public void onNext(String result) {
						onMsgBlockDone(result);
					}

					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						LogUtils.logException((Exception) e);
						// On failure the switch is put back to on, which is the blocked state it
						// had before, and the flag is cleared.
						switchToggled = false;
						switchBtn.setOn(true, true);
						closeProgress();
						MToast.show(R.string.remove_group_of);

					}

					public void onMsgBlockDone(String result) {
						closeProgress();
					}
				}
			);
		} else {
			EMLog.d("GroupDetailsActivity", "change to block group msg");
			showProgress(null, getResources().getString(R.string.group_is_blocked) );
			Observable.create(new Observable.OnSubscribe<String>() {
				@Override
				public void call(Subscriber<? super String> subscriber) {
					blockMessages(subscriber);
				}

				public void blockMessages(Subscriber<? super String> subscriber) {
					try {
						EMClient.getInstance().groupManager().blockGroupMessage(groupId);
						subscriber.onNext(null);
					} catch (Exception e) {
						subscriber.onError(e);
					}
				}

			}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
				@Override
				public void onNext(String result) {
					onMsgBlockDone(result);
				}

				@Override
				public void onCompleted() {

				}

				@Override
				public void onError(Throwable e) {
					LogUtils.logException((Exception) e);
					closeProgress();
					switchToggled = false;
					// A failed block puts the switch back to off, which is the unblocked state,
					// mirroring the unblock branch.
					switchBtn.setOn(false, true);
					MToast.show(getResources().getString(R.string.group_of_shielding));

				}

				public void onMsgBlockDone(String result) {
					closeProgress();
				}
			}
			);
		}
	}


	/**
	 * Refetches the group and redraws title, grid and switch; any error is ignored, so the screen
	 * keeps what it last showed.
	 */
	protected void loadGroup() {
		Observable.create(new Observable.OnSubscribe<EMGroup>(){
			@Override
			public void call(Subscriber<? super EMGroup> subscriber) {
				loadGroupFromServer(subscriber);
			}

			public void loadGroupFromServer(final Subscriber<? super EMGroup> subscriber) {
				try {
					group = EMClient.getInstance().groupManager().getGroupFromServer(groupId);
					// Emits null; onGroupLoaded ignores its argument and reads the group field set
					// on the line above.
					subscriber.onNext(null);
				} catch (Exception e) {
					subscriber.onError(e);
				}
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<EMGroup>() {
			@Override
			public void onNext(EMGroup loaded) {
				onGroupLoaded(loaded);
			}

			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {

			}

			public void onGroupLoaded(final EMGroup loaded){
				refreshTitleBar();
				refreshMemberGrid();
				EMLog.d("GroupDetailsActivity", "group msg is blocked:" + group.isMsgBlocked());
				// The switch is set from the server's blocked state, so after a reload it shows
				// what the server holds.
				if (group.isMsgBlocked()) {
					switchBtn.setOn(true, true);
				} else {
					switchBtn.setOn(false, true);
				}


			}
		});
	}
	@Override
	public void onBackPressed() {
		// Always reports RESULT_OK to the caller, whatever happened on this screen.
		setResult(RESULT_OK);
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		currentActivity = null;
		// The listener exists only if the first fetch returned a group, so it is removed only in
		// that case.
		if (groupListener != null) {
			EMClient.getInstance().groupManager().removeGroupChangeListener(groupListener);
		}
	}

	/**
	 * Three of these callbacks act on the screen: an accepted invitation redraws the grid on the
	 * main thread, and removal from the group or its destruction closes the screen. The rest do
	 * nothing.
	 */
	private class GroupChangeListener implements EMGroupChangeListener {

        @Override
        public void onInvitationReceived(String groupId, String groupName, String inviter,
                String reason) {

        }

        @Override
        public void onApplicationReceived(String groupId, String groupName, String applicant,
                String reason) {

        }

        @Override
        public void onApplicationAccept(String groupId, String groupName, String accepter) {

        }

        @Override
        public void onApplicationDeclined(String groupId, String groupName, String decliner,
                String reason) {

        }

        @Override
        public void onInvitationAccepted(String groupId, String invitee, String reason) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Redraws from the group field as it stands, without a new fetch, and needs
                    // memberIds and the adapter from the first load.
                    refreshMemberGrid();
                }
            });
        }

        @Override
        public void onInvitationDeclined(String groupId, String invitee, String reason) {

        }

        @Override
        public void onUserRemoved(String groupId, String groupName) {
            finish();
        }

        @Override
        public void onGroupDestroyed(String groupId, String groupName) {
            finish();
        }

        @Override
        public void onAutoAcceptInvitationFromGroup(String groupId, String inviter, String inviteMessage) {

        }

    }

	@Override
	public void onMemberBlocked() {
		// A block can change membership, so this refetches the whole group instead of redrawing
		// from the held copy.
		loadGroup();
	}

	@Override
	public void onMemberRemoved() {
		// Only the grid is rebuilt, from the group object already held.
		refreshMemberGrid();
	}

	@Override
	public void onMemberListChanged() {
		// Only the title and name row are redrawn, with the count from the held group.
		refreshTitleBar();
	}
}
