/*
 * The three states an operation can report: success, error or loading.
 */
package tv.vhx.cheddar.models

enum class Status {
    SUCCESS,
    ERROR,
    LOADING,
}
