/*
 * Binds a list of VideoFormat entries to rows in the list's order, each row showing its format and
 * extension, for example "720p (mp4)".
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrorel.kdfvideosdownloader.R;

import app.ui.model.VideoFormat;

import java.util.List;

/**
 * One row per format; a click on a row hands its format to the listener.
 */
public class FormatAdapter extends RecyclerView.Adapter<FormatAdapter.Holder> {
    /**
     * Held by reference, not copied; changes to the list only show after the caller notifies the
     * adapter.
     */
    public final List<VideoFormat> formats;
    public final Context context;
    public final OnFormatClickListener listener;

    public FormatAdapter(List<VideoFormat> formats, Context context, OnFormatClickListener listener) {
        this.formats = formats;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the stored context, not the parent's.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_format, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        VideoFormat format = formats.get(position);
        holder.text.setText(format.format + " (" + format.ext + ")");
        // The listener is set on every bind and captures this position's format, so a recycled row
        // never reports the format it showed before.
        holder.itemView.setOnClickListener(v -> listener.onFormatClick(format));
    }

    @Override
    public int getItemCount() {
        return formats.size();
    }

    public interface OnFormatClickListener {
        void onFormatClick(VideoFormat format);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView text;

        public Holder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.formatText);
        }
    }
}
