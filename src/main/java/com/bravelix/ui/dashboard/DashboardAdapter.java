/*
 * Turns the server's service list into the dashboard tiles and binds each tile's title and icon.
 * The constructor drops "sms" entries and any entry whose enable is not "1", then adds fixed tiles
 * made on the client and sorts them all by their sort value. The finished list is read back by the
 * activity through getItems. A tap travels from the view holder to the OnItemClickListener with
 * the adapter position. Building the adapter also saves the flexiload PIN setting in
 * SettingsStore.
 */
package com.bravelix.ui.dashboard;

import android.app.Activity;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravelix.R;
import com.bravelix.response.DashboardDataServiceResponse;
import com.bravelix.util.SettingsStore;
import com.bravelix.util.StringUtils;

import java.util.ArrayList;

public class DashboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnItemClickListener itemClickListener;
    private ArrayList<DashboardDataServiceResponse> items;
    private Activity activity;

    DashboardAdapter(Activity activity, ArrayList<DashboardDataServiceResponse> items, boolean isMaster) {
        this.activity = activity;
        ArrayList<DashboardDataServiceResponse> filtered = new ArrayList<>();
        boolean isFlexiLoadAdded = false;
        boolean isBillPayAdded = false;
        for (DashboardDataServiceResponse item : items) {
            if (StringUtils.equals(item.getSpaceUri(), "sms")) {
                continue;
            }
            if (StringUtils.equals(item.getEnable(), "1")) {
                // Only the first enabled flexiload entry sets the stored PIN flag, with any
                // requirePin above 0 counting as true; later duplicates are still shown but change
                // nothing.
                if (!isFlexiLoadAdded && StringUtils.equals(item.getSpaceUri(), "flexiload")) {
                    SettingsStore.setRequirePin(activity, item.getRequirePin() > 0);
                    isFlexiLoadAdded = true;
                } else if (!isBillPayAdded && StringUtils.equals(item.getSpaceUri(), "billpay")) {
                    isBillPayAdded = true;
                }
                filtered.add(item);
            }

        }
        // The package purchase tile is added only when flexiload is enabled, and the bill pay
        // history tile only when bill pay is enabled.
        if (isFlexiLoadAdded) {
            filtered.add(DashboardDataServiceResponse.getPurchasePackage());
        }
        // Report, support, current history and previous-month history are always added, whatever
        // the server sends.
        filtered.add(DashboardDataServiceResponse.getReport());
        filtered.add(DashboardDataServiceResponse.getSupport());
        filtered.add(DashboardDataServiceResponse.getHistory());
        filtered.add(DashboardDataServiceResponse.getHistoryPreviousMonth());
        if (isBillPayAdded) {
            filtered.add(DashboardDataServiceResponse.getBillpayHistory());
        }
        // Master accounts also get both reseller tiles: one for the reseller list and one for
        // adding a reseller directly.
        if (isMaster) {
            filtered.add(DashboardDataServiceResponse.getAddReseller());
            filtered.add(DashboardDataServiceResponse.getAddResellerDirect());
        }
        // List.sort is only available from Android N (API 24), so on older devices the tiles stay
        // in the order they were added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            filtered.sort((o1, o2) -> {
                // Sort values are compared by equals first and then by numeric size, so values 3,
                // 1, 2 end up in the order 1, 2, 3.
                if (o1.getSort().equals(o2.getSort())) {
                    return 0;
                }
                return o1.getSort() > o2.getSort() ? 1 : -1;
            });
        }
        this.items = filtered;
    }

    public ArrayList<DashboardDataServiceResponse> getItems() {
        return items;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        DashboardDataServiceResponse item = items.get(position);
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        itemViewHolder.title.setText(item.getTitle());
        // A recycled holder may come from a tile whose failed bind below removed its listener.
        itemViewHolder.itemView.setOnClickListener(itemViewHolder::onItemClick);

        try {
            // The icon is looked up as a drawable named after the space URI: lowercased, with
            // hyphens and spaces turned into underscores, so "Bill-Pay" becomes "bill_pay".
            String drawableName = item.getSpaceUri().toLowerCase();
            if (drawableName.contains("-")) {
                drawableName = drawableName.replaceAll("-", "_");
            }
            if (drawableName.contains(" ")) {
                drawableName = drawableName.replaceAll(" ", "_");
            }

            int iconId = activity.getResources().getIdentifier(drawableName, "drawable", activity.getPackageName());

            // getIdentifier returns 0 when no drawable has that name, and the launcher icon is
            // used instead.
            if (iconId == 0) {
                iconId = activity.getResources().getIdentifier("ic_launcher", "drawable", activity.getPackageName());
            }

            itemViewHolder.icon.setImageResource(iconId);
        } catch (Exception e) {
            // If resolving the icon throws, for example on a null space URI, the tile is left
            // without a click listener.
            itemViewHolder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_dashboard, parent, false);

        return new ItemViewHolder(view);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;

        ItemViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon_item_dashboard);
            title = itemView.findViewById(R.id.tv_title_item_dashboard);
            itemView.setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View view) {
            // Forwards the tile's current adapter position, which the activity uses as an index
            // into the view model's list.
            itemClickListener.onItemClick(view, getAdapterPosition());
        }
    }
}
