/*
 * Supplies the Cast framework configuration. The media notification offers toggle-playback and
 * stop-casting buttons and opens BaseActivity, ImagePickerImpl chooses the artwork, and
 * ExpandedControls serves as the expanded controller. No extra session providers are added.
 */
package tv.vhx.cheddar.casting

import android.content.Context

import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.MediaIntentReceiver
import com.google.android.gms.cast.framework.media.NotificationOptions

import tv.vhx.cheddar.R
import tv.vhx.cheddar.views.ui.BaseActivity

class CastOptionsProvider : OptionsProvider {
    override fun getCastOptions(context: Context): CastOptions {
        val buttonActions: MutableList<String> = ArrayList()
        buttonActions.add(MediaIntentReceiver.ACTION_TOGGLE_PLAYBACK)
        buttonActions.add(MediaIntentReceiver.ACTION_STOP_CASTING)
        // intArrayOf(0, 1) gives the indexes into buttonActions shown in the compact notification,
        // so both buttons appear there.
        val notificationOptions: NotificationOptions = NotificationOptions.Builder().setActions(buttonActions,
            intArrayOf(0, 1)).setSmallIconDrawableResId(R.drawable.notification_icon).setTargetActivityClassName(
            BaseActivity::class.java.name).build()
        val mediaOptions =
            CastMediaOptions.Builder().setImagePicker(ImagePickerImpl()).setNotificationOptions(notificationOptions)
                .setExpandedControllerActivityClassName(ExpandedControls::class.java.name).build()
        // The builder keeps the last receiver ID set, so the value from the second
        // setReceiverApplicationId call is the one in effect.
        return CastOptions.Builder().setReceiverApplicationId("tv.vhx.cheddar").setCastMediaOptions(mediaOptions)
            .setReceiverApplicationId("CC1AD845").build()
    }

    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? {
        return null
    }
}
