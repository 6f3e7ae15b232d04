/*
 * Adapts a list of image path strings for an AdapterView, giving each image a square size of
 * itemSize pixels. getView reuses a row through the ViewHolder kept in the view's tag. bindImage
 * then applies the size and either shows the add icon for the entry "last" or passes the path to
 * ImageUtils.loadImage. setItemSize should be called before rows are drawn, since itemSize starts
 * at 0 and would give zero-sized images.
 */
package com.gartedor.maozhang.adapter.maoyan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.utils.ImageUtils;

import java.util.List;

/**
 * 类描述：  图片显示
 */
public class ImageshowAdapter extends BaseAdapter {
    private List<String> imagePaths;//图片路径
    private Context context;
    private int itemSize;//每一项的大小

    public ImageshowAdapter(List<String> imagePaths, Context context) {
        this.imagePaths = imagePaths;
        this.context = context;
    }

    public void setItemSize(int itemSize) {
        this.itemSize = itemSize;
    }

    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    public Object getItem(int position) {
        return imagePaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow the list order and do not stay with a path
        // when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated and its holder stored as the tag only when there is no view to reuse.
        // A recycled view brings its holder back through getTag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_imageshow, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindImage(holder, imagePaths.get(position));
        return convertView;
    }

    private void bindImage(ViewHolder holder, String imagePath) {
        // The cast requires show_iv's parent in item_imageshow to be a RelativeLayout. The same
        // params object is changed and set back so the new size takes effect.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.showIv.getLayoutParams();
        params.height = itemSize;
        params.width = itemSize;
        holder.showIv.setLayoutParams(params);
        // The literal "last" marks the entry that shows the add icon instead of a photo. imagePath
        // must be non-null here, because equals is called on it.
        if (imagePath.equals("last")) {
            holder.showIv.setImageResource(R.mipmap.photograph_icon_addition);
        } else {
            ImageUtils.loadImage(imagePath, holder.showIv, 2, context);
        }
    }

    static class ViewHolder {
        @Bind(R.id.show_iv)
        ImageView showIv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
