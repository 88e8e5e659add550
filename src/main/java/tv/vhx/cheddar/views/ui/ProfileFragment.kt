/*
 * Builds the profile screen by inflating its layout, then filling each row with a label and a
 * chevron state and attaching click handlers that start browser or email intents or open
 * MelviNiaHelper. Rows are reached through getters that look up views by id on every access
 * through requireView, so they work only while the fragment has a view. onViewCreated does all
 * setup in order: page-view analytics, the header title, activity-scoped view models, then the row
 * builders. Social buttons and the newsletter row also send an analytics event after starting the
 * browser.
 */
package tv.vhx.cheddar.views.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import tv.vhx.cheddar.BuildConfig
import tv.vhx.cheddar.R
import tv.vhx.cheddar.analytics.AnalyticsEvent
import tv.vhx.cheddar.analytics.ComScoreAnalytic
import tv.vhx.cheddar.analytics.ComscorePageTags
import tv.vhx.cheddar.analytics.SendAnalytics
import tv.vhx.cheddar.models.SocialLinks
import tv.vhx.cheddar.utility.CheddarApp
import tv.vhx.cheddar.utility.MelviNiaHelper
import tv.vhx.cheddar.utility.Utils
import tv.vhx.cheddar.viewmodels.BaseViewModel
import tv.vhx.cheddar.viewmodels.CastViewModel

class ProfileFragment : Fragment() {
    private lateinit var castViewModel: CastViewModel
    private lateinit var baseViewModel: BaseViewModel
    private var remoteConfig: FirebaseRemoteConfig? = null
    /**
     * Each getter repeats the findViewById lookup on every read, and requireView throws
     * IllegalStateException if the fragment has no view yet or no longer has one.
     */
    private val header get() = requireView().findViewById<TextView>(R.id.header)
    private val privacy_policy get() = requireView().findViewById<View>(R.id.privacy_policy)
    private val tos get() = requireView().findViewById<View>(R.id.tos)
    private val contact_email get() = requireView().findViewById<View>(R.id.contact_email)
    private val contact_phone get() = requireView().findViewById<View>(R.id.contact_phone)
    private val feedback get() = requireView().findViewById<View>(R.id.feedback)
    private val version get() = requireView().findViewById<View>(R.id.version)
    private val newsletters get() = requireView().findViewById<View>(R.id.newsletters)
    private val social_twitter get() = requireView().findViewById<View>(R.id.social_twitter)
    private val social_facebook get() = requireView().findViewById<View>(R.id.social_facebook)
    private val social_instagram get() = requireView().findViewById<View>(R.id.social_instagram)
    private val social_tiktok get() = requireView().findViewById<View>(R.id.social_tiktok)
    private val social_linkedin get() = requireView().findViewById<View>(R.id.social_linkedin)
    private val social_youtube get() = requireView().findViewById<View>(R.id.social_youtube)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // This runs before the layout is inflated; if the fragment is detached, activity is null
        // and both arguments passed are null.
        Utils.setPortraitView(this.activity, activity?.findViewById<BottomNavigationView>(R.id.navBar))
        return inflater.inflate(R.layout.fragment_profile, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This fires on each view creation, so a recreated view reports another page view.
        ComScoreAnalytic.comScorePageViewed(true, ComscorePageTags.PROFILE.id)

        remoteConfig = CheddarApp.remoteConfig
        header.setText(R.string.nav_profile)
        // Taking the provider from the activity yields the instance shared with that activity's
        // other fragments; with no activity, an Exception is thrown instead.
        baseViewModel =
                activity?.run {
                    ViewModelProvider(this).get(BaseViewModel::class.java)
                } ?: throw Exception("Invalid Activity")

        castViewModel =
                activity?.run {
                    ViewModelProvider(this).get(CastViewModel::class.java)
                } ?: throw Exception("Invalid Activity")

        // These builders read the view getters, so they must run here, after onCreateView has
        // returned the view.
        createTosAndPrivacyField()
        createContactFields()
        createVersionField()
        createNewsLetterField()
        createSocialLinks()
    }

    private fun createTosAndPrivacyField() {
        // Each full link is a plain concatenation of base_url and a path resource, so any
        // separator must be inside one of the two strings.
        val baseUrl = getString(R.string.base_url)
        initializeField(privacy_policy, R.string.profile_privacy, View.VISIBLE)
        privacy_policy.setOnClickListener {
            startActivity(Utils.createBrowserIntent(baseUrl + getString(R.string.privacy_policy_url)))
        }
        initializeField(tos, R.string.profile_tos, View.VISIBLE)
        tos.setOnClickListener {
            startActivity(Utils.createBrowserIntent(baseUrl + getString(R.string.terms_of_service_url)))
        }
    }

    private fun createContactFields() {
        // The chevron is shown only on the privacy and terms rows; every other initialized row
        // hides it.
        initializeField(contact_email, R.string.profile_contact_email, View.GONE)
        initializeField(contact_phone, R.string.profile_contact_phone, View.GONE)

        contact_email.setOnClickListener {
            // The recipient list is a one-element array holding the support_email resource.
            startActivity(Utils.createEmailIntent(arrayOf(getString(R.string.support_email))))
        }

        initializeField(feedback, R.string.profile_feedback, View.GONE)
        feedback.setOnClickListener {
            MelviNiaHelper.openMelviNia(this.requireContext())
        }
    }

    private fun createVersionField() {
        initializeField(version, R.string.profile_version, View.GONE)
        // The version row reuses cell_text, which has to be made visible here. The parenthesized
        // suffix is the version code.
        version.findViewById<TextView>(R.id.cell_text).visibility = View.VISIBLE
        // For example, an app_version of "2.4" with version code 57 would display "2.4 (57)".
        version.findViewById<TextView>(R.id.cell_text).text = getString(R.string.app_version) + " (${BuildConfig.VERSION_CODE})"
    }

    private fun createNewsLetterField() {
        initializeField(newsletters, R.string.profile_newletters, View.GONE)
        newsletters.setOnClickListener {
            // The browser is started first, then the NEWSLETTER event is sent with both other
            // arguments null.
            startActivity(Utils.createBrowserIntent(SocialLinks.NEWSLETTERS.link))
            SendAnalytics.sendAnalytics(null, AnalyticsEvent.NEWSLETTER, null)
        }
    }

    private fun createSocialLinks() {
        // Each button passes one fixed SocialLinks entry, and socialLinkClicked supplies both the
        // link opened and the network reported.
        social_twitter.setOnClickListener { socialLinkClicked(SocialLinks.TWITTER) }
        social_facebook.setOnClickListener { socialLinkClicked(SocialLinks.FACEBOOK) }
        social_instagram.setOnClickListener { socialLinkClicked(SocialLinks.INSTAGRAM) }
        social_tiktok.setOnClickListener { socialLinkClicked(SocialLinks.TIKTOK) }
        social_linkedin.setOnClickListener { socialLinkClicked(SocialLinks.LINKEDIN) }
        social_youtube.setOnClickListener { socialLinkClicked(SocialLinks.YOUTUBE) }
    }

    private fun socialLinkClicked(social: SocialLinks) {
        // If startActivity throws, for example because no app handles the intent, the analytics
        // call below is skipped.
        startActivity(Utils.createBrowserIntent(social.link))
        SendAnalytics.socialLinkAnalytics(social.network)
    }

    /**
     * text is a string resource id. chevronVisibility is a View visibility constant and applies only to the
     * chevron.
     */
    private fun initializeField(layout: View, text: Int, chevronVisibility: Int) {
        // The row must contain cell_name and expand_chevron views; if either lookup returns null,
        // the assignment throws a NullPointerException.
        layout.findViewById<TextView>(R.id.cell_name).text = getString(text)
        layout.findViewById<ImageView>(R.id.expand_chevron).visibility = chevronVisibility
    }


}
