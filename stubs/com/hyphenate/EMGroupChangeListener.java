/*
 * Stands in for the Hyphenate (Easemob) chat SDK's EMGroupChangeListener, which is not served: the
 * group events GroupDetailsActivity listens to. The stand-in calls it on the main thread; it tells
 * onUserRemoved when the server answers that the current user has left a group it knew.
 */
package com.hyphenate;

public interface EMGroupChangeListener {
    /**
     * EMGroupManager calls only onUserRemoved; Hyphenate also delivers the other events here.
     */
    void onInvitationReceived(String groupId, String groupName, String inviter, String reason);

    void onApplicationReceived(String groupId, String groupName, String applicant, String reason);

    void onApplicationAccept(String groupId, String groupName, String accepter);

    void onApplicationDeclined(String groupId, String groupName, String decliner, String reason);

    void onInvitationAccepted(String groupId, String invitee, String reason);

    void onInvitationDeclined(String groupId, String invitee, String reason);

    void onUserRemoved(String groupId, String groupName);

    void onGroupDestroyed(String groupId, String groupName);

    void onAutoAcceptInvitationFromGroup(String groupId, String inviter, String inviteMessage);
}
