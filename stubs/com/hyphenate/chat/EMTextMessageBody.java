/*
 * Stands in for the Hyphenate (Easemob) chat SDK's EMTextMessageBody, which is not served: the
 * text of a text message.
 */
package com.hyphenate.chat;

public class EMTextMessageBody extends EMMessageBody {
    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
