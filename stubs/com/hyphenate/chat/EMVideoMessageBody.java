/*
 * Stands in for the Hyphenate (Easemob) chat SDK's EMVideoMessageBody, which is not served: a
 * video message's file (local before sending, on the chat server after), its length in seconds
 * and its size in bytes.
 */
package com.hyphenate.chat;

public class EMVideoMessageBody extends EMMessageBody {
    private final String localUrl;
    private String remoteUrl;
    private final int duration;
    private long videoFileLength;

    EMVideoMessageBody(String localUrl, String remoteUrl, int duration, long videoFileLength) {
        this.localUrl = localUrl;
        this.remoteUrl = remoteUrl;
        this.duration = duration;
        this.videoFileLength = videoFileLength;
    }

    void setRemote(String remoteUrl, long videoFileLength) {
        this.remoteUrl = remoteUrl;
        this.videoFileLength = videoFileLength;
    }

    /**
     * The file the sender picked; null for a message loaded from the server.
     */
    public String getLocalUrl() {
        return localUrl;
    }

    /**
     * Where the chat server serves the video; null until it has been sent.
     */
    public String getRemoteUrl() {
        return remoteUrl;
    }

    public int getDuration() {
        return duration;
    }

    public long getVideoFileLength() {
        return videoFileLength;
    }
}
