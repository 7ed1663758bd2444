/*
 * Relative request paths for the pages and feed calls; `{page}` is filled in per request.
 */
package `in`.ixnolia.api

object Endpoints {
    const val TROLL = "1/pages"
    const val FEED = "1/trolls/{page}"
}
