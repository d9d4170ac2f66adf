package a.d.e;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/** JSON tree stand-in: an object; a holds its members in order. */
public final class q_2 extends n_2 {
    public final Members a = new Members();

    q_2(JsonObject object) {
        super(object);
        for (Map.Entry<String, com.google.gson.JsonElement> m : object.entrySet()) a.put(m.getKey(), wrap(m.getValue()));
    }

    @Override
    public q_2 h() {
        return this;
    }

    public n_2 l(String key) {
        return a.c(key);
    }

    public k_2 m(String key) {
        return (k_2) a.c(key);
    }

    public q_2 o(String key) {
        return (q_2) a.c(key);
    }

    public s_2 q(String key) {
        return (s_2) a.c(key);
    }

    public static final class Members extends LinkedHashMap<String, n_2> {
        /** The member's value, or null when the key is absent. */
        public n_2 c(String key) {
            return get(key);
        }
    }
}
