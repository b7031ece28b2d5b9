/*
 * Shows offers as rows with a title and an amount, and passes row taps to an OfferItemListener
 * along with the tapped position. The screen that owns it builds a new adapter each time its offer
 * list changes. It sets the listener on that adapter, and on a tap it reads the offer at the
 * reported position from its own copy of the same list.
 */
package com.bravelix.ui.offer;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravelix.R;
import com.bravelix.response.OfferDataOfferResponse;

import java.util.ArrayList;

public class OfferAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<OfferDataOfferResponse> offers;

    private OfferItemListener listener;

    private Activity activity;

    /**
     * A null list is replaced by an empty one, so getItemCount returns 0 instead of failing.
     */
    OfferAdapter(Activity act, ArrayList<OfferDataOfferResponse> offers) {
        this.activity = act;
        this.offers = offers;
        if (offers == null) {
            this.offers = new ArrayList<>();
        }
    }

    void setListener(OfferItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.offers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OfferDataOfferResponse offer = offers.get(position);
        OfferViewHolder offerHolder = (OfferViewHolder) holder;
        offerHolder.titleView.setText(offer.getTitle());
        // The amount text gets a fixed currency suffix: an amount of "50" is shown as "50 Taka".
        offerHolder.amountView.setText(offer.getAmount() + " Taka");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        return new OfferViewHolder(
            LayoutInflater.from(this.activity).inflate(R.layout.item_offer, parent, false)
        );
    }

    class OfferViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView amountView;

        OfferViewHolder(View v) {
            super(v);
            titleView = v.findViewById(R.id.tv_item_offer);
            amountView = v.findViewById(R.id.tv_amount_item_offer);
            // setListener must be called before any row is tapped, because onItemClick calls the
            // listener without a null check.
            v.setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View view) {
            listener.onOfferItemClick(view, getAdapterPosition());
        }
    }
}
