/*
 * Connects a LocationAdapter.ViewHolder to its eight row views by id and clears them on unbind.
 * The view with id wrap_item goes into the holder's own itemView field, which hides the
 * RecyclerView.ViewHolder field of the same name. btn_check must be an ImageButton and btn_delete
 * an ImageView in the layout, or the lookup throws.
 */
package com.cytetra.jadwalsholat.view.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytetra.jadwalsholat.R;

public class LocationAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The bound holder. It is nulled by unbind so that a second call throws.
   */
  private LocationAdapter.ViewHolder target;

  public LocationAdapter$ViewHolder_ViewBinding(LocationAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvLocation'", TextView.class);
    target.tvSubLocation = Utils.findRequiredViewAsType(source, R.id.tv_address_sub, "field 'tvSubLocation'", TextView.class);
    target.tvLat = Utils.findRequiredViewAsType(source, R.id.tv_lat, "field 'tvLat'", TextView.class);
    target.tvLon = Utils.findRequiredViewAsType(source, R.id.tv_lon, "field 'tvLon'", TextView.class);
    target.tvZon = Utils.findRequiredViewAsType(source, R.id.tv_zon, "field 'tvZon'", TextView.class);
    target.btnCheck = Utils.findRequiredViewAsType(source, R.id.btn_check, "field 'btnCheck'", ImageButton.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", ImageView.class);
    target.itemView = Utils.findRequiredViewAsType(source, R.id.wrap_item, "field 'itemView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LocationAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLocation = null;
    target.tvSubLocation = null;
    target.tvLat = null;
    target.tvLon = null;
    target.tvZon = null;
    target.btnCheck = null;
    target.btnDelete = null;
    // Only the holder's own itemView field is cleared. The itemView field inherited from
    // RecyclerView.ViewHolder is not touched here.
    target.itemView = null;
  }
}
