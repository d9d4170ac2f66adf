package a.d.e;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** JSON tree stand-in: an array. */
public final class k_2 extends n_2 implements Iterable<n_2> {
    public final List<n_2> items = new ArrayList<>();

    k_2(JsonArray array) {
        super(array);
        for (JsonElement item : array) items.add(wrap(item));
    }

    public k_2() {
        this(new JsonArray());
    }

    public void add(n_2 item) {
        ((JsonArray) e).add(item.e);
        items.add(item);
    }

    @Override
    public k_2 f() {
        return this;
    }

    public int size() {
        return items.size();
    }

    public n_2 l(int i) {
        return items.get(i);
    }

    @Override
    public Iterator<n_2> iterator() {
        return items.iterator();
    }
}
