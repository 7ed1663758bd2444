/*
 * Requests the current gold rate and then its history, caches them in shared preferences, and
 * returns the current rate. Caching happens only when both the gram and pavan strings parse as
 * integers. In that case the save time, gram and pavan go into one edit. The history goes into a
 * second edit, and only when it is non-empty.
 */
package `in`.ixnolia.core

import android.content.SharedPreferences
import androidx.core.content.edit
import `in`.ixnolia.api.GoldApiServices
import `in`.ixnolia.model.GOLD_HISTORY
import `in`.ixnolia.model.GOLD_LAST_SAVED
import `in`.ixnolia.model.GRAM
import `in`.ixnolia.model.Gold
import `in`.ixnolia.model.GoldHistory
import `in`.ixnolia.model.PAVAN
import `in`.ixnolia.model.toGoldHistoryJson
import `in`.ixnolia.util.suspendCall
import javax.inject.Inject

class GoldRateFetchImpl @Inject constructor(
    internal val goldApiServices: GoldApiServices,
    private val sharedPreferences: SharedPreferences
) : GoldRateFetch {

    override suspend fun fetchRate(): Gold? {
        // Both requests run one after the other in this coroutine, so the history request starts
        // only after the rate request returns.
        val currentRate = suspendCall { goldApiServices.getRate() }
        val rateHistory = suspendCall { goldApiServices.getRateHistory() }

        saveData(currentRate, rateHistory)
        return currentRate
    }

    /**
     * Example: gram "5000" and pavan "40000" both parse, so they are saved. A gram of "5,000"
     * fails toIntOrNull, and then nothing is saved, not even the history.
     */
    private fun saveData(rate: Gold?, rateHistory: List<GoldHistory>?) {
        rate?.let { validRate ->
            validRate.gram.toIntOrNull()?.let {
                validRate.pavan.toIntOrNull()?.let {
                    sharedPreferences.edit {
                        // The timestamp is written in the same edit as the values, so it records
                        // when they were cached.
                        putLong(GOLD_LAST_SAVED, System.currentTimeMillis())
                        putString(GRAM, validRate.gram)
                        putString(PAVAN, validRate.pavan)
                    }
                    rateHistory?.let {
                        if (rateHistory.isNotEmpty()) {
                            // A null or empty history leaves any previously cached history in
                            // place.
                            sharedPreferences.edit {
                                putString(GOLD_HISTORY, rateHistory.toGoldHistoryJson())
                            }
                        }
                    }
                }
            }
        }
    }
}
