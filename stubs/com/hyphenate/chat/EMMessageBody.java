/*
 * Stands in for the Hyphenate (Easemob) chat SDK's EMMessageBody, which is not served: the
 * content of a message (text or video).
 */
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
