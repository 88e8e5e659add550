/*
 * Gets a device token from the API through GraphQL mutations that send the app's version name.
 * fetchOrCreateToken chooses between refreshing the stored device and creating a new one, based on
 * the token kept in PreferenceHelper. Each path returns a Single that yields a Device built from
 * the returned device fragment.
 */
package tv.vhx.cheddar.models

import io.reactivex.Single
import io.reactivex.exceptions.Exceptions

import java.io.IOException

import tv.vhx.CreateDeviceTokenMutation
import tv.vhx.UpdateDeviceVersionMutation
import tv.vhx.cheddar.BuildConfig
import tv.vhx.cheddar.utility.API
import tv.vhx.cheddar.utility.PreferenceHelper
import tv.vhx.fragment.DeviceFragment

class Device(fragment: DeviceFragment) {
    var token: String = fragment.token()

    companion object {
        fun createToken(): Single<Device> {
            val mutation = CreateDeviceTokenMutation.builder().version(BuildConfig.VERSION_NAME).build()
            return API.shared.perform(mutation).map {
                try {
                    // A null associate result makes the non-null assertion throw, which fails the
                    // Single.
                    val fragment: DeviceFragment = it.associate()!!.fragments().deviceFragment()
                    Device(fragment)
                } catch (e: IOException) {
                    throw Exceptions.propagate(e)
                }
            }
        }

        private fun updateDevice(): Single<Device> {
            val mutation = UpdateDeviceVersionMutation.builder().version(BuildConfig.VERSION_NAME).build()
            return API.shared.perform(mutation).map {
                try {
                    API.log.info("${it.updateDeviceVersion()}")
                    val fragment = it.updateDeviceVersion()?.fragments()?.deviceFragment()
                    if (fragment != null) {
                        Device(fragment)
                    } else {
                        // No device came back, so the stored token is cleared and the Single fails.
                        PreferenceHelper.setToken(null)
                        throw NullPointerException("No device returned")
                    }
                } catch (e: IOException) {
                    throw Exceptions.propagate(e)
                }
            }
        }

        fun fetchOrCreateToken(): Single<Device>? {
            var single: Single<Device>? = null
            if (PreferenceHelper.getToken() != null) single = updateDevice()
            // This reads the preference again, but updateDevice only clears the token inside map,
            // which runs after subscription, so a stored token still yields the update Single
            // here.
            if (PreferenceHelper.getToken() == null) single = createToken()
            return single
        }

        fun deleteToken() {
            PreferenceHelper.deleteToken()
        }
    }
}
