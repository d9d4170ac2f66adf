/*
 * Click handler for a download row's action button. It disables the button so that repeated taps
 * don't repeat the call, then passes the row's download id to the activity's fetch.n.
 * adapter.listener must be the MainActivity, or the cast throws.
 */
package app.ui;

import android.view.View;

import com.garrorel.kdfvideosdownloader.MainActivity;

public final class RemoveItemClickListener implements View.OnClickListener {
    public final DownloadAdapter adapter;
    public final DownloadAdapter.Holder holder;
    public final DownloadAdapter.Item item;

    public RemoveItemClickListener(DownloadAdapter adapter, DownloadAdapter.Holder holder, DownloadAdapter.Item item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        holder.actionButton.setEnabled(false);
        int id = item.download.j();
        ((MainActivity) adapter.listener).fetch.n(id);
    }
}
