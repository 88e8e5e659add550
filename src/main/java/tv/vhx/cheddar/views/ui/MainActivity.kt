/*
 * Waits for the remote config fetch-and-activate task to complete, successfully or not, then opens
 * BaseActivity and finishes itself. A Branch session starts in onStart with the launch intent's
 * data and is reinitialised when a new intent arrives.
 */
package tv.vhx.cheddar.views.ui

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import io.branch.referral.Branch

import tv.vhx.cheddar.R
import tv.vhx.cheddar.utility.CheddarApp

class MainActivity : AppCompatActivity() {

    private val branchReferralInitListener: Branch.BranchReferralInitListener = BranchInitListener

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // The listener is scoped to this activity, so it is removed if the activity stops before
        // the task completes.
        CheddarApp.remoteConfig.fetchAndActivate().addOnCompleteListener(this) {

            val intent = Intent(this@MainActivity, BaseActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            finish()
        }
    }

    override fun onStart() {

        super.onStart()

        Branch.sessionBuilder(this).withCallback(branchReferralInitListener).withData(intent?.data).init()
    }

    override fun onNewIntent(intent: Intent) {

        super.onNewIntent(intent)

        // Store the new intent so getIntent returns it from now on.
        setIntent(intent)

        Branch.sessionBuilder(this).withCallback(branchReferralInitListener).reInit()
    }
}
