package a.d.e;

import com.google.gson.JsonElement;

/** JSON tree stand-in: a string, number or boolean. */
public final class s_2 extends n_2 {
    s_2(JsonElement e) {
        super(e);
    }

    @Override
    public String k() {
        return e.getAsString();
    }

    @Override
    public long j() {
        return e.getAsLong();
    }
}
