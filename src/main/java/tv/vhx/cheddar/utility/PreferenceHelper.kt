/*
 * Static wrapper over the app's SharedPreferences for the device token, captions flag,
 * rating-prompt state and a "for you" string list. Every call fetches the preferences from
 * CheddarApp.instance. When that is null, reads return their defaults and writes are dropped.
 * Writes use apply, so they are queued asynchronously rather than committed before the call
 * returns.
 */
package tv.vhx.cheddar.utility

import android.content.SharedPreferences

class PreferenceHelper {

    companion object {

        private const val DEVICE_TOKEN_KEY: String = "DEVICE_TOKEN"
        private const val CAPTIONS_KEY: String = "CAPTIONS"
        private const val SHOW_RATING_NAG: String = "SHOW_RATING_NAG"
        private const val LAUNCH_COUNT: String = "LAUNCH_COUNT"
        private const val APP_VERSION: String = "APP_VERSION"
        private val FOR_YOU_KEY: String = "FOR_YOU"
        /**
         * Items must not contain this separator, or they come back split into separate items when
         * read.
         */
        private val SEPARATOR: String = "__"

        private fun getPreference(): SharedPreferences? = CheddarApp.instance?.getPreferences()

        fun clearPreferences() {
            // Removes every key, including launch count and rating state, not just the token.
            getPreference()?.edit()?.clear()?.apply()
        }

        fun getToken(): String? = getPreference()?.getString(DEVICE_TOKEN_KEY, null)

        fun setToken(token: String?) {
            // Passing null is equivalent to removing the key.
            getPreference()?.edit()?.putString(DEVICE_TOKEN_KEY, token)?.apply()
        }

        fun deleteToken() {
            getPreference()?.edit()?.remove(DEVICE_TOKEN_KEY)?.apply()
        }

        fun getCaptions(): Boolean = getPreference()?.getBoolean(CAPTIONS_KEY, false) ?: false

        fun setCaptions(captionsOn: Boolean) {
            getPreference()?.edit()?.putBoolean(CAPTIONS_KEY, captionsOn)?.apply()
        }

        /**
         * Defaults to true, so the rating prompt stays enabled until it is turned off.
         */
        fun getShowRatingNag(): Boolean = getPreference()?.getBoolean(SHOW_RATING_NAG, true) ?: true

        fun setShowRatingNag(showNag: Boolean) {
            getPreference()?.edit()?.putBoolean(SHOW_RATING_NAG, showNag)?.apply()
        }

        fun getLaunchCount(): Long = getPreference()?.getLong(LAUNCH_COUNT, 0) ?: 0

        fun setLaunchCount(count: Long) {
            getPreference()?.edit()?.putLong(LAUNCH_COUNT, count)?.apply()
        }

        /**
         * Holds the numeric app version for which the rating nag was last shown; 0 means none has
         * been recorded.
         */
        fun getLastNagVersion(): Int = getPreference()?.getInt(APP_VERSION, 0) ?: 0

        fun setLastNagVersion(appVersion: Int) {
            getPreference()?.edit()?.putInt(APP_VERSION, appVersion)?.apply()
        }

        fun getForYouList(): MutableList<String> {
            val list = mutableListOf<String>()
            val forYouString = getPreference()?.getString(FOR_YOU_KEY, null)
            // Each piece is trimmed, so a stored "a__b" gives [a, b]; with no stored value the
            // list is empty.
            forYouString?.split(SEPARATOR)?.forEach { list.add(it.trim()) }
            return list
        }

        fun setForYouList(list: MutableList<String>) {
            // An empty list stores null, which removes the key, so a later read returns an empty
            // list rather than one empty item.
            val forYouString = if (list.isEmpty()) null else list.joinToString(SEPARATOR)
            getPreference()?.edit()?.putString(FOR_YOU_KEY, forYouString)?.apply()
        }

    }

}
