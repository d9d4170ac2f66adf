/*
 * Keeps one row per download in items and binds each row to a name, status text, progress bar and
 * action button. addDownload and update find rows through indexOf, which matches on j(). A newer
 * object for the same download therefore replaces the stored one instead of adding a row. Every
 * change ends in notifyDataSetChanged, so all visible rows rebind. The button handler is built on
 * each bind from this adapter, the holder and the row's Item.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrorel.kdfvideosdownloader.R;

import a.a.a.c;
import a.a.a.t;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The downloads list: one row per download, with its status and progress and a button that
 * deletes it.
 */
public class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.Holder> {
    public final EmptyMarker listener;
    /**
     * Display order: the position in onBindViewHolder indexes this list directly, so removing a
     * row shifts every later position by one.
     */
    public final List<Item> items = new ArrayList<>();

    public DownloadAdapter(EmptyMarker listener) {
        this.listener = listener;
    }

    /**
     * Adds a row for the download, once.
     */
    public void addDownload(c download) {
        // A download whose j() is already listed is ignored, which keeps repeated add calls from
        // duplicating rows.
        if (indexOf(download) < 0) {
            items.add(new Item(download));
            notifyDataSetChanged();
        }
    }

    /**
     * Refreshes the download's row; a removed or deleted download loses its row. An eta or speed
     * below 0 is unknown.
     */
    public void update(c download, long eta, long speed) {
        int index = indexOf(download);
        // An update never creates a row; a download that was not added first is dropped here.
        if (index < 0) {
            return;
        }
        if (download.B() == t.REMOVED || download.B() == t.DELETED) {
            items.remove(index);
        } else {
            Item item = items.get(index);
            item.download = download;
            item.eta = eta;
            item.speed = speed;
        }
        notifyDataSetChanged();
    }

    private int indexOf(c download) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).download.j() == download.j()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Item item = items.get(position);
        c download = item.download;
        int progress = download.getProgress();
        String status = download.B().name();
        // Builds the status from B()'s name plus optional parts. For example, progress 42, eta
        // 65000 and speed 2048 give "<name> 42%, 65 s left, 2 KB/s". Integer division rounds down,
        // so an eta of 999 shows "0 s left".
        if (progress >= 0) {
            status += " " + progress + "%";
        }
        if (item.eta >= 0) {
            status += ", " + item.eta / 1000 + " s left";
        }
        // Speed must be above 0 to appear, while an eta of 0 is still shown.
        if (item.speed > 0) {
            status += ", " + item.speed / 1024 + " KB/s";
        }
        holder.name.setText(new File(download.N()).getName());
        holder.status.setText(status);
        // The bar never receives a negative value; an unknown progress shows as empty.
        holder.progress.setProgress(Math.max(progress, 0));
        holder.actionButton.setOnClickListener(new RemoveItemClickListener(this, holder, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Item {
        public c download;
        /**
         * A new row starts with eta -1 and speed 0, so neither part shows until update supplies
         * them.
         */
        public long eta = -1, speed;

        public Item(c download) {
            this.download = download;
        }
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView name, status;
        public final ProgressBar progress;
        public final Button actionButton;

        public Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.downloadName);
            status = itemView.findViewById(R.id.downloadStatus);
            progress = itemView.findViewById(R.id.downloadProgress);
            actionButton = itemView.findViewById(R.id.downloadAction);
        }
    }
}
