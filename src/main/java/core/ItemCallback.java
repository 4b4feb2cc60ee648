package core;

/** A list row was tapped. */
public interface ItemCallback {
    void onItemClick(int position, Object item);
}
