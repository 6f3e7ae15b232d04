/*
 * Shows voice recordings as rows with name, time, other text and duration, plus a play icon.
 * getView reuses rows through a holder stored in the view's tag. The holder keeps the record
 * currently shown, so its click handler can play that record's URL through the shared AudioPlayer
 * instance.
 */
package com.gartedor.maozhang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.model.caselist.VoiceRecordBean;
import com.gartedor.maozhang.utils.AudioPlayer;

import java.util.List;

public class VoiceRecordAdapter extends BaseAdapter {
    /**
     * Read on every getView; the list passed in is kept as is, not copied.
     */
    private final List<VoiceRecordBean> voiceRecordList;
    private final Context context;

    public VoiceRecordAdapter(List<VoiceRecordBean> voiceRecordList, Context context) {
        this.voiceRecordList = voiceRecordList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return voiceRecordList.size();
    }

    @Override
    public Object getItem(int i) {
        return voiceRecordList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * The holder is kept as the view's tag, and every call binds the row and the play button to
     * the record at this position.
     */
    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_casedetails_voicerecord, null);
            // The holder keeps the record for this position, so a later click plays the URL of the
            // record this row shows.
            holder = new ViewHolder(convertView, context, voiceRecordList.get(i));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            // Without this reassignment a recycled row would still play the recording of the
            // position it was first built for.
            holder.voiceRecord = voiceRecordList.get(i);
        }
        holder.tvVoicerecordName.setText(voiceRecordList.get(i).getVoiceRecordName());
        holder.tvVoicerecordTime.setText(voiceRecordList.get(i).getVoiceRecordTime());
        holder.tvVoicerecordOther.setText(voiceRecordList.get(i).getOtherRecord());
        // The duration text is left to AudioPlayer, which is given the recording URL, the target
        // text view and the stored duration.
        AudioPlayer.getInstance().showDuration(voiceRecordList.get(i).getVoiceRecordUrl(),
                holder.tvVoicerecordDuration, voiceRecordList.get(i).getVoiceRecordDuration(),
                2);

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_voicerecord_name)
        TextView tvVoicerecordName;
        @Bind(R.id.tv_voicerecord_time)
        TextView tvVoicerecordTime;
        @Bind(R.id.tv_voicerecord_other)
        TextView tvVoicerecordOther;
        @Bind(R.id.tv_voicerecord_duration)
        TextView tvVoicerecordDuration;
        @Bind(R.id.playvoice_iv)
        ImageView ivPlayvoice;

        private Context context;
        /**
         * Not final: getView replaces it when the row is recycled for another position.
         */
        private VoiceRecordBean voiceRecord;

        ViewHolder(View view, Context context, VoiceRecordBean voiceRecord) {
            ButterKnife.bind(this, view);
            this.context = context;
            this.voiceRecord = voiceRecord;
        }

        /**
         * Plays the current record's URL over the network, passing the context and the icon view
         * to AudioPlayer.
         */
        @OnClick(R.id.playvoice_iv)
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.playvoice_iv:
                    AudioPlayer.getInstance().playNetwork(voiceRecord.getVoiceRecordUrl(), context, true, ivPlayvoice);
                    break;
            }
        }
    }
}
