package app.ui;

import com.garrorel.kdfvideosdownloader.MainActivity;

import a.a.a.c;
import a.a.a.t;
import a.a.b.m_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CompletedSortListener implements m_2 {
    public final MainActivity activity;

    public CompletedSortListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object v) {
        // Copied before sorting, so the list passed in is not reordered.
        List<c> filtered = new ArrayList<>((List<c>) v);
        Collections.sort(filtered, OrderComparator.INSTANCE);
        for (c info : filtered) {
            // Only completed items go to scanFile. Every item is still added to the
            // adapter, in OrderComparator order.
            if (info.B() == t.COMPLETED)
                activity.scanFile(info.N());
            activity.adapter.addDownload(info);
        }
    }
}
