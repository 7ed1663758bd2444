/*
 * Holds a gold rate per gram and per pavan, both kept as strings.
 */
package `in`.ixnolia.model

import androidx.annotation.Keep

@Keep
data class Gold(val gram: String, val pavan: String)
