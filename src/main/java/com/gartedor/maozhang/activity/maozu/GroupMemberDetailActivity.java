/*
 * Shows the members of one chat group in a grid, loaded from the server by the group id in the
 * launching intent. onCreate fetches the group on an io thread and keeps it in the group field,
 * then fills the title and builds the grid adapter on the main thread. The adapter reports changes
 * back through MemberChangeListener: a block refetches the group, a removal rebuilds the list from
 * the stored group, and a list change updates the title. The member callbacks rely on showGroup
 * having run, since members and adapter are first set there.
 */
package com.gartedor.maozhang.activity.maozu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.gartedor.maozhang.R;
import com.gartedor.maozhang.activity.BaseActivity;
import com.gartedor.maozhang.adapter.GroupMembersAdapter;
import com.gartedor.maozhang.utils.StringUtils;
import com.gartedor.maozhang.view.EmptyLayout;
import com.gartedor.maozhang.view.MToast;
import com.gartedor.maozhang.view.TitleBarLayout;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GroupMemberDetailActivity extends BaseActivity implements GroupMembersAdapter.MemberChangeListener {
	private GroupMembersAdapter adapter;
	private List<String> members;
	private EMGroup group;
	@Bind(R.id.title_bar_layout)
	TitleBarLayout titleBarLayout;
	@Bind(R.id.gridview)
	GridView gridview;
	@Bind(R.id.empty_layout)
	EmptyLayout emptyLayout;
	private String groupId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.groupmemberdetail_activity);
		ButterKnife.bind(this);
		// A missing or empty id closes the screen at once, and the return keeps the load below
		// from running without an id.
		groupId = getIntent().getStringExtra("string_extra");
		if(TextUtils.isEmpty(groupId)){
			MToast.show("查看更多失败");
			finish();
			return;
		}
		// Puts the empty layout in NETWORK_LOADING until the group arrives; showGroup dismisses it.
		emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
		Observable.create(new Observable.OnSubscribe<EMGroup>() {
			@Override
			public void call(Subscriber<? super EMGroup> subscriber) {
				loadGroup(subscriber);
			}

			public void loadGroup(Subscriber<? super EMGroup> subscriber) {
				try {
					// The fetched group is stored in the field and null is emitted only as a
					// signal, so showGroup and updateTitle read the field, not the value passed to
					// onNext.
					group = EMClient.getInstance().groupManager().getGroupFromServer(groupId);
					subscriber.onNext(null);
				} catch (Exception e) {
					subscriber.onError(e);
				}
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<EMGroup>() {
			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable e) {
				// A failed first load leaves nothing to show, so the screen closes; a failed
				// refetch in onMemberBlocked only warns.
				MToast.show("查看更多失败");
				finish();
			}

			@Override
			public void onNext(EMGroup loaded) {
				showGroup(loaded);
			}

			public void showGroup(EMGroup group) {
				emptyLayout.dismiss();
				updateTitle();
				members = GroupMemberDetailActivity.this.group.getMembers();
				adapter = new GroupMembersAdapter(members, GroupMemberDetailActivity.this, GroupMemberDetailActivity.this.group);
				adapter.setChangeListener(GroupMemberDetailActivity.this);
				gridview.setAdapter(adapter);
				gridview.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						// A touch-down while the adapter is in edit mode turns edit mode off and
						// redraws the grid. It returns true so the press is consumed and does not
						// also reach a grid item; every other event passes through.
						boolean hide = false;
						switch (event.getAction()) {
							case MotionEvent.ACTION_DOWN:
								if (adapter.editMode) {
									hide = true;
									adapter.editMode = false;
									adapter.notifyDataSetChanged();
								}
								break;
							default:
								break;
						}
						return hide;
					}
				});
			}
		});

	}

	@Override
	@OnClick(R.id.title_left_btn)
	public void onClick(View view) {
		if (view.getId() == R.id.title_left_btn) {
			onBackKeyPressed();
		}
	}

	@Override
	public void onBackKeyPressed() {
		// The caller gets RESULT_OK whenever this screen is left through back, whether or not any
		// member changed.
		setResult(RESULT_OK);
		super.onBackKeyPressed();
	}


	@Override
	public void onMemberBlocked() {
		Observable.create(new Observable.OnSubscribe<EMGroup>() {
			@Override
			public void call(Subscriber<? super EMGroup> subscriber) {
				loadGroup(subscriber);
			}

			public void loadGroup(Subscriber<? super EMGroup> subscriber) {
				try {
					group = EMClient.getInstance().groupManager().getGroupFromServer(groupId);
					subscriber.onNext(null);
				} catch (Exception e) {
					subscriber.onError(e);
				}
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<EMGroup>() {
			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable e) {
				// Here a failed refetch only shows a message, and the current list stays on
				// screen.
				MToast.show(R.string.get_failed_please_check);
			}

			@Override
			public void onNext(EMGroup loaded) {
				onGroupRefreshed(loaded);
			}

			public void onGroupRefreshed(EMGroup group) {
				updateTitle();
				refreshMembers();
			}
		});
	}

	@Override
	public void onMemberRemoved() {
		refreshMembers();
	}

	/**
	 * 刷新列表
	 */
	private void refreshMembers() {
		// The list is refilled in place because the adapter holds this same list object; setting
		// the adapter on the grid again then redraws it.
		members.clear();
		members.addAll(group.getMembers());
		if (group.getOwner().equals(EMClient.getInstance().getCurrentUser())) {
			// This marker entry goes after all real members, and only when the current user owns
			// the group.
			members.add("IHomeDelete");
		} else if (group.isAllowInvites()) {

		}

		gridview.setAdapter(adapter);
	}

	@Override
	public void onMemberListChanged() {
		updateTitle();
	}

	private void updateTitle() {
		titleBarLayout.setTitleText(group.getGroupName());
		titleBarLayout.titlenumberTv.setVisibility(View.VISIBLE);
		// The count is the group's affiliations count in parentheses, so 12 gives "(12)".
		titleBarLayout.titlenumberTv.setText(StringUtils.concat("(", group.getAffiliationsCount(), ")"));
	}

}
