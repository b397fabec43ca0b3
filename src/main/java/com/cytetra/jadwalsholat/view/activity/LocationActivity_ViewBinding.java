/*
 * Fills LocationActivity's three @BindView fields by id lookups in the source view.
 * findRequiredViewAsType raises an error naming the field when a view is absent or of another
 * class.
 */
package com.cytetra.jadwalsholat.view.activity;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytetra.jadwalsholat.R;

/**
 * Butterknife binding that looks up the activity's views and clears them on unbind.
 */
public class LocationActivity_ViewBinding implements Unbinder {
    private LocationActivity target;

    public LocationActivity_ViewBinding(LocationActivity target, View source) {
        this.target = target;

        // The description string is used only in the error message when the lookup fails.
        target.rvLocation = Utils.findRequiredViewAsType(source, R.id.rv_location, "field 'rvLocation'", RecyclerView.class);
        target.btnAddLocation = Utils.findRequiredViewAsType(source, R.id.btn_add_location, "field 'btnAddLocation'", Button.class);
        target.btnEditLocation = Utils.findRequiredViewAsType(source, R.id.btn_edit_location, "field 'btnEditLocation'", Button.class);
    }

    @Override
    public void unbind() {
        LocationActivity target = this.target;
        // A second unbind throws here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvLocation = null;
        target.btnAddLocation = null;
        target.btnEditLocation = null;
    }
}
