/*
 * Feeds a RecyclerView with one row per day of a monthly prayer schedule. Each row shows the date
 * and five prayer times. updateData replaces the day list and redraws every row. The location is
 * fixed at construction and passed into every bind, where it selects the time zone used to decide
 * which row is today. That row is tinted and its date gets a suffix.
 */
package com.cytetra.jadwalsholat.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytetra.jadwalsholat.R;
import com.cytetra.jadwalsholat.library.TimezoneMapper;
import com.cytetra.jadwalsholat.model.ModelLokasi;
import com.cytetra.jadwalsholat.model.ModelPrayerList;
import com.cytetra.jadwalsholat.utility.AppConstant;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class BulananAdapter extends RecyclerView.Adapter<BulananAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * Stays null until updateData is first called, and getItemCount and onBindViewHolder both read
     * it. The caller's list is kept by reference rather than copied.
     */
    private List<ModelPrayerList> prayerList;
    private final ModelLokasi location;

    public BulananAdapter(Context context,ModelLokasi location) {
        mContext = context;
        this.location = location;
    }

    /**
     * notifyDataSetChanged gives no per-row difference, so every visible row is rebound.
     */
    public void updateData(List<ModelPrayerList> lists) {
        prayerList = lists;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bulanan, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only the item for this position and the shared location reach the holder. All highlight
        // logic lives in bindItem.
        holder.bindItem(mContext, prayerList.get(position), location);
    }

    @Override
    public int getItemCount() {
        return prayerList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_date_day)
        TextView tvDateDay;

        @BindView(R.id.tv_praytime_subuh)
        TextView tvTimeSubuh;

        @BindView(R.id.tv_praytime_dzuhur)
        TextView tvTimeDzuhur;

        @BindView(R.id.tv_praytime_ashar)
        TextView tvTimeAshar;

        @BindView(R.id.tv_praytime_maghrib)
        TextView tvTimeMaghrib;

        @BindView(R.id.tv_praytime_isya)
        TextView tvTimeIsya;

        @BindView(R.id.wrap_item)
        LinearLayout wrapItem;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindItem(Context context, ModelPrayerList modelPrayerList, ModelLokasi location) {
            // The plain date is set on every bind before the today check, so a recycled holder
            // drops the suffix it got on an earlier bind. The highlight branch then overwrites
            // this text.
            tvDateDay.setText(modelPrayerList.getDate());

            tvTimeSubuh.setText(modelPrayerList.getSubuh());
            tvTimeDzuhur.setText(modelPrayerList.getDzuhur());
            tvTimeAshar.setText(modelPrayerList.getAshar());
            tvTimeMaghrib.setText(modelPrayerList.getMaghrib());
            tvTimeIsya.setText(modelPrayerList.getIsya());

            // Today is computed in the zone found from the location's coordinates rather than the
            // device zone, so the highlight follows the calendar day at that place. The lookup
            // repeats for each bound row.
            Calendar date = Calendar.getInstance(TimeZone.getTimeZone(TimezoneMapper.latLngToTimezoneString(location.getLatitude(), location.getLongitude())));
            // The date must split into at least three space-separated words, or the index access
            // below throws. The second word must equal DAY_OF_MONTH printed without padding, so
            // "5" matches the fifth but "05" never does. The third word must equal the long month
            // name in AppConstant.LOCALE.
            String arrDate[] = modelPrayerList.getDate().split(" ");

            // Highlight the row matching today's day and month at the location
            if (arrDate[1].equals(String.valueOf(date.get(Calendar.DAY_OF_MONTH)))
                    && arrDate[2].equals(date.getDisplayName(Calendar.MONTH, Calendar.LONG, AppConstant.LOCALE))) {
                wrapItem.setBackgroundColor(context.getResources().getColor(R.color.bgActiveDay));
                tvDateDay.setText(String.format("%s (Hari ini)", modelPrayerList.getDate()));
            } else {
                // The background is reset explicitly because holders are recycled. Without it, a
                // row reused from today's position would keep the tint.
                wrapItem.setBackgroundColor(context.getResources().getColor(android.R.color.white));
            }
        }
    }
}
