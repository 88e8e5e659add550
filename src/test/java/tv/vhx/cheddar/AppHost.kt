package tv.vhx.cheddar

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import tv.vhx.cheddar.views.ui.BaseActivity
import tv.vhx.cheddar.views.ui.MainActivity

/** Runs the main looper until [get] gives a value (background work such as network calls included). */
fun <T> waitFor(timeoutMs: Long = 30_000, get: () -> T?): T {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        get()?.let { return it }
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}

/** The screen that the nav host shows now. */
fun currentScreen(base: BaseActivity): Fragment? =
    base.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment

/** Starts the app as a user does: the launcher activity, then the screen it opens. */
fun launchApp(): ActivityController<BaseActivity> {
    val main = Robolectric.buildActivity(MainActivity::class.java).setup()
    val next: Intent = waitFor { shadowOf(main.get()).nextStartedActivity }
    check(next.component?.className == BaseActivity::class.java.name)
    return Robolectric.buildActivity(BaseActivity::class.java, next).setup()
}
