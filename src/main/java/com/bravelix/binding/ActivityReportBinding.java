/*
 * Wraps a LinearLayout root and its RecyclerView without data binding. inflate inflates
 * activity_report and passes the root to bind, which finds rv_report and wraps both in a new
 * instance.
 */
package com.bravelix.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bravelix.R;

public final class ActivityReportBinding {
  private final LinearLayout rootLayout;

  public final RecyclerView rvReport;

  private ActivityReportBinding(LinearLayout rootLayout,
      RecyclerView rvReport) {
    this.rootLayout = rootLayout;
    this.rvReport = rvReport;
  }

  public LinearLayout getRoot() {
    return rootLayout;
  }

  public static ActivityReportBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityReportBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. attachToParent true needs a non-null parent,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityReportBinding bind(View rootView) {
    RecyclerView rvReport = rootView.findViewById(R.id.rv_report);
    // A missing view fails here with its resource name instead of later on use. The root must also
    // be a LinearLayout, or the cast below throws.
    if (rvReport == null) {
      String missingId = rootView.getResources().getResourceName(R.id.rv_report);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ActivityReportBinding((LinearLayout) rootView, rvReport);
  }
}
