/*
 * Wraps an author fragment, copying its first and last names into mutable fields.
 */
package tv.vhx.cheddar.models

import tv.vhx.fragment.AuthorFragment

data class Author(val author: AuthorFragment) {
    var firstName: String? = author.first_name()
    var lastName: String? = author.last_name()
}
