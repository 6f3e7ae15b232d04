/*
 * Wires a ViewHolderAudioPlayer to its row layout. bind finds nine required views by id, failing
 * with the quoted description when one is missing, casts each view to its field's type, and gives
 * the record icon and the play-voice icon a click listener. Both listeners forward to the holder's
 * single onClick, which then branches on the view id. unbind nulls every field that bind set.
 */
package com.gartedor.maozhang.adapter.viewholder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartedor.maozhang.R;

public class ViewHolderAudioPlayer$$ViewBinder<T extends ViewHolderAudioPlayer> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_telephone_name, "field 'tvTelephoneName'");
        target.tvTelephoneName = finder.castView(view, R.id.tv_telephone_name, "field 'tvTelephoneName'");
        view = finder.findRequiredView(source, R.id.tv_telephone_status, "field 'tvTelephoneStatus'");
        target.tvTelephoneStatus = finder.castView(view, R.id.tv_telephone_status, "field 'tvTelephoneStatus'");
        view = finder.findRequiredView(source, R.id.tv_telephone_Time, "field 'tvTelephoneTime'");
        target.tvTelephoneTime = finder.castView(view, R.id.tv_telephone_Time, "field 'tvTelephoneTime'");
        // The description names both the field and onClick, so a missing view reports both
        // bindings that depend on it.
        view = finder.findRequiredView(source, R.id.iv_telephone_Url, "field 'ivTelephoneUrl' and method 'onClick'");
        target.ivTelephoneUrl = finder.castView(view, R.id.iv_telephone_Url, "field 'ivTelephoneUrl'");
        // The debouncing listener suppresses clicks that arrive before the main thread runs its
        // re-enable step, so a rapid double tap reaches onClick once; target is captured as the
        // final parameter.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_telephone_other, "field 'tvTelephoneOther'");
        target.tvTelephoneOther = finder.castView(view, R.id.tv_telephone_other, "field 'tvTelephoneOther'");
        view = finder.findRequiredView(source, R.id.iv_playvoice, "field 'ivPlayvoice' and method 'onClick'");
        target.ivPlayvoice = finder.castView(view, R.id.iv_playvoice, "field 'ivPlayvoice'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_telephone_relation, "field 'tvTelephoneRelation'");
        target.tvTelephoneRelation = finder.castView(view, R.id.tv_telephone_relation, "field 'tvTelephoneRelation'");
        view = finder.findRequiredView(source, R.id.tv_voicerecord_duration, "field 'tvVoicerecordDuration'");
        target.tvVoicerecordDuration = finder.castView(view, R.id.tv_voicerecord_duration, "field 'tvVoicerecordDuration'");
        view = finder.findRequiredView(source, R.id.tv_telephone_text2, "field 'tvTelephoneText2'");
        target.tvTelephoneText2 = finder.castView(view, R.id.tv_telephone_text2, "field 'tvTelephoneText2'");
    }

    /**
     * Only the fields are cleared here; the click listeners set in bind stay on their views.
     */
    @Override
    public void unbind(T target) {
        target.tvTelephoneName = null;
        target.tvTelephoneStatus = null;
        target.tvTelephoneTime = null;
        target.ivTelephoneUrl = null;
        target.tvTelephoneOther = null;
        target.ivPlayvoice = null;
        target.tvTelephoneRelation = null;
        target.tvVoicerecordDuration = null;
        target.tvTelephoneText2 = null;
    }
}
