package push;

import java.util.Map;

import collection.MapInterface;

/** Stand-in for Firebase's RemoteMessage: the data payload of one push. */
public class PushMessage {
    private final MapInterface data = new MapInterface();

    public PushMessage(Map<String, String> data) {
        for (Map.Entry<String, String> entry : data.entrySet()) this.data.put(entry.getKey(), entry.getValue());
    }

    public MapInterface getData() {
        return data;
    }
}
