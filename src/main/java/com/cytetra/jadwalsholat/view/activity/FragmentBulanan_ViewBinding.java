/*
 * Fills the five view fields of FragmentBulanan from the inflated layout and sets them back to
 * null on unbind. findRequiredViewAsType throws if an id is missing or names a view of another
 * class, so the layout has to contain every id listed here.
 */
package com.cytetra.jadwalsholat.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytetra.jadwalsholat.R;

public class FragmentBulanan_ViewBinding implements Unbinder {
    /**
     * The target is kept only until unbind, which nulls it.
     */
    private FragmentBulanan target;

    public FragmentBulanan_ViewBinding(FragmentBulanan target, View source) {
        this.target = target;

        target.prevBtn = Utils.findRequiredViewAsType(source, R.id.top_left, "field 'prevBtn'", ImageView.class);
        target.nextBtn = Utils.findRequiredViewAsType(source, R.id.top_right, "field 'nextBtn'", ImageView.class);
        target.dateMonth = Utils.findRequiredViewAsType(source, R.id.top_middle, "field 'dateMonth'", TextView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_bulanan, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FragmentBulanan target = this.target;
        // A second unbind throws because the first one nulled target; the fragment calls it once
        // per view, in onDestroyView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference to the fragment is dropped before the fields are cleared, so this binding
        // stops holding the fragment.
        this.target = null;

        target.prevBtn = null;
        target.nextBtn = null;
        target.dateMonth = null;
        target.tvLocation = null;
        target.recyclerView = null;
    }
}
