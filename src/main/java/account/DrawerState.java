package account;

/** State of theme 1's drawer; theme 1 keeps the field but has no drawer to track. */
public final class DrawerState {
}
