package com.bumptech.glide;

import android.content.Context;

/** Stand-in for Glide: with(context) gives the request manager of that context. */
public class Glide {
    private static final Glide glide = new Glide();

    public static RequestManager with(Context context) {
        return new RequestManager(glide, context);
    }
}
