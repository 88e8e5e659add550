/*
 * Fetches or creates the device token in the background, saves it through PreferenceHelper and
 * publishes the Device through device on the main thread. init only starts that fetch, and
 * onCleared disposes a request that is still pending.
 */
package tv.vhx.cheddar.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.sentry.Sentry
import tv.vhx.cheddar.models.Device
import tv.vhx.cheddar.utility.PreferenceHelper
import tv.vhx.cheddar.utility.disposedBy

class BaseViewModel() : ViewModel() {

    private val disposables = CompositeDisposable()

    val errorAlert: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    val device: MutableLiveData<Device> by lazy {
        MutableLiveData<Device>()
    }

    fun init() {
        fetchDeviceInfo()
    }

    /**
     * Fetch or Create and persist the Device token.
     */
    fun fetchDeviceInfo() {
        // fetchOrCreateToken may return null, and then the safe calls skip the whole chain. An
        // error is only sent to Sentry, so device keeps its previous value.
        Device.fetchOrCreateToken()
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeBy(
                onSuccess = {
                    PreferenceHelper.setToken(it.token)
                    device.value = it
                },
                onError = {
                    Sentry.capture(it)
                }
            )
            ?.disposedBy(disposables)
    }

    override fun onCleared() {
        disposables.clear()
    }
}
