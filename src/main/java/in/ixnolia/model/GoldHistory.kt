/*
 * Pairs a date string with the Gold rate recorded for that date.
 */
package `in`.ixnolia.model

import androidx.annotation.Keep

@Keep
data class GoldHistory(val date: String, val rateDTO: Gold)
