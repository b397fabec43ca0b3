/*
 * Binds the seven prayer-name labels and seven correction seek bars of a PrayerDialog's layout to
 * the dialog's fields, and later clears them. The constructor looks up each view id in source and
 * writes it into the target, and unbind nulls those same fields. Each lookup requires the view to
 * exist and have the stated class, otherwise ButterKnife throws and names the field from the
 * description string.
 */
package com.cytetra.jadwalsholat.library;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytetra.jadwalsholat.R;

public class PrayerPreference$PrayerDialog_ViewBinding implements Unbinder {
  /**
   * Holds the dialog until unbind; a null here marks bindings that are already cleared.
   */
  private PrayerPreference.PrayerDialog target;

  public PrayerPreference$PrayerDialog_ViewBinding(PrayerPreference.PrayerDialog target,
      View source) {
    this.target = target;

    target.tvNameImsak = Utils.findRequiredViewAsType(source, R.id.tv_name_imsak, "field 'tvNameImsak'", TextView.class);
    target.tvNameSubuh = Utils.findRequiredViewAsType(source, R.id.tv_name_subuh, "field 'tvNameSubuh'", TextView.class);
    target.tvNameDhuha = Utils.findRequiredViewAsType(source, R.id.tv_name_dhuha, "field 'tvNameDhuha'", TextView.class);
    target.tvNameDzuhur = Utils.findRequiredViewAsType(source, R.id.tv_name_dzuhur, "field 'tvNameDzuhur'", TextView.class);
    target.tvNameAshar = Utils.findRequiredViewAsType(source, R.id.tv_name_ashar, "field 'tvNameAshar'", TextView.class);
    target.tvNameMaghrib = Utils.findRequiredViewAsType(source, R.id.tv_name_maghrib, "field 'tvNameMaghrib'", TextView.class);
    target.tvNameIsya = Utils.findRequiredViewAsType(source, R.id.tv_name_isya, "field 'tvNameIsya'", TextView.class);
    target.sbImsak = Utils.findRequiredViewAsType(source, R.id.sb_praytime_imsak, "field 'sbImsak'", SeekBar.class);
    target.sbSubuh = Utils.findRequiredViewAsType(source, R.id.sb_praytime_subuh, "field 'sbSubuh'", SeekBar.class);
    target.sbDhuha = Utils.findRequiredViewAsType(source, R.id.sb_praytime_dhuha, "field 'sbDhuha'", SeekBar.class);
    target.sbDzuhur = Utils.findRequiredViewAsType(source, R.id.sb_praytime_dzuhur, "field 'sbDzuhur'", SeekBar.class);
    target.sbAshar = Utils.findRequiredViewAsType(source, R.id.sb_praytime_ashar, "field 'sbAshar'", SeekBar.class);
    target.sbMaghrib = Utils.findRequiredViewAsType(source, R.id.sb_praytime_maghrib, "field 'sbMaghrib'", SeekBar.class);
    target.sbIsya = Utils.findRequiredViewAsType(source, R.id.sb_praytime_isya, "field 'sbIsya'", SeekBar.class);
  }

  @Override
  public void unbind() {
    PrayerPreference.PrayerDialog target = this.target;
    // A second unbind finds target null and throws, so each binding can be cleared at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views, so the guard above trips on any later call.
    this.target = null;

    // Nulling every bound view drops the dialog's references to the inflated layout.
    target.tvNameImsak = null;
    target.tvNameSubuh = null;
    target.tvNameDhuha = null;
    target.tvNameDzuhur = null;
    target.tvNameAshar = null;
    target.tvNameMaghrib = null;
    target.tvNameIsya = null;
    target.sbImsak = null;
    target.sbSubuh = null;
    target.sbDhuha = null;
    target.sbDzuhur = null;
    target.sbAshar = null;
    target.sbMaghrib = null;
    target.sbIsya = null;
  }
}
