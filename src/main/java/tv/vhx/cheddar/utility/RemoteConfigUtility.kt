/*
 * Creates the Firebase Remote Config instance with bundled XML defaults and, optionally, a custom
 * minimum fetch interval. It also maps remote color names to color resource IDs.
 */
package tv.vhx.cheddar.utility

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import tv.vhx.cheddar.R

class RemoteConfigUtility {
    companion object {
        fun createRemoteConfig(devFetchInterval: Long? = null): FirebaseRemoteConfig {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            // The returned task is not awaited before the instance is returned.
            remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

            // Without an interval, the library's default minimum fetch interval stays in effect.
            if (devFetchInterval != null) {
                val settings = FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(devFetchInterval).build()
                remoteConfig.setConfigSettingsAsync(settings)
            }

            return remoteConfig
        }

        fun parseRemoteConfigColor(color: String): Int {
            // Returns a resource ID, not a color value; unknown names fall back to white, e.g.
            // "green" gives android.R.color.white.
            return when (color) {
                "pink" -> R.color.cheddarPink
                "yellow" -> R.color.cheddarYellow
                "blue" -> R.color.cheddarBlue
                "white" -> android.R.color.white
                else -> android.R.color.white
            }
        }
    }
}
