/*
 * Binds the reseller list to rows and narrows it by a search query. The full list is kept in
 * resellers, while filteredResellers is what the item count and the rows read; both start as the
 * list given to the constructor. The Filter rebuilds filteredResellers from the full list on each
 * query and reloads every row. Each row's four buttons report the reseller at the row's current
 * position, together with the button's id, to the ResellerActionListener.
 */
package com.bravelix.ui.reseller;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravelix.R;
import com.bravelix.response.ResellerDataResponse;

import java.util.ArrayList;

public class ResellerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * Full list, never changed by filtering, so every query searches all resellers.
     */
    private ArrayList<ResellerDataResponse> resellers;
    /**
     * List that is shown. It points at the same list as resellers until the first filter result
     * replaces it.
     */
    private ArrayList<ResellerDataResponse> filteredResellers;
    private Activity activity;
    private ResellerActionListener listener;
    private Filter filter;

    ResellerAdapter(Activity activity, ArrayList<ResellerDataResponse> items, ResellerActionListener listener) {
        this.activity = activity;
        this.resellers = items;
        this.filteredResellers = items;
        this.listener = listener;
    }

    /**
     * Every call returns the same Filter, so a new query cancels the pending ones and results arrive
     * in query order; each query fills its own fresh result list. Android runs performFiltering on
     * a worker thread and publishResults on the main thread.
     */
    @Override
    public Filter getFilter() {
        if (filter == null) filter = new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                ArrayList<ResellerDataResponse> filtered = new ArrayList<>();

                // The query is lowercased, and so are both fields below, which makes the match
                // case-insensitive. For example, "RA" becomes "ra" and matches the username
                // "Rahul", and "98" matches a mobile such as "9876". An empty query is contained
                // in every string, so it brings back the whole list.
                String filterString = constraint.toString().toLowerCase();
                // The scan always runs over the full list, not the last result, so deleting
                // characters widens the result again.
                for (ResellerDataResponse reseller : resellers) {
                    String username = reseller.getUsername().toLowerCase();
                    String mobile = reseller.getMobile().toLowerCase();
                    if (username.contains(filterString) || mobile.contains(filterString)) {
                        filtered.add(reseller);
                    }
                }

                FilterResults results = new FilterResults();
                results.values = filtered;

                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                //Initialize Matching Values
                filteredResellers = (ArrayList<ResellerDataResponse>) results.values;

                //Reload RecyclerView
                notifyDataSetChanged();
            }
        };
        return filter;
    }

    @Override
    public int getItemCount() {
        // The count follows the filtered list, so rows vanish as the query narrows it.
        return this.filteredResellers.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_reseller, parent, false);
        return new ResellerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // Positions index the filtered list, the same list the click handlers read.
            ResellerDataResponse dataResponse = filteredResellers.get(position);
            ResellerViewHolder viewHolder = (ResellerViewHolder) holder;

            viewHolder.numberText.setText(dataResponse.getMobile());
            viewHolder.usernameText.setText(dataResponse.getUsername());
            String s = "Last login : " + dataResponse.getLastLogin();
            viewHolder.lastLoginText.setText(s);
            s = "Creation Date : " + dataResponse.getCreationDate();
            viewHolder.creationDateText.setText(s);
            viewHolder.balanceText.setText(dataResponse.getBalance());
            s = "ID : " + dataResponse.getId();
            viewHolder.idText.setText(s);

            // A status of exactly "1" shows Active in green. Any other value shows InActive in
            // red.
            if (dataResponse.getStatus().equals("1")) {
                viewHolder.statusText.setText("Active");
                viewHolder.statusText.setTextColor(Color.GREEN);
            } else {
                viewHolder.statusText.setText("InActive");
                viewHolder.statusText.setTextColor(Color.RED);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Click listeners are attached once, when the holder is created. Because holders are reused
     * for different rows, the reseller is looked up by position only at the moment of the click.
     */
    class ResellerViewHolder extends RecyclerView.ViewHolder {

        TextView numberText;
        TextView usernameText;
        TextView lastLoginText;
        TextView creationDateText;
        TextView balanceText;
        TextView idText;
        TextView statusText;
        ImageButton editButton;
        ImageButton addPaymentButton;
        ImageButton historyButton;
        ImageButton ratesButton;

        ResellerViewHolder(View itemView) {
            super(itemView);

            numberText = itemView.findViewById(R.id.tv_reseller_number);
            usernameText = itemView.findViewById(R.id.tv_reseller_username);
            lastLoginText = itemView.findViewById(R.id.tv_reseller_last_login);
            creationDateText = itemView.findViewById(R.id.tv_reseller_creationdate);
            balanceText = itemView.findViewById(R.id.tv_reseller_balance);
            idText = itemView.findViewById(R.id.tv_reseller_id);
            statusText = itemView.findViewById(R.id.tv_reseller_status);
            editButton = itemView.findViewById(R.id.ib_reseller_edit);
            addPaymentButton = itemView.findViewById(R.id.ib_reseller_add_payment);
            historyButton = itemView.findViewById(R.id.ib_reseller_history);
            ratesButton = itemView.findViewById(R.id.ib_reseller_rates);

            editButton.setOnClickListener(v -> onEditClick(v));
            addPaymentButton.setOnClickListener(v -> onAddPaymentClick(v));
            historyButton.setOnClickListener(v -> onHistoryClick(v));
            ratesButton.setOnClickListener(v -> onRatesClick(v));
        }

        // A row tapped while the list is relaid out has no position yet; the tap is dropped.
        private void onEditClick(View v) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            // The reseller is read from the filtered list, so while a search is active the
            // listener gets the reseller shown in that row, not the one at the same index in the
            // full list.
            listener.onItemAction(v, filteredResellers.get(getAdapterPosition()), R.id.ib_reseller_edit);
        }

        private void onAddPaymentClick(View v) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            listener.onItemAction(v, filteredResellers.get(getAdapterPosition()), R.id.ib_reseller_add_payment);
        }

        private void onHistoryClick(View v) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            listener.onItemAction(v, filteredResellers.get(getAdapterPosition()), R.id.ib_reseller_history);
        }

        private void onRatesClick(View v) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            listener.onItemAction(v, filteredResellers.get(getAdapterPosition()), R.id.ib_reseller_rates);
        }
    }
}
