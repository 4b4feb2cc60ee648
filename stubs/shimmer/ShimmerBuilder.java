package shimmer;

/** Stand-in for Shimmer's builder. */
public class ShimmerBuilder {
    public final ShimmerConfig config = new ShimmerConfig();

    public ShimmerBuilder setDuration(long duration) {
        config.duration = duration;
        return this;
    }

    /**
     * Unlike Shimmer's builder, this keeps the alpha as given, without clamping to 0–1.
     */
    public ShimmerBuilder setBaseAlpha(float alpha) {
        config.baseAlpha = alpha;
        return this;
    }

    public ShimmerBuilder setHighlightAlpha(float alpha) {
        config.highlightAlpha = alpha;
        return this;
    }

    public ShimmerConfig build() {
        return config;
    }
}
