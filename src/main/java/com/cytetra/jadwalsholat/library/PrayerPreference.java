/*
 * Shows a preference dialog where the user shifts seven prayer times by -10 to +10 minutes each
 * and saves the shifts. newInstance puts the preference key in the fragment arguments.
 * onCreateDialogView inflates the layout and loads SharedPref, the storage keys and the display
 * names. onBindDialogView then binds the views, and init sets each bar from its stored correction
 * and fills its label. A shared listener relabels a bar as it moves, and a positive close writes
 * every bar back and reschedules the next notification.
 */
package com.cytetra.jadwalsholat.library;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.preference.DialogPreference;
import androidx.preference.PreferenceDialogFragmentCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytetra.jadwalsholat.R;
import com.cytetra.jadwalsholat.notification.NotificationHelper;
import com.cytetra.jadwalsholat.utility.SharedPref;

/**
 * Only the (Context, AttributeSet) constructor is declared, the form used when the preference is
 * inflated from XML.
 */
public class PrayerPreference extends DialogPreference {

    public PrayerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static class PrayerDialog extends PreferenceDialogFragmentCompat {

        /**
         * Offset between seekbar position and stored correction: position 0..20 is -10..+10
         * minutes.
         */
        private final int corrValue = 10;
        /**
         * Left non-private so the binding class can assign them; they are null until
         * ButterKnife.bind runs in onBindDialogView.
         */
        @BindView(R.id.tv_name_imsak) TextView tvNameImsak;
        @BindView(R.id.tv_name_subuh) TextView tvNameSubuh;
        @BindView(R.id.tv_name_dhuha) TextView tvNameDhuha;
        @BindView(R.id.tv_name_dzuhur) TextView tvNameDzuhur;
        @BindView(R.id.tv_name_ashar) TextView tvNameAshar;
        @BindView(R.id.tv_name_maghrib) TextView tvNameMaghrib;
        @BindView(R.id.tv_name_isya) TextView tvNameIsya;

        @BindView(R.id.sb_praytime_imsak) SeekBar sbImsak;
        @BindView(R.id.sb_praytime_subuh) SeekBar sbSubuh;
        @BindView(R.id.sb_praytime_dhuha) SeekBar sbDhuha;
        @BindView(R.id.sb_praytime_dzuhur) SeekBar sbDzuhur;
        @BindView(R.id.sb_praytime_ashar) SeekBar sbAshar;
        @BindView(R.id.sb_praytime_maghrib) SeekBar sbMaghrib;
        @BindView(R.id.sb_praytime_isya) SeekBar sbIsya;

        /**
         * Set in onCreateDialogView and read by init, the listener and onDialogClosed, so that
         * method must run before any of them.
         */
        private SharedPref sharedPref;
        private String KEY_IMSAK, KEY_SUBUH, KEY_TERBIT, KEY_DHUHA, KEY_DZUHUR, KEY_ASHAR, KEY_MAGHRIB, KEY_ISYA;
        private String IMSAK, SUBUH, DHUHA, DZUHUR, ASHAR, MAGHRIB, ISYA;

        /**
         * The framework re-creates fragments through a public no-argument constructor, so one must
         * exist.
         */
        public PrayerDialog(){}

        /**
         * PreferenceDialogFragmentCompat reads its preference key from the "key" argument, so the
         * key must be stored under exactly that name.
         */
        public static PrayerDialog newInstance(String prefKey){
            PrayerDialog dialog = new PrayerDialog();
            Bundle bundle = new Bundle(1);
            bundle.putString("key", prefKey);
            dialog.setArguments(bundle);
            return dialog;
        }

        @Override
        protected View onCreateDialogView(Context context) {
            sharedPref = SharedPref.getPreferences(context);
            // Only inflated here; the views are bound later in onBindDialogView.
            View view = LayoutInflater.from(context).inflate(R.layout.pref_prayer, null);

            // These keys address the stored integer corrections, one per prayer, shared by init
            // and onDialogClosed.
            KEY_IMSAK = context.getResources().getString(R.string.key_imsak);
            KEY_SUBUH = context.getResources().getString(R.string.key_subuh);
            KEY_DHUHA = context.getResources().getString(R.string.key_dhuha);
            KEY_DZUHUR = context.getResources().getString(R.string.key_dzuhur);
            KEY_ASHAR = context.getResources().getString(R.string.key_ashar);
            KEY_MAGHRIB = context.getResources().getString(R.string.key_maghrib);
            KEY_ISYA = context.getResources().getString(R.string.key_isya);

            // Display names passed to getInitName to build each label.
            IMSAK = context.getString(R.string.pray_imsak);
            SUBUH = context.getString(R.string.pray_subuh);
            DHUHA = context.getString(R.string.pray_dhuha);
            DZUHUR = context.getString(R.string.pray_dzuhur);
            ASHAR = context.getString(R.string.pray_ashar);
            MAGHRIB = context.getString(R.string.pray_maghrib);
            ISYA = context.getString(R.string.pray_isya);

            return view;
        }

        @Override
        protected void onBindDialogView(View view) {
            super.onBindDialogView(view);
            // Binding must precede init, which dereferences every bar and label.
            ButterKnife.bind(this, view);
            init();
        }

        @Override
        public void onDialogClosed(boolean positiveResult) {
            // A negative close stores nothing, so moving a bar and cancelling leaves the saved
            // corrections unchanged. Position minus the offset gives the stored value: a bar at 13
            // is saved as +3.
            if(positiveResult){
                sharedPref.setIntData(KEY_IMSAK, (sbImsak.getProgress() - corrValue));
                sharedPref.setIntData(KEY_SUBUH, (sbSubuh.getProgress() - corrValue));
                sharedPref.setIntData(KEY_DHUHA, (sbDhuha.getProgress() - corrValue));
                sharedPref.setIntData(KEY_DZUHUR, (sbDzuhur.getProgress() - corrValue));
                sharedPref.setIntData(KEY_ASHAR, (sbAshar.getProgress() - corrValue));
                sharedPref.setIntData(KEY_MAGHRIB, (sbMaghrib.getProgress() - corrValue));
                sharedPref.setIntData(KEY_ISYA, (sbIsya.getProgress() - corrValue));

                // Runs only after all seven values are written, so the rescheduled notification
                // sees the new corrections.
                NotificationHelper.setupNextNotification(getContext());
            }
        }

        private void init() {
            // A missing key reads as 0, which puts the bar at its middle position 10; a stored -4
            // gives position 6.
            sbImsak.setProgress(sharedPref.getIntData(KEY_IMSAK, 0) + corrValue);
            sbSubuh.setProgress(sharedPref.getIntData(KEY_SUBUH, 0) + corrValue);
            sbDhuha.setProgress(sharedPref.getIntData(KEY_DHUHA, 0) + corrValue);
            sbDzuhur.setProgress(sharedPref.getIntData(KEY_DZUHUR, 0) + corrValue);
            sbAshar.setProgress(sharedPref.getIntData(KEY_ASHAR, 0) + corrValue);
            sbMaghrib.setProgress(sharedPref.getIntData(KEY_MAGHRIB, 0) + corrValue);
            sbIsya.setProgress(sharedPref.getIntData(KEY_ISYA, 0) + corrValue);

            //--- generate init data for each text description
            tvNameImsak.setText(getInitName(IMSAK, sharedPref.getIntData(KEY_IMSAK, 0)));
            tvNameSubuh.setText(getInitName(SUBUH, sharedPref.getIntData(KEY_SUBUH, 0)));
            tvNameDhuha.setText(getInitName(DHUHA, sharedPref.getIntData(KEY_DHUHA, 0)));
            tvNameDzuhur.setText(getInitName(DZUHUR, sharedPref.getIntData(KEY_DZUHUR, 0)));
            tvNameAshar.setText(getInitName(ASHAR, sharedPref.getIntData(KEY_ASHAR, 0)));
            tvNameMaghrib.setText(getInitName(MAGHRIB, sharedPref.getIntData(KEY_MAGHRIB, 0)));
            tvNameIsya.setText(getInitName(ISYA, sharedPref.getIntData(KEY_ISYA, 0)));

            // Listeners are attached last, so the setProgress calls above do not trigger them.
            sbImsak.setOnSeekBarChangeListener(mSeekbarListener);
            sbSubuh.setOnSeekBarChangeListener(mSeekbarListener);
            sbDhuha.setOnSeekBarChangeListener(mSeekbarListener);
            sbDzuhur.setOnSeekBarChangeListener(mSeekbarListener);
            sbAshar.setOnSeekBarChangeListener(mSeekbarListener);
            sbMaghrib.setOnSeekBarChangeListener(mSeekbarListener);
            sbIsya.setOnSeekBarChangeListener(mSeekbarListener);
        }

        /**
         * Formats a label with an explicit sign and the absolute value: -3 gives "name : -3
         * menit", and 0 and 5 give "+0 menit" and "+5 menit".
         */
        private String getInitName(String name, int progress){
            if(progress < 0)
                return String.format("%s : -%s menit", name, Math.abs(progress));
            else
                return String.format("%s : +%s menit", name, Math.abs(progress));
        }

        /**
         * One listener serves all seven bars; comparing references selects the matching label, and
         * a bar matching none is ignored.
         */
        private final SeekBar.OnSeekBarChangeListener mSeekbarListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // seekbar position 0..20 maps to a correction of -10..+10 minutes
                progress = progress - corrValue;

                // For example, dragging sbImsak to 7 gives -3, and its label reads "-3 menit".
                if(seekBar == sbImsak){
                    tvNameImsak.setText(getInitName(IMSAK, progress));
                } else if(seekBar == sbSubuh){
                    tvNameSubuh.setText(getInitName(SUBUH, progress));
                }else if(seekBar == sbDhuha){
                    tvNameDhuha.setText(getInitName(DHUHA, progress));
                } else if(seekBar == sbDzuhur){
                    tvNameDzuhur.setText(getInitName(DZUHUR, progress));
                } else if(seekBar == sbAshar){
                    tvNameAshar.setText(getInitName(ASHAR, progress));
                } else if(seekBar == sbMaghrib) {
                    tvNameMaghrib.setText(getInitName(MAGHRIB, progress));
                } else if(seekBar == sbIsya){
                    tvNameIsya.setText(getInitName(ISYA, progress));
                }
            }

            // Only progress changes update the display; the start and end of a touch are ignored.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        };
    }
}
