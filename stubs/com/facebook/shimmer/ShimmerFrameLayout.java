package com.facebook.shimmer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import shimmer.ShimmerConfig;
import shimmer.ShimmerEffectDrawable;

/** Stand-in for ShimmerFrameLayout: setShimmer(config) sets up shimmerDrawable, drawn over its children. */
public class ShimmerFrameLayout extends FrameLayout {
    public final ShimmerEffectDrawable shimmerDrawable = new ShimmerEffectDrawable();

    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setForeground(shimmerDrawable);
    }

    /**
     * Returns nothing, unlike the library's setShimmer, which returns the layout.
     */
    public void setShimmer(ShimmerConfig config) {
        shimmerDrawable.setConfig(config);
    }
}
