/*
 * Base RecyclerView adapter that holds a data list, can add one footer row that shows load-more
 * state, and attaches item click listeners. Subclasses create holders by view type and fill rows
 * in bindItemViewHolder. onBindViewHolder attaches listeners to normal rows first and then calls
 * bindItemViewHolder for every row. The constructor inflates a single footer view and binds its
 * progress bar, text and container through ButterKnife. setLoadStatus later changes only that
 * view, so subclasses wrap footerView in their footer holder.
 */
package com.gartedor.maozhang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.utils.ResourceUtils;
import com.gartedor.maozhang.view.materialdesign.MaterialCircleBar;

import java.util.List;

public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter {

    @Bind(R.id.material_mc)
    MaterialCircleBar progressBar;
    @Bind(R.id.footertext)
    TextView footerText;
    @Bind(R.id.footer_ll)
    LinearLayout footerLl;
    /**
     * One footer view per adapter, inflated once; subclasses pass this same instance to their
     * footer holder, so setLoadStatus changes whatever row displays it.
     */
    protected View footerView;

    private List dataList;
    //额外Item：Footer的个数
    private int extraFooterCount = 0;

    //有Footer?
    private boolean hasFooter;
    //有Header?
    private boolean hasHeader;

    private LayoutInflater layoutInflater;

    private OnItemClickListener onItemClickListener;

    private OnItemLongClickListener onItemLongClickListener;

    //加载状态：2加载更多 1加载中 3加载失败 4没有更多数据了
    private int loadStatus;

    protected Context context;

    public BaseRecyclerAdapter(Context context, List dataList, boolean hasFooter) {
        this.layoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.dataList = dataList;
        this.hasFooter = hasFooter;

        // Counts the footer as an extra row in getItemCount: 1 with a footer, 0 without.
        extraFooterCount += this.hasFooter ? 1 : 0;

        //初始化footerView
        initFooterView();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public List getDataList() {
        return dataList;
    }

    public LayoutInflater getLayoutInflater() {
        return layoutInflater;
    }

    /**
     * The header check comes first, and the footer is always the last position. With 10 data items
     * and a footer, getItemCount is 11, so position 10 returns 30340 and positions 0 to 9 return
     * 0.
     */
    @Override
    public int getItemViewType(int position) {
        if (hasHeader && position == 0) {
            return 30339; // header
        } else if (hasFooter && getItemCount() - 1 == position) {
            return 30340; // footer
        } else {
            return 0; // normal item
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows, with no footer row either; otherwise the footer slot is added
        // after the data.
        return getDataList() == null ? 0 : getDataList().size() + extraFooterCount;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        int viewType = getItemViewType(position);

        if (viewType == 0) {
            if (null != onItemClickListener) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the click happens rather than captured at bind
                        // time, so a row moved by later inserts or removals reports where it is
                        // now.
                        int position = holder.getLayoutPosition();
                        onItemClickListener.onItemClick(position);
                    }
                });
            }
            if (null != onItemLongClickListener) {
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        int position = holder.getLayoutPosition();
                        onItemLongClickListener.onItemLongClick(holder.itemView, position);
                        // Returning false leaves the long press unconsumed.
                        return false;
                    }
                });
            }
        }

        // Called for every view type, the footer included, so implementations check the type
        // themselves.
        bindItemViewHolder(holder, position);

    }

    /**
     * Binds the data of the item at the given position.
     */
    public abstract void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position);

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    public void initFooterView() {

        // Inflated with no parent, so the params set below give the footer full width and content
        // height.
        footerView = LayoutInflater.from(context).inflate(R.layout.layout_load_more_footer, null);

        // Fills progressBar, footerText and footerLl. setLoadStatus dereferences them, and the
        // constructor calls this method so they are set before any status change.
        ButterKnife.bind(this, footerView);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        footerView.setLayoutParams(params);
    }

    /**
     * Updates the footer for the given load status.
     */
    public void setLoadStatus(int loadStatus) {
        this.loadStatus = loadStatus;
        // All three parts are made visible first, so any status after 5 shows the footer again;
        // each case then hides only what it does not need. Unknown values leave everything visible
        // and the text unchanged.
        footerLl.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        footerText.setVisibility(View.VISIBLE);
        switch (loadStatus) {
            case 1: // 加载中
                progressBar.setVisibility(View.VISIBLE);
                footerText.setText(ResourceUtils.getString(R.string.str_loading));
                break;
            case 2: // 准备加载
                progressBar.setVisibility(View.GONE);
                footerText.setText(ResourceUtils.getString(R.string.str_loadmore));
                break;
            case 3: // 加载失败
                progressBar.setVisibility(View.GONE);
                footerText.setText(ResourceUtils.getString(R.string.str_loadfail));
                break;
            case 4: // 加载结束
                progressBar.setVisibility(View.GONE);
                footerText.setText(ResourceUtils.getString(R.string.str_nomoredata));
                break;
            // Hides the footer's contents, but the footer row still counts in getItemCount.
            case 5: // 隐藏Footer
                progressBar.setVisibility(View.GONE);
                footerText.setVisibility(View.GONE);
                footerLl.setVisibility(View.GONE);
                break;
            default:
                break;

        }
    }

    public int getLoadStatus() {
        return loadStatus;
    }

    /**
     * Appends the given items to the data list.
     */
    public void addData(List list) {
        // Appends to the same list the adapter reads, so getItemCount grows with it; no notify
        // call is made here.
        this.getDataList().addAll(list);
    }
}
