/*
 * Sets up and opens an in-app Beacon contact form. createMelviNiaBeacon builds Beacon with its ID
 * and stores global config overrides. openMelviNia then clears any signed-in user and earlier form
 * contents, prefills the subject from a string resource and launches the contact form screen.
 */
package tv.vhx.cheddar.utility

import android.content.Context
import com.melvinia.beacon.Beacon
import com.melvinia.beacon.internal.core.model.BeaconContactForm
import com.melvinia.beacon.model.BeaconConfigOverrides
import com.melvinia.beacon.model.BeaconScreens
import com.melvinia.beacon.model.PreFilledForm
import com.melvinia.beacon.ui.BeaconActivity
import tv.vhx.cheddar.R

object MelviNiaHelper {

    private const val BEACON_ID: String = "YOUR_BEACON_ID"

    /**
     * Must run before openMelviNia, because the overrides below are stored globally on Beacon and
     * read later.
     */
    fun createMelviNiaBeacon() {
        // The built value is discarded; later calls go through Beacon's static members.
        Beacon.Builder()
                .withBeaconId(BEACON_ID)
                .withLogsEnabled(false)
                .build()

        // Only the name field is shown; email, phone, subject and attachments are hidden.
        val contactForm = BeaconContactForm(
                allowAttachment = false,
                showName = true,
                showEmail = false,
                showPhone = false,
                showSubject = false
        )

        // Email is not enforced, in line with the form hiding the email field.
        val configOverrides = BeaconConfigOverrides(
                oneWayMessage = false,
                enableLogging = true,
                enforceEmail = false,
                contactForm = contactForm,
                colorPrimaryDark = "#F92586"
        )

        Beacon.configOverrides = configOverrides
    }

    fun openMelviNia(context: Context) {
        // Logout and reset run first, so each opening starts without an earlier identity or
        // leftover form input.
        Beacon.logout()
        Beacon.contactFormReset()
        Beacon.addPreFilledForm(PreFilledForm(
                subject = context.getString(R.string.beacon_feedback_subject)
        ))
        BeaconActivity.open(context, BeaconScreens.CONTACT_FORM_SCREEN, ArrayList())
    }


}
