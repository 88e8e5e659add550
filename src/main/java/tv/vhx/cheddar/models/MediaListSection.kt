/*
 * Holds a titled media list; sectionDiff is true when the new section has no list or differs in
 * size or any id by position.
 */
package tv.vhx.cheddar.models

data class MediaListSection(
        val title: String,
        val medias: List<Media>?,
        var initialized: Boolean = true
) {
    fun sectionDiff(newSection: MediaListSection?): Boolean {
        if(newSection?.medias == null) {
            return true
        }

        return medias == null ||
                medias.size != newSection.medias.size ||
                medias.withIndex().any { newSection.medias[it.index].id != it.value.id }
    }
}
