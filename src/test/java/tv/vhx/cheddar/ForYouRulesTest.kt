/*
 * Tests ForYouViewModel and PreferenceHelper directly, with no screen. model() saves the given
 * interests through PreferenceHelper and builds the view model on MediaService and ShowService.
 * slugs() reduces mediaList to a map from each interest to its media slugs. The tests cover one
 * row per interest, an empty result turning into an error, clearing the rows on a preference
 * change, and the stored form of the list.
 */
package tv.vhx.cheddar

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import tv.vhx.cheddar.models.Resource
import tv.vhx.cheddar.models.Status
import tv.vhx.cheddar.service.MediaService
import tv.vhx.cheddar.service.ShowService
import tv.vhx.cheddar.utility.CheddarApp
import tv.vhx.cheddar.utility.PreferenceHelper
import tv.vhx.cheddar.viewmodels.ForYouViewModel

/** The For You list rules, one test per rule. */
@RunWith(AppTestRunner::class)
class ForYouRulesTest {

    private fun model(vararg interests: String): ForYouViewModel {
        // Called only so the test application exists before preferences are written.
        RuntimeEnvironment.getApplication()
        PreferenceHelper.setForYouList(interests.toMutableList())
        return ForYouViewModel(ShowService(), MediaService())
    }

    private fun ForYouViewModel.slugs() = mediaList.value!!.data!!.mapValues { (_, medias) -> medias.map { it.slug } }

    @Test
    fun fetchSelectedArticlesStartsEmptyInInterestOrderAndSendsCategoriesAndShowsToTheirQueries() {
        val vm = model("Politics", "Tech Check")
        vm.getCategoryList()
        vm.fetchShows()
        // Shows are loaded first so that "Tech Check" is sent to the show query rather than a
        // category one.
        waitFor { vm.showList.value!!.takeIf { it.isNotEmpty() } }
        vm.fetchSelectedArticles(2)
        assertEquals(Status.SUCCESS, vm.mediaList.value!!.status)
        // Right after the call, each interest has an empty row, in interest order, before any
        // fetch returns.
        assertEquals(mapOf("Politics" to listOf<String>(), "Tech Check" to listOf()), vm.slugs())
        waitFor { vm.slugs().takeIf { it.values.all { medias -> medias.isNotEmpty() } } }
        assertEquals(listOf("Politics", "Tech Check"), vm.slugs().keys.toList())
        assertEquals(mapOf("Politics" to listOf("fed-holds-rates", "senate-budget-vote"),
            "Tech Check" to listOf("chip-shortage-eases", "ai-in-classrooms")), vm.slugs())
        assertEquals(Status.SUCCESS, vm.mediaList.value!!.status)
    }

    @Test
    fun setMediaResultTurnsAnEmptyResultIntoAnErrorKeepingTheData() {
        val vm = model("Politics")
        vm.getCategoryList()
        // A count of 0 gives empty rows, which become ERROR while the keys stay.
        vm.fetchSelectedArticles(0)
        waitFor { vm.mediaList.value!!.takeIf { it.status == Status.ERROR } }
        assertEquals(mapOf("Politics" to listOf<String>()), vm.slugs())
    }

    @Test
    fun updatePreferencesFlagsTheChangeAndClearsTheRows() {
        val vm = model("Politics")
        // Starts from an ERROR state holding a row, so the test shows that both are cleared.
        vm.mediaList.value = Resource(Status.ERROR, mutableMapOf("Politics" to listOf()), null)
        vm.updatePreferences(mutableListOf("Sports", "Tech Check"))
        assertTrue(vm.updatedSelections)
        assertEquals(Status.SUCCESS, vm.mediaList.value!!.status)
        assertTrue(vm.mediaList.value!!.data!!.isEmpty())
    }

    @Test
    fun forYouListIsStoredJoinedWithTwoUnderscoresAndAnEmptyListRemovesTheKey() {
        RuntimeEnvironment.getApplication()
        PreferenceHelper.setForYouList(mutableListOf(" Sports ", "Tech Check"))
        val preferences = CheddarApp.instance.getPreferences()
        // Stored as given, spaces kept; reading splits on __ and trims, so " Sports " reads back
        // as "Sports".
        assertEquals(" Sports __Tech Check", preferences.getString("FOR_YOU", null))
        assertEquals(listOf("Sports", "Tech Check"), PreferenceHelper.getForYouList())
        PreferenceHelper.setForYouList(mutableListOf("A__B"))
        // "A__B" cannot survive a round trip and reads back as two interests.
        assertEquals(listOf("A", "B"), PreferenceHelper.getForYouList())
        PreferenceHelper.setForYouList(mutableListOf())
        assertFalse(preferences.contains("FOR_YOU"))
        assertEquals(listOf<String>(), PreferenceHelper.getForYouList())
    }
}
