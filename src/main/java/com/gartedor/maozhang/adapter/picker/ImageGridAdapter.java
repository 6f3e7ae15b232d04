/*
 * Backs the photo grid of an image picker. When showCamera is true, position 0 is a camera cell of
 * view type 0 and image positions are shifted by one; every other cell is type 1 and shows a
 * thumbnail, with a checkmark and mask when checkboxes are on. selectedImages holds the chosen
 * Image objects, and membership is tested with contains. setImages clears the selection, so
 * selectByPaths must be called after the images are set. Thumbnails load only once setThumbSize
 * has given a positive size.
 */
package com.gartedor.maozhang.adapter.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.utils.ImageUtils;
import com.gartedor.maozhang.utils.ResourceUtils;
import com.gartedor.maozhang.view.choosepicture.Image;

import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Decides whether position 0 is the camera cell, and therefore how positions map onto images.
     */
    private boolean showCamera = true;
    private boolean showCheckbox = true;
    /**
     * Stays 0 until setThumbSize is called; a size of 0 lays thumbnails out at zero size and skips
     * loading.
     */
    private int thumbSize;
    private List<Image> images = new ArrayList<Image>();
    /**
     * Chosen images; a cell is drawn as selected when contains finds its Image here.
     */
    private List<Image> selectedImages = new ArrayList<Image>();

    public ImageGridAdapter(Context context, boolean showCamera) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.showCamera = showCamera;
    }

    public void setThumbSize(int thumbSize) {
        this.thumbSize = thumbSize;
    }

    /**
     * Does not redraw by itself; the new value takes effect at the next bind.
     */
    public void setShowCheckbox(boolean showCheckbox) {
        this.showCheckbox = showCheckbox;
    }

    public void setShowCamera(boolean showCamera) {
        // Redraws only on a change, because a change shifts every position by one.
        if (this.showCamera != showCamera) {
            this.showCamera = showCamera;
            notifyDataSetChanged();
        }
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    /**
     * Toggles a single image and redraws the whole grid, so its checkmark and mask update.
     */
    public void toggleSelection(Image image) {
        if (selectedImages.contains(image)) {
            selectedImages.remove(image);
        } else {
            selectedImages.add(image);
        }
        notifyDataSetChanged();
    }

    /**
     * Paths with no matching image are skipped, and paths that match are appended to the current
     * selection without checking it first; the grid redraws only if the selection is non-empty
     * afterwards.
     */
    public void selectByPaths(ArrayList<String> paths) {
        for (String path : paths) {
            Image image = findImage(path);
            if (image != null) {
                selectedImages.add(image);
            }
        }
        if (selectedImages.size() > 0) {
            notifyDataSetChanged();
        }
    }

    /**
     * A linear scan that returns the first image whose path matches, ignoring case, or null.
     */
    private Image findImage(String path) {
        if (images != null && images.size() > 0) {
            for (Image image : images) {
                if (image.path.equalsIgnoreCase(path)) {
                    return image;
                }
            }
        }
        return null;
    }

    public void setImages(List<Image> images) {
        // The selection is cleared even when the new list is empty, because old Image objects
        // would no longer match any cell.
        selectedImages.clear();
        if (images != null && images.size() > 0) {
            this.images = images;
        } else {
            this.images.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Two types let the list keep recycled camera cells and image cells apart.
     */
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int i) {
        if (showCamera && i == 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public int getCount() {
        // For example, 10 images with the camera cell give 11 cells.
        return showCamera ? images.size() + 1 : images.size();
    }

    public Object getItem(int i) {
        return getImageAt(i);
    }

    public Image getImageAt(int i) {
        // With the camera on, position 0 gives null and position 3 gives images.get(2); with it
        // off, position 3 gives images.get(3).
        return showCamera ? (i == 0) ? null : images.get(i - 1) : images.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        int type = getItemViewType(i);
        if (type == 0) {
            // The camera cell is inflated anew on every bind, and its tag is cleared so it is
            // never taken for an image cell.
            view = inflater.inflate(R.layout.list_item_camera, parent, false);
            view.setTag(null);
        } else if (type == 1) {
            ImageViewHolder holder;
            if (view == null) {
                view = inflater.inflate(R.layout.list_item_image, parent, false);
                holder = new ImageViewHolder(view);
            } else {
                holder = (ImageViewHolder) view.getTag();
                // A recycled view with no holder tag is the camera layout, so a fresh image layout
                // replaces it.
                if (holder == null) {
                    view = inflater.inflate(R.layout.list_item_image, parent, false);
                    holder = new ImageViewHolder(view);
                }
            }
            holder.bind(getImageAt(i));
        }
        return view;
    }

    class ImageViewHolder {
        ImageView image, checkmark;
        View mask;

        ImageViewHolder(View view) {
            image = (ImageView) view.findViewById(R.id.image);
            checkmark = (ImageView) view.findViewById(R.id.checkmark);
            mask = view.findViewById(R.id.mask);
            view.setTag(this);
        }

        void bind(final Image img) {
            // A null image, as for the camera position, leaves the cell unbound.
            if (img != null) {
                // With checkboxes off, both the checkmark and the mask are hidden, even for
                // selected images.
                if (showCheckbox) {
                    checkmark.setVisibility(View.VISIBLE);
                    if (selectedImages.contains(img)) {
                        checkmark.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.choice_selected));
                        mask.setVisibility(View.VISIBLE);
                    } else {
                        checkmark.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.choice_normal));
                        mask.setVisibility(View.GONE);
                    }
                } else {
                    checkmark.setVisibility(View.GONE);
                    mask.setVisibility(View.GONE);
                }
                // The image's size is set on every bind, because the thumb size may change after
                // the view was created.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) image.getLayoutParams();
                params.height = thumbSize;
                params.width = thumbSize;
                image.setLayoutParams(params);
                // 缩略图尺寸未设置时不加载图片
                if (thumbSize > 0) {
                    ImageUtils.loadImage(img.path, image, 2, context);
                }
            }
        }
    }

}
