/*
 * Wraps a list of ids in one object; Keep stops shrinkers from stripping it.
 */
package `in`.ixnolia.model

import androidx.annotation.Keep

@Keep
data class FeedRequest(val ids: List<String>)
