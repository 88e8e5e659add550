/*
 * Fetches the settings query and exposes its two stream URLs; both are copied at construction, so
 * reassigning fragment later does not change them.
 */
package tv.vhx.cheddar.models

import io.reactivex.Single

import tv.vhx.SettingsQuery
import tv.vhx.cheddar.utility.API
import tv.vhx.fragment.SettingsFragment

class LiveStream(var fragment: SettingsFragment?) {
    var cbnUrl = fragment?.cbn_url()
    var liveStreamUrl = fragment?.livestream_url()

    companion object {
        fun fetchLiveStream(): Single<LiveStream> {
            return API.shared.query(SettingsQuery())
                .map { LiveStream(it.settings()?.fragments()?.settingsFragment()) }
        }
    }
}
