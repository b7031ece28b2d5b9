/*
 * Shows a fixed view: the fragment inflates fragment_new_sms without attaching it, leaves
 * attaching to the fragment manager, and holds no state or logic.
 */
package com.bravelix.ui.send;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bravelix.R;

public class NewSmsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_sms, container, false);
    }
}
