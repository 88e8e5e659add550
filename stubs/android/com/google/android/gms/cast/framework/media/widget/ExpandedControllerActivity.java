// Stand-in for Google Cast's com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity
// (play-services-cast-framework), which cannot run here: Cast needs Play services and a receiver device.
// Instead of the controller UI it shows a plain text view: the title and subtitle of the media
// loaded in the current cast session, or nothing when there is none. The manifest must give the
// subclass an AppCompat theme.
package com.google.android.gms.cast.framework.media.widget;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;

public class ExpandedControllerActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView titleView = new TextView(this);
        titleView.setText(loadedMediaText());
        setContentView(titleView);
    }

    private static String loadedMediaText() {
        CastContext castContext = CastContext.getSharedInstance();
        CastSession session = castContext == null ? null : castContext.getSessionManager().getCurrentCastSession();
        MediaInfo mediaInfo = session == null ? null : session.getRemoteMediaClient().getMediaInfo();
        MediaMetadata metadata = mediaInfo == null ? null : mediaInfo.getMetadata();
        if (metadata == null) return "";
        String title = metadata.getString(MediaMetadata.KEY_TITLE);
        String subtitle = metadata.getString(MediaMetadata.KEY_SUBTITLE);
        if (title == null) return subtitle == null ? "" : subtitle;
        return subtitle == null ? title : title + "\n" + subtitle;
    }
}
