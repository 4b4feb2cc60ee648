package shimmer;

/** Stand-in for Shimmer's settings. */
public class ShimmerConfig {
    public long duration = 1000;
    public long startDelay;
    public float baseAlpha = 0.3f;
    public float highlightAlpha = 1f;
}
