/*
 * Binds each report entry to one row of the item_payment_report layout, using a single view type.
 * The icon is found by name among the app's drawables from the entry's uri field. The title,
 * amount and cost are shown as given.
 */
package com.bravelix.ui.report;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravelix.R;
import com.bravelix.response.ReportDataReportResponse;

import java.util.ArrayList;

public class ReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the list that was passed in. The activity replaces the whole adapter when new report
     * data arrives.
     */
    private ArrayList<ReportDataReportResponse> reports;
    private Activity activity;

    class ReportViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title, amount, cost;

        ReportViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_icon_item_report);
            title = view.findViewById(R.id.tv_title_item_report);
            amount  = view.findViewById(R.id.tv_amount_item_report);
            cost = view.findViewById(R.id.tv_cost_item_report);
        }
    }

    ReportAdapter(Activity activity, ArrayList<ReportDataReportResponse> reports) {
        this.activity = activity;
        this.reports = reports;
    }


    @Override
    public int getItemCount() {
        return reports.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ReportDataReportResponse item = reports.get(position);
        // The cast holds because onCreateViewHolder only ever creates ReportViewHolder.
        final  ReportViewHolder viewHolder = (ReportViewHolder)holder;
        // getIdentifier returns 0 when no drawable in this package has that name.
        final int icon = activity.getResources().getIdentifier(item.getUri(), "drawable", activity.getPackageName());
        viewHolder.icon.setImageResource(icon);
        viewHolder.title.setText(item.getTitle());
        viewHolder.amount.setText(item.getAmount());
        viewHolder.cost.setText(item.getCost());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.item_payment_report, parent, false);
        return new ReportViewHolder(view);
    }
}
