package core;

/** A list row was tapped. */
public interface ItemCallback {
    void onItemBound(int position, Object item);
}
