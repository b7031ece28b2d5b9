/*
 * Adapts one of two lists to RecyclerView rows. History entries show an icon, number, three text
 * lines, status and date; parent payment entries show a title, note, date and amount. The
 * constructor used fixes the mode, and every later call branches on isParent to choose the list,
 * the row layout and the view holder type. Clicks reach an ItemClickListener with the row
 * position, but only on holders created after setItemListener has been called.
 */
package com.bravelix.ui.payment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravelix.R;
import com.bravelix.response.PaymentHistoryDataHistoryResponse;
import com.bravelix.response.PaymentHistoryParentDataPaymentResponse;
import com.bravelix.util.StringUtils;

import java.util.ArrayList;

public class PaymentHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private ItemClickListener itemListener;

    private ArrayList<PaymentHistoryDataHistoryResponse> historyItems;
    private ArrayList<PaymentHistoryParentDataPaymentResponse> parentItems;

    /**
     * Set once by the constructor. Only the list for this mode is assigned, and the other list
     * stays null.
     */
    private boolean isParent;

    public PaymentHistoryAdapter(Activity activity,
                                 ArrayList<PaymentHistoryDataHistoryResponse> historyItems) {
        this.activity = activity;
        this.historyItems = historyItems;
        isParent = false;
    }

    PaymentHistoryAdapter(Activity activity,
                          ArrayList<PaymentHistoryParentDataPaymentResponse> payments,
                          boolean isParent) {
        this.activity = activity;
        this.parentItems = payments;
        // Always selects parent mode, whatever value the flag carries.
        this.isParent = true;
    }

    @Override
    public int getItemCount() {
        // The list for the current mode must be non-null, or this call throws.
        return (isParent ? parentItems : historyItems).size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder;
        // The mode, not viewType, decides the layout, so all rows of one adapter share one holder
        // type and the cast in onBindViewHolder holds.
        if (isParent) {
            view = LayoutInflater.from(activity)
                    .inflate(R.layout.item_payment_history_parent, parent, false);
            holder = new ParentViewHolder(view);
        } else {
            view = LayoutInflater.from(activity)
                    .inflate(R.layout.item_payment_history, parent, false);
            holder = new HistoryViewHolder(view);
        }

        return holder;
    }

    public void setItemListener(ItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {

        if (isParent) {
            PaymentHistoryParentDataPaymentResponse item = parentItems.get(pos);
            ParentViewHolder parentHolder = (ParentViewHolder) holder;

            parentHolder.titleView.setText(item.getTitle());
            parentHolder.noteView.setText(item.getNote());
            parentHolder.dateView.setText(item.getShowDate());
            parentHolder.amountView.setText(item.getAmount());
        } else {
            PaymentHistoryDataHistoryResponse item = historyItems.get(pos);
            HistoryViewHolder historyHolder = (HistoryViewHolder) holder;

            // The icon lookup falls back in steps: first the service name, then the icon name,
            // then ic_launcher. getIdentifier returns 0 when a name has no drawable.
            int resourceId = 0;
            if (item.getService() != null && item.getService().contains("-")) {
                // Resource names cannot contain '-', so, for example, "bill-pay" is looked up as
                // "bill_pay".
                String drawableName = item.getService().replaceAll("-", "_");
                resourceId = activity.getResources().getIdentifier(drawableName,
                        "drawable",
                        activity.getPackageName());
            } else if (item.getService() != null) {
                resourceId = activity.getResources()
                        .getIdentifier(item.getService(),
                                "drawable",
                                activity.getPackageName());
            }
            if (resourceId == 0 && item.getIcon() != null) {
                resourceId = activity.getResources()
                        .getIdentifier(item.getIcon(), "drawable", activity.getPackageName());

            }

            if (resourceId == 0) {
                resourceId = activity.getResources()
                        .getIdentifier("ic_launcher", "drawable", activity.getPackageName());
            }

            historyHolder.iconView.setImageResource(resourceId);

            historyHolder.numberView.setText(item.getNumber());
            historyHolder.line1View.setText(item.getLine1());
            historyHolder.line2View.setText(item.getLine2());
            historyHolder.line3View.setText(item.getLine3());

            historyHolder.statusView.setText(item.getStatus());
            historyHolder.dateView.setText(item.getShowDate());


            // Uses the same status colours as the detail dialog in PaymentHistoryActivity.
            if (StringUtils.equals(item.getStatus(), "SUCCESS")) {
                historyHolder.statusView.setTextColor(activity.getResources()
                        .getColor(R.color.green));
            } else if (StringUtils.equals(item.getStatus(), "CANCELLED") || StringUtils.equals(item.getStatus(), "CANCEL")) {
                historyHolder.statusView.setTextColor(activity.getResources()
                        .getColor(R.color.orange));
            } else if (StringUtils.equals(item.getStatus(), "WAITING")) {
                historyHolder.statusView.setTextColor(activity.getResources()
                        .getColor(R.color.red));
            } else {
                historyHolder.statusView.setTextColor(activity.getResources()
                        .getColor(R.color.blue));
            }

        }
    }

    class ParentViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView noteView;
        TextView dateView;
        TextView amountView;

        ParentViewHolder(final View view) {
            super(view);

            titleView = view.findViewById(R.id.tv_parent_history_title);
            noteView = view.findViewById(R.id.tv_parent_history_note);
            dateView = view.findViewById(R.id.tv_parent_history_date);
            amountView = view.findViewById(R.id.tv_parent_history_amount);

            // The listener is checked when the holder is built, so a listener set after this
            // holder exists is never wired to it.
            if (itemListener != null) {
                view.setOnClickListener(this::onItemClick);
            }
        }

        private void onItemClick(View view) {
            // getAdapterPosition gives the row's current position, which is
            // RecyclerView.NO_POSITION if the row is no longer bound to data.
            itemListener.onItemClick(view, getAdapterPosition());
        }
    }

    class HistoryViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView numberView;
        TextView line1View;
        TextView line2View;
        TextView line3View;
        TextView statusView;
        TextView dateView;

        HistoryViewHolder(final View view) {
            super(view);

            iconView = view.findViewById(R.id.iv_icon_payment_history);
            numberView = view.findViewById(R.id.tv_number_payment_history);
            line1View = view.findViewById(R.id.tv_line1_payment_history);
            line2View = view.findViewById(R.id.tv_line2_payment_history);
            line3View = view.findViewById(R.id.tv_line3_payment_history);
            statusView = view.findViewById(R.id.tv_status_payment_history);
            dateView = view.findViewById(R.id.tv_date_payment_history);

            // Follows the same rule as ParentViewHolder: clicks are wired only if a listener
            // exists when the holder is built.
            if (itemListener != null) {
                view.setOnClickListener(this::onItemClick);
            }
        }

        private void onItemClick(View view) {
            itemListener.onItemClick(view, getAdapterPosition());
        }
    }
}
