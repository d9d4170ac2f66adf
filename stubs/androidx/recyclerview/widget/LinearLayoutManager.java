package androidx.recyclerview.widget;

import android.content.Context;

/** Lays a RecyclerView out in one row or column. */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        // reverseLayout is ignored, unlike the library, which lays items out from the end when it
        // is true.
        this.orientation = orientation;
    }
}
