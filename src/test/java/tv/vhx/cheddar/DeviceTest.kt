/*
 * Checks the device token that the app stores in PreferenceHelper. A first launch stores the token
 * it is issued, a later launch keeps it, and a stale token is replaced after the server rejects
 * it.
 */
package tv.vhx.cheddar

import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import tv.vhx.SettingsQuery
import tv.vhx.cheddar.utility.API
import tv.vhx.cheddar.utility.PreferenceHelper
import tv.vhx.cheddar.viewmodels.BaseViewModel
import tv.vhx.cheddar.viewmodels.MediaListViewModel

@RunWith(AppTestRunner::class)
class DeviceTest {
    @Test
    fun firstLaunchStoresIssuedTokenAndLaterLaunchUpdatesWithIt() {
        val first = launchApp().get()
        val device = waitFor { ViewModelProvider(first)[BaseViewModel::class.java].device.value }
        assertEquals(device.token, PreferenceHelper.getToken())
        // The first launch's home data must finish loading before the app is launched again.
        waitFor { ViewModelProvider(first)[MediaListViewModel::class.java].initialized.takeIf { it } }

        // The later launch sends the stored token (UpdateDeviceVersion knows only issued tokens) and keeps it.
        val stored = PreferenceHelper.getToken()
        val later = launchApp().get()
        assertEquals(stored, waitFor { ViewModelProvider(later)[BaseViewModel::class.java].device.value }.token)
        assertEquals(stored, PreferenceHelper.getToken())
    }

    @Test
    fun unknownTokenIsReplacedAfter401() {
        RuntimeEnvironment.getApplication()
        // The token is set before launch, so the app's first requests carry this unknown token.
        PreferenceHelper.setToken("stale-token")
        launchApp()
        // Idles until the app has stored a different token.
        waitFor { PreferenceHelper.getToken()?.takeIf { it != "stale-token" } }
        // The rebuilt client's requests are accepted (an unknown token would get HTTP 401).
        assertNotNull(API.shared.query(SettingsQuery()).blockingGet().settings())
    }
}
