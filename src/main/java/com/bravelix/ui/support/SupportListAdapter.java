/*
 * Turns the shared list of support items into RecyclerView rows. The adapter keeps a reference to
 * the list it is given rather than a copy, so each count and bind reads that list as it is at that
 * moment. Each row shows a title, message, status and date, with the status coloured by its value.
 * Each holder sets a click listener on its row that passes the row's adapter position to the
 * SupportItemClickListener.
 */
package com.bravelix.ui.support;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravelix.R;
import com.bravelix.response.SupportListDataElementResponse;
import com.bravelix.util.StringUtils;

import java.util.ArrayList;

public class SupportListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Activity activity;

    private ArrayList<SupportListDataElementResponse> items;

    private SupportItemClickListener listener;

    SupportListAdapter(Activity activity, ArrayList<SupportListDataElementResponse> items,
                       SupportItemClickListener listener) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Reads the live list, so the count agrees with the removal notifications that
        // SupportListActivity forwards.
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SupportListDataElementResponse item = items.get(position);
        SupportListHolder listHolder = (SupportListHolder) holder;
        listHolder.titleView.setText(item.getTitle());
        listHolder.messageView.setText(item.getMessage());
        listHolder.statusView.setText(item.getStatus());
        listHolder.dateView.setText(item.getShowDate());
        // "OPEN" gives orange and "ANSWERED" gives green; every other status falls back to the
        // secondary text colour. Each branch sets a colour, so a recycled row never keeps the
        // colour of the row it showed before.
        if (StringUtils.equals(item.getStatus(), "OPEN")) {
            listHolder.statusView.setTextColor(activity.getResources().getColor(R.color.orange));
        } else if (StringUtils.equals(item.getStatus(), "ANSWERED")) {
            listHolder.statusView.setTextColor(activity.getResources().getColor(R.color.green));
        } else {
            listHolder.statusView.setTextColor(activity.getResources().getColor(R.color.secondary_text));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_support_list, parent, false);
        return new SupportListHolder(view);
    }

    class SupportListHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView messageView;
        TextView statusView;
        TextView dateView;

        SupportListHolder(View view) {
            super(view);

            titleView = view.findViewById(R.id.tv_title_support_list);
            messageView = view.findViewById(R.id.tv_message_support_list);
            statusView = view.findViewById(R.id.tv_status_support_list);
            dateView = view.findViewById(R.id.tv_date_support_list);

            view.setOnClickListener(v -> {
                onRowClick(v);
            });
        }

        private void onRowClick(View view) {
            // The position is read when the click happens, not when the holder was created, so a
            // recycled holder reports the row it currently shows.
            listener.onItemClick(view, getAdapterPosition());
        }
    }
}
