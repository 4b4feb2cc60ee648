package shimmer;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;

/** Stand-in for Shimmer's drawable: a white veil that pulses between the two alphas. */
public class ShimmerEffectDrawable extends android.graphics.drawable.Drawable {
    public ValueAnimator animator;
    private final Paint paint = new Paint();
    private ShimmerConfig config = new ShimmerConfig();

    public void setConfig(ShimmerConfig config) {
        this.config = config;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(config.duration);
        animator.setStartDelay(config.startDelay);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> invalidateSelf());
    }

    @Override
    public void draw(Canvas canvas) {
        // Unlike Shimmer's gradient shader, this fills the bounds with flat white whose alpha
        // follows the animated fraction.
        float f = animator == null ? 0f : animator.getAnimatedFraction();
        paint.setARGB((int) (255 * (config.baseAlpha + (config.highlightAlpha - config.baseAlpha) * f)) / 4, 255, 255, 255);
        canvas.drawRect(getBounds(), paint);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
