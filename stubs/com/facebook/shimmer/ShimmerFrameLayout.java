package com.facebook.shimmer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import shimmer.ShimmerConfig;
import shimmer.ShimmerEffectDrawable;

/** Stand-in for ShimmerFrameLayout: a(config) sets up b, the shimmer drawn over its children. */
public class ShimmerFrameLayout extends FrameLayout {
    public final ShimmerEffectDrawable b = new ShimmerEffectDrawable();

    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setForeground(b);
    }

    public void a(ShimmerConfig config) {
        b.setConfig(config);
    }
}
