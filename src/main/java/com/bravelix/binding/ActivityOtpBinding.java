/*
 * Holds typed references to the three views of the activity_otp layout and to its RelativeLayout
 * root. inflate builds the layout and hands it to bind. bind looks each view up by id and returns
 * a binding only when all three exist, so no field of a returned binding is null.
 */
package com.bravelix.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravelix.R;

public final class ActivityOtpBinding {
    public final TextView otpCode;

    public final TextView otpValidity;

    public final ProgressBar otpProgress;

    private final RelativeLayout rootView;

    private ActivityOtpBinding(RelativeLayout rootView,
                               TextView otpCode,
                               TextView otpValidity,
                               ProgressBar otpProgress) {
        this.rootView = rootView;
        this.otpCode = otpCode;
        this.otpValidity = otpValidity;
        this.otpProgress = otpProgress;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ActivityOtpBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityOtpBinding inflate(LayoutInflater inflater,
                                             ViewGroup parent,
                                             boolean attachToParent) {
        // Inflation never attaches the view directly. When attachToParent is true the view is
        // added afterwards, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_otp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityOtpBinding bind(View rootView) {
        // id always holds the view being searched for, so the exception names the first one
        // missing. If otp_otp_code is found but otp_otp_validity is not, the message ends with the
        // resource name of R.id.otp_otp_validity.
        int id = R.id.otp_otp_code;
        TextView otpCode = rootView.findViewById(R.id.otp_otp_code);
        if (otpCode != null) {
            id = R.id.otp_otp_validity;
            TextView otpValidity = rootView.findViewById(R.id.otp_otp_validity);
            if (otpValidity != null) {
                id = R.id.pb_otp_validity;
                ProgressBar otpProgress = rootView.findViewById(R.id.pb_otp_validity);
                if (otpProgress != null) {
                    return new ActivityOtpBinding((RelativeLayout) rootView, otpCode, otpValidity, otpProgress);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
