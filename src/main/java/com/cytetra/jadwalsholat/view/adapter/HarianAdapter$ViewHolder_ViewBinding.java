/*
 * Connects a HarianAdapter.ViewHolder to its two text views by id, and clears them on unbind,
 * which throws if it is called a second time.
 */
package com.cytetra.jadwalsholat.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytetra.jadwalsholat.R;

public class HarianAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The bound holder. It becomes null after unbind, which marks the bindings as cleared.
   */
  private HarianAdapter.ViewHolder target;

  public HarianAdapter$ViewHolder_ViewBinding(HarianAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvPray = Utils.findRequiredViewAsType(source, R.id.tv_pray, "field 'tvPray'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    HarianAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPray = null;
    target.tvTime = null;
  }
}
