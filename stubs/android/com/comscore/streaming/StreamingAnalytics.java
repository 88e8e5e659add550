// Stand-in for comScore's com.comscore.streaming.StreamingAnalytics (com.comscore:android-analytics),
// whose streaming part is native Android-only code; the whole com.comscore package is a stand-in
// here. Nothing is sent; it keeps the session count, the current metadata, the last notified state
// and the start position, for tests to read.
package com.comscore.streaming;

public class StreamingAnalytics {
    public enum State { IDLE, PLAYING, PAUSED, ENDED }

    private int playbackSessionCount;
    private ContentMetadata metadata;
    private State state = State.IDLE;
    private long startPosition;

    /** Starts a new playback session: no metadata, state IDLE, start position 0. */
    public synchronized void createPlaybackSession() {
        playbackSessionCount++;
        metadata = null;
        state = State.IDLE;
        startPosition = 0L;
    }

    public synchronized void setMetadata(ContentMetadata metadata) {
        this.metadata = metadata;
    }

    public synchronized void notifyPlay() {
        state = State.PLAYING;
    }

    public synchronized void notifyPause() {
        state = State.PAUSED;
    }

    public synchronized void notifyEnd() {
        state = State.ENDED;
    }

    /** The position, in milliseconds, that the next play starts from. */
    public synchronized void startFromPosition(long position) {
        startPosition = position;
    }

    public synchronized int getPlaybackSessionCount() {
        return playbackSessionCount;
    }

    /** The metadata set in the current playback session, or null. */
    public synchronized ContentMetadata getMetadata() {
        return metadata;
    }

    public synchronized State getState() {
        return state;
    }

    public synchronized long getStartPosition() {
        return startPosition;
    }
}
