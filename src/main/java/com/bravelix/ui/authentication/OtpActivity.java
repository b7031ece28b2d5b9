/*
 * Requests a one-time code as soon as the screen is built. It shows the returned code and its
 * validity text, then animates a progress bar until the code expires. The validity string is
 * parsed into expiryTime, and the time the response arrived becomes requestTime. A Runnable on the
 * handler reschedules itself every refreshIntervalMs, sets the bar to the elapsed share of that
 * window, and calls onOtpExpired once the current time passes expiryTime. The pending tick is
 * removed on expiry and in onDestroy.
 */
package com.bravelix.ui.authentication;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.bravelix.R;
import com.bravelix.actions.OtpTask;
import com.bravelix.actions.Result;
import com.bravelix.actions.ResultCallback;
import com.bravelix.binding.ActivityOtpBinding;
import com.bravelix.response.OtpResponse;
import com.bravelix.ui.BaseActivity;
import com.bravelix.util.BooleanUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class   OtpActivity extends BaseActivity implements ResultCallback {


    private ActivityOtpBinding binding;
    private OtpTask otpRequest;
    /**
     * Tied to the thread that constructs the activity, so the ticks run on that thread and can
     * update views.
     */
    private final Handler handler = new Handler();
    private Runnable refreshTask;
    /**
     * The validity text from the response must match this pattern; otherwise parsing fails and the
     * fallback in onResult applies.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    int refreshIntervalMs = 1000;
    /**
     * Both start at the current time. onResult replaces them before the first tick is posted.
     */
    private Date requestTime = new Date();
    private Date expiryTime = new Date();

    
    /**
     * Stops the tick chain and replaces the code with a not-available text, so an expired code is
     * no longer shown.
     */
    void onOtpExpired() {
        handler.removeCallbacks(refreshTask);
        Toast.makeText(this, R.string.token_expired, Toast.LENGTH_LONG)
             .show();
        binding.otpValidity.setText(R.string.token_expired);
        binding.otpCode.setText(R.string.not_available);
        binding.otpProgress.setProgress(0);

    }

    void initView() {
        binding = ActivityOtpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        getSupportActionBar().setTitle("OTP");

        // A maximum of 100 lets the percentage computed in the tick be used directly as the
        // progress value.
        binding.otpProgress.setMax(100);
        binding.otpProgress.setProgress(0);
        refreshTask = new Runnable() {
            @Override
            public void run() {

                Date currentTime = new Date();
                // The expiry check runs before the percentage is computed, so the bar never goes
                // past the window's end.
                if (currentTime.getTime() > expiryTime.getTime()) {
                    onOtpExpired();
                    return;
                }
                // Share of the validity window that has already elapsed, in percent
                int currentProgress = Double.valueOf(
                   ((double)(currentTime.getTime() - requestTime.getTime())
                / (double)(expiryTime.getTime() - requestTime.getTime()))
                        * 100.0).intValue();

                // For example, with a window from t to t+60000 ms and a tick at t+15000 ms, the
                // share is 15000/60000 = 0.25, so the progress is 25.
                binding.otpProgress.setProgress(currentProgress);

                // The Runnable reschedules itself. The chain ends only through the early return on
                // expiry or through removeCallbacks.
                handler.postDelayed(this, refreshIntervalMs);
            }
        };

        otpRequest = new OtpTask(this, this);
        // The result comes back in onResult, which starts the refresh ticks.
        otpRequest.requestOtp();
    }

    void startRefresh() {
        // The first tick runs one interval after the response, not immediately.
        handler.postDelayed(refreshTask, refreshIntervalMs);
    }

    @Override
    public void onResult(Result result) {
        if (BooleanUtils.equalIntegers(result.getTag(), OtpTask.classTag) &&
                result.getData() instanceof OtpResponse) {
            OtpResponse response = (OtpResponse) result.getData();
            // The window is measured from when the response arrived, not from when the request was
            // sent.
            requestTime = new Date();
            binding.otpCode.setText(response.getData().getLoginOtp());
            binding.otpValidity.setText(response.getData().getLoginOtpValidity());
            try
            {
                expiryTime = dateFormat.parse(response.getData().getLoginOtpValidity());
            } catch (Exception e)
            {
                // Falling back to the current time makes the first tick, 1000 ms later, take the
                // expired path at once.
                expiryTime = new Date();
                Toast.makeText(this, R.string.error_string, Toast.LENGTH_LONG)
                     .show();

            }


            startRefresh();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending tick keeps the Runnable from touching the views after the activity
        // is destroyed.
        handler.removeCallbacks(refreshTask);
    }
}
