/*
 * Row holder for a bad-info summary: three count labels and a flow tag layout, plus the
 * BadInfoBean whose counts decide what a tap does. A tap on a count label opens the matching
 * network, forum or social activity when that count is nonzero, and shows a toast otherwise. For a
 * reused row, setBadInfo must be called with the new bean, or taps test the counts of the previous
 * bean.
 */
package com.gartedor.maozhang.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.activity.maoyan.ForumActivity;
import com.gartedor.maozhang.activity.maoyan.NetWorkActivity;
import com.gartedor.maozhang.activity.maoyan.SocialActivity;
import com.gartedor.maozhang.adapter.simple.TextListAdapter;
import com.gartedor.maozhang.model.maoyan.BadInfoBean;
import com.gartedor.maozhang.view.MToast;
import com.gartedor.maozhang.view.flowtag.FlowTagLayout;

public class ViewHolderBadInfo {

    @Bind(R.id.networkcount_tv)
    public TextView networkcountTv;
    @Bind(R.id.forumcount_tv)
    public TextView forumcountTv;
    @Bind(R.id.socialcount_tv)
    public TextView socialcountTv;
    @Bind(R.id.badinfo_ftl)
    public FlowTagLayout flowTagLayout;

    /**
     * Must be non-null before any count label is tapped, because onClick reads its counts
     * directly.
     */
    private BadInfoBean badInfo;

    /**
     * Used both to build the intents and to start the activities.
     */
    private Context context;
    public TextListAdapter adapter;


    public ViewHolderBadInfo(View view, Context context, BadInfoBean badInfo) {
        ButterKnife.bind(this, view);
        this.context = context;
        this.badInfo = badInfo;
    }

    /**
     * Replaces only the bean used for click checks; the labels and tags are not refreshed here.
     */
    public void setBadInfo(BadInfoBean badInfo) {
        this.badInfo = badInfo;
    }

    @OnClick({R.id.networkcount_tv, R.id.forumcount_tv, R.id.socialcount_tv})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.networkcount_tv:
                // For example, with getNetCount() equal to 0 only the network toast shows, while
                // any other value starts NetWorkActivity. The intent carries no extras, so the
                // activity receives no data from this holder.
                if(badInfo.getNetCount() != 0) {
                    Intent intent = new Intent(context, NetWorkActivity.class);
                    context.startActivity(intent);
                }else{
                    MToast.show("没有网络痕迹");
                }
                break;
            case R.id.forumcount_tv:
                if(badInfo.getForumCount() != 0) {
                    Intent intent2 = new Intent(context, ForumActivity.class);
                    context.startActivity(intent2);
                }else{
                    MToast.show("没有论坛言论痕迹");
                }
                break;
            case R.id.socialcount_tv:
                if(badInfo.getGroupCount() != 0) {
                    Intent intent3 = new Intent(context, SocialActivity.class);
                    context.startActivity(intent3);
                }else{
                    MToast.show("没有社交痕迹");
                }
                break;
        }
    }

}
