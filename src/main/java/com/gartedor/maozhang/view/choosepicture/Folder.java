/*
 * Holds one image folder: its name, path, cover image and list of images. Two folders are equal
 * when their paths match ignoring case, and hashCode agrees with that.
 */
package com.gartedor.maozhang.view.choosepicture;

import com.gartedor.maozhang.utils.LogUtils;

import java.util.List;
import java.util.Locale;

/**
 * 文件夹数据结构
 */
public class Folder {
    public String name; // 当前文件夹的名字
    public String path; // 当前文件夹的路径
    public Image cover; // 当前文件夹需要要显示的缩略图
    public List<Image> images; // 当前文件夹下的所有图片的集合

    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (o != null) {
            try {
                // An exact class match is required, so an instance of a subclass never equals a
                // plain Folder.
                if (getClass() == o.getClass()) {
                    Folder other = (Folder) o;
                    result = this.path.equalsIgnoreCase(other.path);
                }
            }catch(ClassCastException e){
                LogUtils.logException(e);
                result = super.equals(o);
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: folders with the same path, ignoring case, hash alike.
        return path == null ? 0 : path.toLowerCase(Locale.ROOT).hashCode();
    }
}
