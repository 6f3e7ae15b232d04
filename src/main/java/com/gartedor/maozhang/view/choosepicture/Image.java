/*
 * Describes one picture by path, name and time added; equality and hash both use the path with
 * case ignored, so duplicates collapse in sets and maps.
 */
package com.gartedor.maozhang.view.choosepicture;

/**
 * 图片数据：路径相同（忽略大小写）即为同一张
 */
public class Image {
    public String path; // 图片路径
    public String name; // 图片名
    public long time; // 加入相册的时间（秒）

    public Image(String path, String name, long time) {
        this.path = path;
        this.name = name;
        this.time = time;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        return this.path.equalsIgnoreCase(((Image) o).path);
    }

    @Override
    public int hashCode() {
        // Lower-casing matches equalsIgnoreCase, so "A.JPG" and "a.jpg" hash alike.
        return path.toLowerCase().hashCode();
    }
}
