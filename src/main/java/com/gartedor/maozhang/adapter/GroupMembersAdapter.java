/*
 * Shows group member ids in a grid with avatars. A list entry equal to "IHomeDelete" is drawn as a
 * button that turns on editMode and redraws the grid, so member cells show a delete badge and the
 * button cells hide. In edit mode, tapping another member removes them from the group; a long
 * press by the group owner on another member asks for confirmation and then blocks them. Both
 * network calls run on the RxJava io scheduler, report back on the main thread, close the
 * activity's progress dialog and notify the optional MemberChangeListener.
 */
package com.gartedor.maozhang.adapter;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.util.EMLog;
import com.hyphenate.util.NetUtils;
import com.gartedor.maozhang.MZApplication;
import com.gartedor.maozhang.R;
import com.gartedor.maozhang.activity.BaseActivity;
import com.gartedor.maozhang.groupchat.AvatarLoader;
import com.gartedor.maozhang.groupchat.EaseAlertDialog;
import com.gartedor.maozhang.utils.LogUtils;
import com.gartedor.maozhang.utils.ResourceUtils;
import com.gartedor.maozhang.view.MToast;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GroupMembersAdapter extends BaseAdapter {
    /**
     * Member ids, one per cell, held by reference as passed in; the adapter never adds to or
     * removes from this list, so it only changes after a removal if the listener refreshes it.
     */
    private List<String> members;

    /**
     * While true, member cells show the delete badge and a tap removes that member, and the button
     * cells are hidden; the delete button sets it, and a successful removal clears it.
     */
    public boolean editMode = false;

    /**
     * Optional; while null, a removal or block only closes the progress dialog and, for blocks,
     * shows a toast.
     */
    private MemberChangeListener changeListener;

    private EMGroup group;
    private BaseActivity activity;

    public GroupMembersAdapter(List<String> members, BaseActivity activity, EMGroup group) {
        this.members = members;
        this.activity = activity;
        this.group = group;
    }

    @Override
    public int getCount() {
        // The count includes button entries as well as real members.
        return members.size();
    }

    @Override
    public Object getItem(int i) {
        return members.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids are not stable once the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        GroupMemberViewHolder groupMemberViewHolder;
        if (view == null) {
            groupMemberViewHolder = new GroupMemberViewHolder();
            view = LayoutInflater.from(activity).inflate(R.layout.em_grid, null);
            groupMemberViewHolder.avatar = (ImageView) view.findViewById(R.id.iv_avatar);
            groupMemberViewHolder.name = (TextView) view.findViewById(R.id.tv_name);
            groupMemberViewHolder.deleteBadge = (ImageView) view.findViewById(R.id.badge_delete);
            view.setTag(groupMemberViewHolder);
        } else {
            groupMemberViewHolder = (GroupMemberViewHolder) view.getTag();
        }
        // Looked up on every bind rather than kept in the holder, because its click listeners are
        // replaced on every bind.
        LinearLayout avatarButton = (LinearLayout) view.findViewById(R.id.button_avatar);

        // The delete-button cell is hidden while editing; outside edit mode it is shown with no
        // badge and no name.
        if (!TextUtils.isEmpty(getItem(i).toString()) && getItem(i).equals("IHomeDelete")) { // 删除button
            if (editMode) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
                view.findViewById(R.id.badge_delete).setVisibility(View.GONE);
            }
            groupMemberViewHolder.name.setVisibility(View.GONE);
            groupMemberViewHolder.avatar.setImageResource(R.mipmap.delete);
            avatarButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // notifyDataSetChanged rebinds every cell, so member badges appear and this
                    // button hides itself.
                    editMode = true;
                    notifyDataSetChanged();
                }
            });
            // A recycled member cell must not keep that member's long press.
            avatarButton.setOnLongClickListener(null);
        } else if (!TextUtils.isEmpty(getItem(i).toString()) && getItem(i).equals(PorterDuff.Mode.ADD)) { // 添加群成员button
            groupMemberViewHolder.name.setVisibility(View.GONE);
            groupMemberViewHolder.avatar.setImageResource(R.drawable.em_smiley_add_btn);
            if (editMode) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
                view.findViewById(R.id.badge_delete).setVisibility(View.GONE);
            }
            avatarButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                }
            });
        } else {
            // The entry is a member id; it is captured as final so the listeners below act on this
            // cell's member even after the view is recycled.
            final String member = getItem(i).toString();
            // A recycled view may have been a button cell, hidden in edit mode and without a name,
            // so visibility is restored here.
            view.setVisibility(View.VISIBLE);
            avatarButton.setVisibility(View.VISIBLE);
            groupMemberViewHolder.name.setVisibility(View.VISIBLE);
            groupMemberViewHolder.name.setText(member);
            // The avatar is looked up by member id.
            AvatarLoader.loadAvatar(BMapManager.getContext(), member, groupMemberViewHolder.avatar);

            if (editMode) {
                view.findViewById(R.id.badge_delete).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.badge_delete).setVisibility(View.GONE);
            }
            avatarButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Outside edit mode a tap on a member does nothing.
                    if (editMode) {
                        // 单个删除成员
                        if (EMClient.getInstance().getCurrentUser().equals(member)) {
                            MToast.show(ResourceUtils.getString(R.string.not_delete_myself));
                        } else if (!NetUtils.hasNetwork(MZApplication.getInstance())) {
                            MToast.show(ResourceUtils.getString(R.string.network_unavailable));
                        } else { // 删除群成员
                            EMLog.d("group", "remove user from group:" + member);
                            removeMember(member);
                        }
                    }
                }

                // Shows a progress dialog, runs the blocking removeUserFromGroup on the io
                // scheduler and delivers the outcome on the main thread, where the dialog is
                // closed on either path.
                private void removeMember(final String member) {
                    activity.showProgress(null, ResourceUtils.getString(R.string.Are_removed));
                    Observable.create(new Observable.OnSubscribe<EMGroup>() {
                        @Override
                        public void call(Subscriber<? super EMGroup> subscriber) {
                            try {
                                EMClient.getInstance().groupManager().removeUserFromGroup(group.getGroupId(), member);
                                // Cleared on the io thread before the result is posted; no
                                // notifyDataSetChanged follows here, so the cells keep their
                                // badges until the grid is redrawn, for example by the listener.
                                editMode = false;
                                subscriber.onNext(null);
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtils.logException((Exception) e);
                            activity.closeProgress();
                            MToast.show(ResourceUtils.getString(R.string.Delete_failed));
                        }

                        public void onSuccess(EMGroup emGroup) {
                            activity.closeProgress();
                            // Removal reports two callbacks in this order: onMemberRemoved, then
                            // onMemberListChanged.
                            if (changeListener != null) {
                                changeListener.onMemberRemoved();
                                changeListener.onMemberListChanged();
                            }
                        }

                        @Override
                        public void onNext(Object o) {
                            // The emitted value is always null, so onSuccess receives a null group
                            // and does not read it.
                            onSuccess((EMGroup) o);
                        }
                    });
                }
            });

            // A long press on the current user's own cell does nothing and returns true, which
            // consumes the event.
            avatarButton.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    // For any other member the method returns false, leaving the long press
                    // unconsumed, so the view may still treat the release as a click.
                    if (!EMClient.getInstance().getCurrentUser().equals(member)) {
                        // Only the group owner gets the confirmation dialog; other users' long
                        // presses show nothing.
                        if (group.getOwner().equals(EMClient.getInstance().getCurrentUser())) {
                            new EaseAlertDialog(activity, null, ResourceUtils.getString(R.string.confirm_the_members), null, new EaseAlertDialog.ConfirmCallback() {

                                @Override
                                public void onConfirm(boolean confirmed, Bundle bundle) {
                                    if (confirmed) {
                                        // Blocking starts only after the user confirms; a cancel
                                        // does nothing.
                                        blockMember(member);
                                    }
                                }
                            }, true).show();
                        }
                        return false;
                    }
                    return true;
                }
            });
        }
        return view;
    }

    /**
     * Follows the same pattern as removal, but calls blockUser instead and leaves editMode
     * unchanged; on success the listener runs before the progress dialog closes and a success
     * toast is shown.
     */
    private void blockMember(final String memberName) {
        activity.showProgress(null, ResourceUtils.getString(R.string.Are_moving_to_blacklist));
        Observable.create(new Observable.OnSubscribe<EMGroup>() {
            @Override
            public void call(Subscriber<? super EMGroup> subscriber) {
                try {
                    EMClient.getInstance().groupManager().blockUser(group.getGroupId(), memberName);
                    subscriber.onNext(null);
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException((Exception) e);
                activity.closeProgress();
                MToast.show(R.string.failed_to_move_into);
            }

            public void onSuccess(EMGroup emGroup) {
                if (changeListener != null) {
                    // Only onMemberBlocked fires here; neither removal callback is called.
                    changeListener.onMemberBlocked();
                }
                activity.closeProgress();
                MToast.show(R.string.Move_into_blacklist_success);
            }

            @Override
            public void onNext(Object o) {
                onSuccess((EMGroup) o);
            }
        });

    }

    /**
     * Set this before members can be removed or blocked, so that callbacks are not skipped.
     */
    public void setChangeListener(MemberChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * Callbacks run on the main thread after a removal or block succeeds; the adapter itself never
     * reloads its member list.
     */
    public static interface MemberChangeListener {
        void onMemberRemoved();
        void onMemberListChanged();
        void onMemberBlocked();
    }


    private static class GroupMemberViewHolder {
        ImageView avatar;
        TextView name;
        ImageView deleteBadge;
    }
}
