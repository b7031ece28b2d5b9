/*
 * Turns the shared list of log entries into RecyclerView rows that show a time, sender and
 * message. The adapter keeps a reference to the list rather than a copy, so each bind reads the
 * list as it is at that moment. Entries whose position is "right" have the sender and message
 * aligned to the end, and all other entries to the start. A time is shown only when it differs
 * from the time of the entry above.
 */
package com.bravelix.ui.support;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravelix.R;
import com.bravelix.response.SupportViewDataLogResponse;
import com.bravelix.util.StringUtils;

import java.util.ArrayList;

public class SupportViewLogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Activity activity;
    private ArrayList<SupportViewDataLogResponse> logs;

    SupportViewLogAdapter(Activity activity, ArrayList<SupportViewDataLogResponse> logs) {
        this.activity = activity;
        this.logs = logs;
    }

    @Override
    public int getItemCount() {
        return this.logs.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SupportViewDataLogResponse log = logs.get(position);
        SupportViewLogHolder logHolder = (SupportViewLogHolder) holder;
        // The time is shown only when it differs from the previous entry
        if (position == 0 || !StringUtils.equals(logs.get(position - 1).getTime(), log.getTime())) {
            logHolder.dateView.setText(log.getTime());
        } else {
            // The blank is set explicitly because a recycled holder may still carry the time of
            // another row.
            logHolder.dateView.setText("");
        }
        logHolder.senderView.setText(log.getSender());
        logHolder.messageView.setText(log.getMessage());
        if (StringUtils.equals(log.getPosition(), "right")) {
            logHolder.messageView.setGravity(Gravity.RIGHT);
            logHolder.messageView.setGravity(Gravity.END);
            logHolder.senderView.setGravity(Gravity.RIGHT);
            logHolder.senderView.setGravity(Gravity.END);
        } else {
            // Both branches set gravity, so a recycled row never keeps the alignment of the entry
            // it showed before.
            logHolder.messageView.setGravity(Gravity.START);
            logHolder.senderView.setGravity(Gravity.START);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_support_view, parent, false);
        return new SupportViewLogHolder(view);
    }

    class SupportViewLogHolder extends RecyclerView.ViewHolder {

        TextView senderView;
        TextView messageView;
        TextView dateView;

        SupportViewLogHolder(View view) {
            super(view);

            senderView = view.findViewById(R.id.tv_sender_support_view);
            messageView = view.findViewById(R.id.tv_message_support_view);
            dateView = view.findViewById(R.id.tv_date_support_view);
        }
    }
}
