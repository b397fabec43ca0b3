/*
 * Lists one day's prayers in a RecyclerView and emphasises the one marked as next. updateData
 * copies the entries into a list the adapter owns and records the next prayer. Every bind compares
 * each entry with that prayer by name. Because bindItem reads the next prayer's name, it must be
 * non-null whenever rows are bound.
 */
package com.cytetra.jadwalsholat.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytetra.jadwalsholat.R;
import com.cytetra.jadwalsholat.model.ModelPrayer;

import java.util.ArrayList;
import java.util.List;

public class HarianAdapter extends RecyclerView.Adapter<HarianAdapter.ViewHolder> {

    /**
     * Owned by the adapter and starts empty, so the count is 0 before the first update. Later
     * changes to the list the caller passed in are not seen until the next updateData.
     */
    private final ArrayList<ModelPrayer> prayerList = new ArrayList<>();
    private final Context mContext;
    private ModelPrayer nextPray;

    public HarianAdapter(Context context) {
        mContext = context;
    }

    public void updateData(List<ModelPrayer> lists, ModelPrayer next) {
        // Clearing before addAll replaces the contents rather than appending to them.
        prayerList.clear();
        prayerList.addAll(lists);
        this.nextPray = next;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_harian, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindItem(mContext, prayerList.get(position), nextPray);
    }

    @Override
    public int getItemCount() {
        return prayerList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_pray)
        TextView tvPray;

        @BindView(R.id.tv_time)
        TextView tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindItem(Context context, ModelPrayer item, ModelPrayer next) {
            tvPray.setText(item.getPrayName());
            tvTime.setText(item.getPrayTime());

            // Entries are matched by name rather than by object identity, so the next prayer need
            // not be one of the list's own objects. A null item name makes equals throw.
            if (item.getPrayName().equals(next.getPrayName())) {
                tvPray.setTextSize(18);
                tvPray.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                tvTime.setTextSize(18);
                tvTime.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            } else {
                // Defaults are restored on every non-matching bind, because a recycled holder may
                // still carry the 18 size and primary colour from an earlier row.
                // setTextSize(float) takes scaled-pixel units.
                tvPray.setTextSize(14);
                tvPray.setTextColor(context.getResources().getColor(R.color.textDefault));
                tvTime.setTextSize(14);
                tvTime.setTextColor(context.getResources().getColor(R.color.textDefault));
            }
        }
    }
}
