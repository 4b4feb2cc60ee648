package push;

import androidx.collection.ArrayMap;

import java.util.Map;

/** Stand-in for Firebase's RemoteMessage: the data payload of one push. */
public class PushMessage {
    private final ArrayMap<String, String> data = new ArrayMap<>();

    public PushMessage(Map<String, String> data) {
        this.data.putAll(data);
    }

    public ArrayMap<String, String> getData() {
        return data;
    }
}
