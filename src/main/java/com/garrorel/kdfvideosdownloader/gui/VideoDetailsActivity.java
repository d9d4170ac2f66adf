/*
 * Shows the details of one video passed in as a JSON string under the intent extra VideoInfo, and
 * returns the format the user picks. onCreate parses that JSON, then sets the thumbnail image, a
 * formatted duration, the title and a sorted list of formats on the layout's views in that order.
 * It skips each view the layout lacks. The title is kept in a field because onFormatClick, reached
 * through the adapter's listener when a row is picked, packs it with that format's url and ext
 * into the result before finishing.
 */
package com.garrorel.kdfvideosdownloader.gui;

import a.c.a.g;
import a.c.a.l.u.k_2;
import a.c.a.l.w.c.l_2;
import a.c.a.l.w.e.c;
import a.c.a.p.e;
import a.c.a.r.j_2;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import app.ui.FormatAdapter;
import app.ui.model.VideoFormat;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrorel.kdfvideosdownloader.R;
import com.garrorel.kdfvideosdownloader.Utils;

import j.b.c.h;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VideoDetailsActivity extends h implements FormatAdapter.OnFormatClickListener {
    public String title;
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_video_details);
        Gson parser = new Gson();
        // A missing extra gives a null string, which Gson turns into null, so the screen then
        // keeps its bare layout.
        JsonObject videoInfo = parser.fromJson(getIntent().getStringExtra("VideoInfo"),JsonObject.class);
        if (videoInfo==null){
            return;
        }
        String thumbnail = Utils.getString(videoInfo,"thumbnail");
        ImageView thumbnailView = findViewById(R.id.thumbnail);
        // The image load runs only when the layout has the view and the JSON gives a non-empty
        // thumbnail string.
        if (thumbnailView!=null && !TextUtils.isEmpty(thumbnail)){
            e requestOptions = new e()
                    .o(l_2.c, new a.c.a.l.w.c.i_2())
                    .e(k_2.a_5);

            a.c.a.h requestManager = a.c.a.b.b(this).g.c(this);
            g builder = new g(requestManager.b, requestManager, Drawable.class, requestManager.c);
            builder.G = thumbnail;
            builder.J = true;
            g optionsBuilder = builder.b(requestOptions);
            a.c.a.i_2 transition = new c();
            transition.b = new a.c.a.p.i.a_2(300, false);
            optionsBuilder.F = transition;
            optionsBuilder.I = false;
            j_2.a();

            // Pick the transformation that matches the view's scale type
            a.c.a.p.a_2 scaledOptions = optionsBuilder;
            // The option chain for the view's scale type is used only when the bit test on the
            // builder's options fails, its o field is true and the view has a scale type; any
            // other scale type keeps the unchanged builder.
            if (!a.c.a.p.a_2.f(optionsBuilder.b, 2048) && optionsBuilder.o && thumbnailView.getScaleType() != null) {
                switch (thumbnailView.getScaleType()) {
                    case CENTER_CROP:
                        scaledOptions = optionsBuilder.c_4().g(l_2.c, new a.c.a.l.w.c.i_2());
                        break;
                    case CENTER_INSIDE:
                    case FIT_XY:
                        scaledOptions = optionsBuilder.c_4().g(l_2.b, new a.c.a.l.w.c.j_2());
                        scaledOptions.z = true;
                        break;
                    case FIT_CENTER:
                    case FIT_START:
                    case FIT_END:
                        scaledOptions = optionsBuilder.c_4().g(l_2.a_5, new a.c.a.l.w.c.q_2());
                        scaledOptions.z = true;
                        break;
                    default:
                        break;
                }
            }

            // Build the view target for the requested resource class
            Class transcodeClass = optionsBuilder.D;
            a.c.a.p.h.e target;
            // A Bitmap resource class gets one target type, any Drawable class the other, and
            // every other class throws IllegalArgumentException.
            if (Bitmap.class.equals(transcodeClass)) {
                target = new a.c.a.p.h.b(thumbnailView);
            } else {
                if (!Drawable.class.isAssignableFrom(transcodeClass)) {
                    throw new IllegalArgumentException("Unhandled class: " + transcodeClass
                            + ", try .as*(Class).transcode(ResourceTranscoder)");
                }
                target = new a.c.a.p.h.d(thumbnailView);
            }
            optionsBuilder.t(target, null, scaledOptions, a.c.a.r.e.a);
        }

        long duration = 0;
        // Duration stays 0 when the key is absent or its value cannot be read as a whole number of
        // seconds.
        if (videoInfo.get("duration")!=null) {
            try {
                duration = Long.parseLong(videoInfo.get("duration").getAsString());
            } catch (UnsupportedOperationException | NumberFormatException durationParseException) {
            }
        }

        TextView durationView = findViewById(R.id.duration);
        if (durationView!=null){
            int TIME_DIGITS = 2;
            // Builds the pattern %02d so each field is two digits; for example 3725 seconds gives
            // 01:02:05, while 125 seconds has hours 00 and shows as 02:05.
            String formatString = String.format("%%0%dd", TIME_DIGITS);
            String seconds = String.format(formatString,  duration % 60);
            String minutes = String.format(formatString,  (duration % 3600) / 60);
            String hours = String.format(formatString,   duration / 3600);
            String stringDuration = hours.equals("00") ? minutes+":"+seconds:hours+":"+minutes+":"+seconds;
            durationView.setText(stringDuration);
        }

        String title = Utils.getString(videoInfo,"title");
        this.title = title;
        TextView titleView = findViewById(R.id.title);
        if (titleView!=null){
            titleView.setText(this.title);
        }

        List<VideoFormat> videoFormats;

        JsonArray formatsJson = videoInfo.getAsJsonArray("formats");

        if (formatsJson!=null) {
            videoFormats = new ArrayList<>();
            for (JsonElement formatJson : formatsJson) {
                // Each entry must be a JSON object, or the cast throws ClassCastException.
                JsonObject formatObject = (JsonObject) formatJson;
                videoFormats.add(new VideoFormat(formatObject));
            }
        } else videoFormats = Collections.emptyList();

        // With no formats the recycler view gets no adapter, so nothing can be picked.
        if (!videoFormats.isEmpty()) {
            RecyclerView recyclerView = findViewById(R.id.recycler_view);

            recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            // Sorting uses VideoFormat's natural ordering and reorders the list in place before
            // the adapter receives it.
            Collections.sort(videoFormats);
            recyclerView.setAdapter(new FormatAdapter(videoFormats, this,this));
        }
    }

    /**
     * Returns the picked format to MainActivity, named after the video's title.
     */
    @Override
    public void onFormatClick(VideoFormat format) {
        Intent result = new Intent();
        result.putExtra("VideoName", title);
        result.putExtra("VideoUrl", format.url);
        result.putExtra("VideoExt", format.ext);
        setResult(RESULT_OK, result);
        finish();
    }
}
