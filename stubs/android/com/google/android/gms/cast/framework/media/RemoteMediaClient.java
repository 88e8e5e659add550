// Stand-in for Google Cast's com.google.android.gms.cast.framework.media.RemoteMediaClient
// (play-services-cast-framework), which cannot run here: Cast needs Play services and a receiver device.
// The stand-in device plays whatever is loaded at once. As with a real receiver, status updates
// arrive later: they are posted to the main looper, so a callback registered right after load()
// still hears about that load.
package com.google.android.gms.cast.framework.media;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaSeekOptions;

import java.util.ArrayList;
import java.util.List;

public class RemoteMediaClient {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Callback> callbacks = new ArrayList<>();
    private MediaInfo mediaInfo;
    private boolean playing;
    private long position;

    /** Keeps the media info, starts playing it from 0, then posts a status update. */
    public void load(MediaLoadRequestData loadRequestData) {
        mediaInfo = loadRequestData.getMediaInfo();
        playing = true;
        position = 0L;
        postStatusUpdate();
    }

    /** Keeps the position, then posts a status update. */
    public void seek(MediaSeekOptions seekOptions) {
        position = seekOptions.getPosition();
        postStatusUpdate();
    }

    public boolean isPlaying() {
        return playing;
    }

    /** The media last loaded, or null. */
    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    /** The position set by the last load (0) or seek, in milliseconds. */
    public long getApproximateStreamPosition() {
        return position;
    }

    public void registerCallback(Callback callback) {
        if (!callbacks.contains(callback)) callbacks.add(callback);
    }

    public void unregisterCallback(Callback callback) {
        callbacks.remove(callback);
    }

    private void postStatusUpdate() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A copy, since a callback may unregister itself.
                for (Callback callback : new ArrayList<>(callbacks)) {
                    if (callbacks.contains(callback)) callback.onStatusUpdated();
                }
            }
        });
    }

    public abstract static class Callback {
        public void onStatusUpdated() {
        }
    }
}
