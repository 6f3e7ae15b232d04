/*
 * Backs the folder list of an image picker. Row 0 is a synthetic "所有图片" (all images) row: its
 * count is the sum of the images in every folder and its cover is the first folder's cover. Each
 * later row i shows folders.get(i - 1). selectedIndex uses the same row numbering, and its row
 * shows the indicator.
 */
package com.gartedor.maozhang.adapter.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.utils.ImageUtils;
import com.gartedor.maozhang.utils.ResourceUtils;
import com.gartedor.maozhang.utils.StringUtils;
import com.gartedor.maozhang.view.choosepicture.Folder;

import java.util.ArrayList;
import java.util.List;

public class FolderAdapter extends BaseAdapter {

    /**
     * Never null: setFolders either adopts a non-empty list or empties the one it holds.
     */
    private List<Folder> folders = new ArrayList<Folder>();
    private Context context;
    private LayoutInflater inflater;
    /**
     * A row index in adapter terms, so 0 means the all-images row and not the first folder.
     */
    int selectedIndex = 0;
    /**
     * Pixel size read from a dimension resource and applied as both the width and the height of
     * every cover.
     */
    int coverSize;

    public FolderAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        coverSize = ResourceUtils.getDimen(R.dimen.folder_cover_size);
    }

    public void setFolders(List<Folder> folders) {
        // A non-empty list is adopted by reference; a null or empty argument clears the list
        // currently held, which may be a list the caller passed in earlier.
        if (folders != null && folders.size() > 0) {
            this.folders = folders;
        } else {
            this.folders.clear();
        }
        notifyDataSetChanged();
    }

    public Object getItem(int i) {
        return getFolder(i);
    }

    @Override
    public int getCount() {
        // One extra row for all images; for example, 3 folders give 4 rows.
        return folders.size() + 1;
    }

    public Folder getFolder(int i) {
        // The index shift from the all-images row: getFolder(0) is null, and getFolder(2) returns
        // folders.get(1).
        return (i == 0) ? null : folders.get(i - 1);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup group) {
        FolderViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.list_item_folder, group, false);
            holder = new FolderViewHolder(view);
        } else {
            holder = (FolderViewHolder) view.getTag();
        }
        // A view without a holder tag gets no binding and is returned as it is.
        if (holder != null) {
            if (i == 0) {
                holder.name.setText("所有图片");
                // The count is the sum over all folders; for example, folders with 5 and 7 images
                // show "12张".
                holder.size.setText(StringUtils.concat(countAllImages(), "张"));
                // With no folders, no cover is set on this row.
                if (folders.size() > 0) {
                    Folder f = folders.get(0);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.cover.getLayoutParams();
                    params.height = coverSize;
                    params.width = coverSize;
                    holder.cover.setLayoutParams(params);
                    ImageUtils.loadImage(f.cover.path, holder.cover, 2, context);
                }
            } else {
                holder.bind(getFolder(i));
            }
            // The indicator is set to INVISIBLE rather than GONE, so the row layout keeps its
            // space.
            if (selectedIndex == i) {
                holder.indicator.setVisibility(View.VISIBLE);
            } else {
                holder.indicator.setVisibility(View.INVISIBLE);
            }
        }
        return view;
    }

    /**
     * Returns 0 when there are no folders.
     */
    private int countAllImages() {
        int total = 0;
        if (folders != null && folders.size() > 0) {
            for (Folder f : folders) {
                total += f.images.size();
            }
        }
        return total;
    }

    /**
     * Redraws only when the selection actually moves.
     */
    public void setSelectedIndex(int i) {
        if (selectedIndex != i) {
            selectedIndex = i;
            notifyDataSetChanged();
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    class FolderViewHolder {
        ImageView cover, indicator;
        TextView name;
        TextView size;

        FolderViewHolder(View view) {
            cover = (ImageView) view.findViewById(R.id.cover);
            name = (TextView) view.findViewById(R.id.name);
            size = (TextView) view.findViewById(R.id.size);
            indicator = (ImageView) view.findViewById(R.id.indicator);
            // The holder stores itself as the view's tag, which getView reads back when the view
            // is recycled.
            view.setTag(this);
        }

        void bind(Folder folder) {
            name.setText(folder.name);
            size.setText(StringUtils.concat(folder.images.size(), "张"));
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cover.getLayoutParams();
            params.height = coverSize;
            params.width = coverSize;
            cover.setLayoutParams(params);
            ImageUtils.loadImage(folder.cover.path, cover, 2, context);
        }
    }

}
