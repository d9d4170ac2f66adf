package a.d.e;

import com.google.gson.JsonElement;

/** JSON tree stand-in: one element of a tree that Gson parsed. */
public class n_2 {
    public final JsonElement e;

    n_2(JsonElement e) {
        this.e = e;
    }

    public static n_2 wrap(JsonElement e) {
        if (e == null) return null;
        if (e.isJsonObject()) return new q_2(e.getAsJsonObject());
        if (e.isJsonArray()) return new k_2(e.getAsJsonArray());
        if (e.isJsonPrimitive()) return new s_2(e);
        return new n_2(e);
    }

    public q_2 h() {
        throw new IllegalStateException("Not a JSON Object: " + this);
    }

    public k_2 f() {
        throw new IllegalStateException("Not a JSON Array: " + this);
    }

    public String k() {
        throw new UnsupportedOperationException(getClass().getSimpleName());
    }

    public long j() {
        throw new UnsupportedOperationException(getClass().getSimpleName());
    }

    @Override
    public String toString() {
        return e.toString();
    }
}
