/*
 * Copies a ShowFragment's id, title, description, slug and the small size of its standard and wide
 * thumbnails into a Show.
 */
package tv.vhx.cheddar.models

import tv.vhx.fragment.ShowFragment

class Show(data: ShowFragment){

    var id: String
    var title: String
    var description: String?
    var squareThumbnail: String?
    var wideThumbnail: String?
    var slug: String

    init {
        id = data.id()
        title = data.title()
        description = data.description()
        squareThumbnail = data.standardThumbnails()?.small()
        wideThumbnail = data.wideThumbnails()?.small()
        slug = data.slug()
    }
}
