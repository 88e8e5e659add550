package tv.vhx.cheddar

import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import tv.vhx.cheddar.views.ui.BaseActivity
import tv.vhx.cheddar.views.ui.MainActivity

@RunWith(AppTestRunner::class)
class BranchSessionTest {
    @Test
    fun sessionStartsOnLaunchAndOnNewIntentWithoutBlockingTheApp() {
        // onStart starts the Branch session; offline, Branch later reports an error to BranchInitListener.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://news-site.example/media/fed-holds-rates"))
        main.newIntent(link)
        assertEquals(link.data, main.get().intent.data)
        // The app moves on to BaseActivity, and the offline error callback (after ~3 s) is ignored.
        val next = waitFor { shadowOf(main.get()).nextStartedActivity }
        assertEquals(BaseActivity::class.java.name, next.component?.className)
        val end = System.currentTimeMillis() + 4_000
        waitFor { Unit.takeIf { System.currentTimeMillis() > end } }
    }
}
