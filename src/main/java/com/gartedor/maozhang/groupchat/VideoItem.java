/*
 * A mutable holder whose public fields the video picker fills directly and reads back.
 */
package com.gartedor.maozhang.groupchat;

/**
 * A video of the device's media store, as the video picker lists it (duration in milliseconds,
 * size in bytes).
 */
public class VideoItem {
    public int id;
    public String title;
    public String path;
    public int duration;
    public long size;
}
