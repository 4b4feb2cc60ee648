package collection;

/** Stand-in for androidx's ArrayMap. */
public class MapInterface extends StringMap {
}
