/*
 * Shows operators in a grid of cells, each with a name and a logo, and reports taps to an
 * OperatorItemListener. For each cell, the logo is looked up as a drawable whose name is derived
 * from the operator name, then loaded through Picasso. When no such drawable exists, the launcher
 * icon is used instead. Unlike the offer adapter, the list is kept exactly as given and is not
 * replaced when null.
 */
package com.bravelix.ui.offer;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravelix.R;
import com.bravelix.response.OperatorDataOperatorResponse;
import com.bravelix.util.StringUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

public class OperatorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    private List<OperatorDataOperatorResponse> operators;

    private OperatorItemListener listener;

    /**
     * operators must not be null, since getItemCount calls size on it directly.
     */
    public OperatorAdapter(Activity act, List<OperatorDataOperatorResponse> operators) {
        this.activity = act;
        this.operators = operators;
    }

    public void setListener(OperatorItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.operators.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OperatorDataOperatorResponse operator = this.operators.get(position);
        // A null entry leaves the holder unbound, so the cell keeps whatever text and image it
        // showed before.
        if (operator == null) {
            return;
        }
        OperatorViewHolder operatorHolder = (OperatorViewHolder) holder;
        operatorHolder.nameView.setText(operator.getName());
        // The drawable name is "op_" plus the operator name, passed through
        // StringUtils.toResourceName; getIdentifier returns 0 when no drawable of that name is
        // packaged.
        String resourceName = StringUtils.toResourceName("op_" + operator.getName());
        int id = activity.getResources().getIdentifier(resourceName, "drawable", activity.getPackageName());
        RequestCreator creator;
        Callback callback;
        // An id of 0 means no matching drawable was found, so the launcher icon stands in for the
        // logo.
        if (id != 0) {
            creator = Picasso.get().load(id);
            callback = new Callback.EmptyCallback();
        } else {
            creator = Picasso.get().load(R.drawable.ic_launcher);
            callback = new Callback.EmptyCallback();
        }
        creator.into(operatorHolder.logoView, callback);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        return new OperatorViewHolder(
            LayoutInflater.from(this.activity).inflate(R.layout.item_operator, parent, false)
        );
    }

    class OperatorViewHolder extends RecyclerView.ViewHolder {
        ImageView logoView;
        TextView nameView;

        OperatorViewHolder(View v) {
            super(v);
            logoView = v.findViewById(R.id.iv_operator_item_operator);
            nameView = v.findViewById(R.id.tv_operator_item_operator);
            v.setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View view) {
            // The third argument is always true here; the activity's handler does not read it.
            listener.onOperatorItemClick(view, getAdapterPosition(), true);
        }
    }
}
