/*
 * Connects a BulananAdapter.ViewHolder to the views of its row. The constructor looks up each of
 * the seven views by id in the source view and stores it in the matching holder field. unbind sets
 * those fields back to null. The layout must contain every id with the expected widget type, or
 * the lookup throws an exception that names the field.
 */
package com.cytetra.jadwalsholat.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytetra.jadwalsholat.R;

public class BulananAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets it to null, which is how a second unbind call is detected
   * and rejected.
   */
  private BulananAdapter.ViewHolder target;

  public BulananAdapter$ViewHolder_ViewBinding(BulananAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvDateDay = Utils.findRequiredViewAsType(source, R.id.tv_date_day, "field 'tvDateDay'", TextView.class);
    target.tvTimeSubuh = Utils.findRequiredViewAsType(source, R.id.tv_praytime_subuh, "field 'tvTimeSubuh'", TextView.class);
    target.tvTimeDzuhur = Utils.findRequiredViewAsType(source, R.id.tv_praytime_dzuhur, "field 'tvTimeDzuhur'", TextView.class);
    target.tvTimeAshar = Utils.findRequiredViewAsType(source, R.id.tv_praytime_ashar, "field 'tvTimeAshar'", TextView.class);
    target.tvTimeMaghrib = Utils.findRequiredViewAsType(source, R.id.tv_praytime_maghrib, "field 'tvTimeMaghrib'", TextView.class);
    target.tvTimeIsya = Utils.findRequiredViewAsType(source, R.id.tv_praytime_isya, "field 'tvTimeIsya'", TextView.class);
    target.wrapItem = Utils.findRequiredViewAsType(source, R.id.wrap_item, "field 'wrapItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BulananAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later unbind sees null and
    // throws.
    this.target = null;

    target.tvDateDay = null;
    target.tvTimeSubuh = null;
    target.tvTimeDzuhur = null;
    target.tvTimeAshar = null;
    target.tvTimeMaghrib = null;
    target.tvTimeIsya = null;
    target.wrapItem = null;
  }
}
