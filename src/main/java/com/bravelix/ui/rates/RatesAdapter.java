/*
 * Turns the list given to the constructor into RecyclerView rows, all of one view-holder type
 * inflated from item_rates with the activity's inflater. The list is held by reference and read on
 * every count and bind, so it must not be null.
 */
package com.bravelix.ui.rates;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravelix.R;
import com.bravelix.response.RatesDataResponse;
import com.bravelix.ui.dashboard.OnItemClickListener;

import java.util.List;

/**
 * Rows of rates: service name, prefix and type. A tap reports the row position.
 */
public class RatesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    private List<RatesDataResponse> rates;
    private OnItemClickListener listener;

    RatesAdapter(Activity activity, List<RatesDataResponse> rates, OnItemClickListener listener) {
        this.activity = activity;
        this.rates = rates;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return rates.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RatesDataResponse rate = rates.get(position);
        // The cast holds because onCreateViewHolder creates only RateViewHolder.
        RateViewHolder rateViewHolder = (RateViewHolder) holder;
        rateViewHolder.serviceView.setText(rate.getServiceName());
        rateViewHolder.prefixView.setText(rate.getPrefix());
        rateViewHolder.typeView.setText(rate.getType());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent still
        // supplies the layout params.
        return new RateViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_rates, parent, false));
    }

    class RateViewHolder extends RecyclerView.ViewHolder {
        TextView serviceView;
        TextView prefixView;
        TextView typeView;

        RateViewHolder(View v) {
            super(v);
            serviceView = v.findViewById(R.id.tv_rate_service);
            prefixView = v.findViewById(R.id.tv_rate_prefix);
            typeView = v.findViewById(R.id.tv_rate_type);
            // getAdapterPosition is read at tap time, so it stays right after rows move;
            // RecyclerView returns NO_POSITION (-1) while the row has no current position.
            v.setOnClickListener(view -> listener.onItemClick(view, getAdapterPosition()));
        }
    }
}
