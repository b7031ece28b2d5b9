package com.bravelix.ui.offer;

import com.squareup.picasso.Callback;

public class ImageFetchCallback implements Callback {
    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(Exception e) {
    }
}
