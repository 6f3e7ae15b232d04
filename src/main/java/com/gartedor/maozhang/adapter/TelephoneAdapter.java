/*
 * Lists call records with the caller name, status and time, plus a relation in parentheses when
 * one is present. Each record's mark type decides what else the row shows: type 2 shows a play
 * icon and a duration computed by AudioPlayer from the mark, and type 3 shows the mark as plain
 * text. Recycled rows keep their ViewHolderAudioPlayer, which is given the list and the position,
 * and the position is updated on every reuse.
 */
package com.gartedor.maozhang.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.adapter.viewholder.ViewHolderAudioPlayer;
import com.gartedor.maozhang.model.caselist.TelephoneBean;
import com.gartedor.maozhang.utils.AudioPlayer;
import com.gartedor.maozhang.utils.StringUtils;

import java.util.List;

public class TelephoneAdapter extends BaseAdapter {
    /**
     * Held by reference and read on every bind, so any change to it shows up at the next redraw.
     */
    private final List<TelephoneBean> telephones;
    private final Context context;

    public TelephoneAdapter(List<TelephoneBean> telephones, Context context) {
        this.telephones = telephones;
        this.context = context;
    }

    @Override
    public int getCount() {
        return telephones.size();
    }

    @Override
    public Object getItem(int position) {
        return telephones.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {

        View v = null;
        ViewHolderAudioPlayer holder = null;
        // A recycled convertView keeps its holder, which is moved to this position's record.
        if (convertView == null) {
            v = LayoutInflater.from(context).inflate(R.layout.item_casedetails_telephone, null);
            // The holder is given the whole list and this position, presumably so its audio
            // controls can act on the matching record.
            holder = new ViewHolderAudioPlayer(v, context, telephones, i);
            v.setTag(holder);
        } else {
            v = convertView;
            holder = (ViewHolderAudioPlayer) v.getTag();
            holder.setPosition(i);
        }
        holder.tvTelephoneName.setText(telephones.get(i).getHastenName());
        holder.tvTelephoneStatus.setText(telephones.get(i).getPhonestatus());
        holder.tvTelephoneTime.setText(telephones.get(i).getTelephoneTime());
        // An empty or null relation hides the label, so a recycled row does not show another
        // record's relation; for example "spouse" is shown as "(spouse)".
        if (!TextUtils.isEmpty(telephones.get(i).getRelation())) {
            holder.tvTelephoneRelation.setVisibility(View.VISIBLE);
            holder.tvTelephoneRelation.setText(StringUtils.concat("(", telephones.get(i).getRelation(), ")"));
        }else {
            holder.tvTelephoneRelation.setVisibility(View.GONE);
        }
        // Every visibility is reset before the type checks, because a recycled row may have been
        // bound to a record with another mark type.
        int markType = telephones.get(i).getMarkType();
        // The layout's default visibility, which mark types other than 2 and 3 keep.
        holder.tvTelephoneText2.setVisibility(View.VISIBLE);
        holder.ivPlayvoice.setVisibility(View.GONE);
        holder.tvVoicerecordDuration.setVisibility(View.GONE);
        holder.tvTelephoneOther.setVisibility(View.GONE);
        if (markType == 2) {
            holder.ivPlayvoice.setVisibility(View.VISIBLE);
            holder.tvVoicerecordDuration.setVisibility(View.VISIBLE);
            holder.tvTelephoneOther.setVisibility(View.GONE);
            long timeLong = telephones.get(i).getTimeLong();
            // The duration label is filled by AudioPlayer from the mark and the record's timeLong.
            AudioPlayer.getInstance().showDuration(telephones.get(i).getMark(), holder.tvVoicerecordDuration, timeLong, 2);
        }
        // Mark type 3 shows the mark as text and hides the audio controls.
        if (markType == 3) {
            holder.tvTelephoneText2.setVisibility(View.GONE);
            holder.tvTelephoneOther.setVisibility(View.VISIBLE);
            holder.ivPlayvoice.setVisibility(View.GONE);
            holder.tvVoicerecordDuration.setVisibility(View.GONE);
            holder.tvTelephoneOther.setText(telephones.get(i).getMark());
        }
        return v;
    }
}
