/*
 * into() starts a new thread per call and keeps no cache, unlike Glide, which caches images.
 */
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/** Stand-in for Glide's RequestBuilder: downloads the image off the main thread and shows it. */
public class RequestBuilder {
    private String url;

    public RequestBuilder(Glide glide, RequestManager manager, Class<?> type, Context context) {
    }

    public RequestBuilder load(String url) {
        this.url = url;
        return this;
    }

    public void into(ImageView view) {
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                new Handler(Looper.getMainLooper()).post(() -> view.setImageBitmap(bitmap));
            } catch (Exception e) {
                Log.w("Glide", "Load failed: " + url, e);
            }
        }).start();
    }
}
