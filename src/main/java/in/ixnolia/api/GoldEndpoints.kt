/*
 * Relative paths of the JSON resources for the current gold rate and its history.
 */
package `in`.ixnolia.api

object GoldEndpoints {

    const val RATE = "rate.json"
    const val HISTORY = "history.json"
}
