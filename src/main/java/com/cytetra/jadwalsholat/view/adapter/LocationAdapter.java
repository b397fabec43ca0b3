/*
 * Shows saved locations in a RecyclerView, with a radio-style marker on the chosen one, and
 * reports taps to a listener. setupEdit switches between two modes and redraws every row. In
 * normal mode, tapping a row or its radio button reports action 1. In edit mode, every row except
 * the first shows a delete button that reports action -1. The adapter keeps no selection itself:
 * each bind reads the chosen id from shared preferences and compares it with the item's id.
 */
package com.cytetra.jadwalsholat.view.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytetra.jadwalsholat.R;
import com.cytetra.jadwalsholat.model.ModelLokasi;
import com.cytetra.jadwalsholat.utility.SharedPref;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * Starts empty so the count is 0 before the first update. After updateData it holds the
     * caller's list by reference.
     */
    private List<ModelLokasi> lokasiList = new ArrayList<>();
    /**
     * Boxed, and unboxed in bindItem's mode check, so setupEdit must not receive null.
     */
    private Boolean isEdit = false;
    private OnItemClickListener clickListener;

    public LocationAdapter(Context context, OnItemClickListener listener) {
        mContext = context;
        clickListener = listener;
    }

    public void updateData(List<ModelLokasi> lists) {
        lokasiList = lists;
        notifyDataSetChanged();
        Log.d("LokasiAdapter", "lokasi list " + lists);
    }

    public void setupEdit(Boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_location, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position is passed so bindItem can treat the first row differently.
        holder.bindItem(mContext, lokasiList.get(position), isEdit, position, clickListener);
    }

    @Override
    public int getItemCount() {
        return lokasiList.size();
    }

    public interface OnItemClickListener {
        /**
         * action is -1 when the delete button was tapped and 1 when the row or its radio
         * button was tapped.
         */
        void onItemClick(ModelLokasi item, int action);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_address)
        TextView tvLocation;

        @BindView(R.id.tv_address_sub)
        TextView tvSubLocation;

        @BindView(R.id.tv_lat)
        TextView tvLat;

        @BindView(R.id.tv_lon)
        TextView tvLon;

        @BindView(R.id.tv_zon)
        TextView tvZon;

        @BindView(R.id.btn_check)
        ImageButton btnCheck;

        @BindView(R.id.btn_delete)
        ImageView btnDelete;

        @BindView(R.id.wrap_item)
        RelativeLayout itemView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindItem(Context context, ModelLokasi item, Boolean isEdit, int index, OnItemClickListener listener) {
            tvLocation.setText(item.getTitle());
            tvSubLocation.setText(item.getAddress());
            tvLat.setText(String.format("Lat: %s", getFiveDecimal(item.getLatitude())));
            tvLon.setText(String.format("Lon: %s", getFiveDecimal(item.getLongitude())));
            tvZon.setText(String.format("Zone: %s", item.getTimeZone()));

            SharedPref pref = SharedPref.getPreferences(context);

            // The first location cannot be deleted in edit mode
            if (isEdit && index != 0) {
                btnDelete.setVisibility(View.VISIBLE);
                // The lambda captures this bind's item. Every rebind sets or clears the listeners
                // again, so a recycled holder reports its current location.
                btnDelete.setOnClickListener(v -> listener.onItemClick(item, -1));
                // Drop the choosing listeners of an earlier bind, so the row only offers deletion.
                itemView.setOnClickListener(null);
                btnCheck.setOnClickListener(null);
                // In edit mode, rows that can be deleted always show the unchecked marker, even
                // the chosen location.
                btnCheck.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_radio_gray_unchecked));
            } else {
                // This branch runs in normal mode and also for row 0 in edit mode. With three
                // locations in edit mode, rows 1 and 2 offer deletion while row 0 keeps its radio
                // button and click listeners.
                btnDelete.setVisibility(View.GONE);
                itemView.setOnClickListener(v -> listener.onItemClick(item, 1));
                btnCheck.setOnClickListener(v -> listener.onItemClick(item, 1));
                // With no stored choice, -1 is compared, so no row is checked unless an item's id
                // is -1.
                if (pref.getLongData("keyLocationChoice", -1L) == item.getId()) {
                    btnCheck.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_radio_gray_checked));
                } else {
                    btnCheck.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_radio_gray_unchecked));
                }
            }
        }

        /**
         * Keeps at most five fraction digits, drops trailing zeros, and always appends "...". For
         * example, 106.8271534 becomes "106.82715..." and 1.5 becomes "1.5...". The decimal
         * separator follows the default locale, so some locales show a comma.
         */
        private String getFiveDecimal(double num) {
            DecimalFormat decimalFormat = new DecimalFormat("#.#####");
            return decimalFormat.format(num) + "...";
        }
    }
}
