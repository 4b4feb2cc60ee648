package collection;

import java.util.HashMap;

/** Stand-in for androidx's SimpleArrayMap of strings; size is its entry count. */
public class StringMap {
    public int size;
    private final HashMap<String, String> map = new HashMap<>();

    public void put(String key, String value) {
        map.put(key, value);
        size = map.size();
    }

    public String get(Object key) {
        return map.get(key);
    }
}
