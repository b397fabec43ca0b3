/*
 * Fills the eight view fields of FragmentHarian from the inflated layout and sets them back to
 * null on unbind. The quoted field names appear only in the exception that findRequiredViewAsType
 * throws when an id is missing or has another view class.
 */
package com.cytetra.jadwalsholat.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytetra.jadwalsholat.R;

/**
 * Butterknife binding that looks up the fragment's views and clears them on unbind.
 */
public class FragmentHarian_ViewBinding implements Unbinder {
    /**
     * Held from construction until unbind, which sets it to null.
     */
    private FragmentHarian target;

    public FragmentHarian_ViewBinding(FragmentHarian target, View source) {
        this.target = target;

        // Every id bound here must exist in fragment_harian, or creating the binding throws.
        target.ivHeader = Utils.findRequiredViewAsType(source, R.id.toolbarImage, "field 'ivHeader'", ImageView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
        target.tvDateDay = Utils.findRequiredViewAsType(source, R.id.tv_date_day, "field 'tvDateDay'", TextView.class);
        target.tvDateLong = Utils.findRequiredViewAsType(source, R.id.tv_date_long, "field 'tvDateLong'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_date_time, "field 'tvTime'", TextView.class);
        target.tvNextPray = Utils.findRequiredViewAsType(source, R.id.tv_next_pray, "field 'tvNextPray'", TextView.class);
        target.tvNextCount = Utils.findRequiredViewAsType(source, R.id.tv_next_pray_count, "field 'tvNextCount'", TextView.class);
        target.rvHarian = Utils.findRequiredViewAsType(source, R.id.rv_harian, "field 'rvHarian'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FragmentHarian target = this.target;
        // unbind may run only once per binding; the fragment calls it from onDestroyView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The fragment reference is cleared before the fields, so the binding no longer keeps the
        // fragment reachable.
        this.target = null;

        target.ivHeader = null;
        target.tvLocation = null;
        target.tvDateDay = null;
        target.tvDateLong = null;
        target.tvTime = null;
        target.tvNextPray = null;
        target.tvNextCount = null;
        target.rvHarian = null;
    }
}
