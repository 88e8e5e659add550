/*
 * Supplies one shared Branch session callback that discards both the init result and any error.
 */
package tv.vhx.cheddar.views.ui

import io.branch.referral.Branch
import io.branch.referral.BranchError

import org.json.JSONObject

internal object BranchInitListener : Branch.BranchReferralInitListener {
    override fun onInitFinished(referringParams: JSONObject?, branchError: BranchError?) {

        // Referral parameters are ignored
    }
}
