/*
 * Retrofit interface for the current gold rate and its history; both calls suspend, and their
 * results may be null.
 */
package `in`.ixnolia.api

import `in`.ixnolia.model.Gold
import `in`.ixnolia.model.GoldHistory
import retrofit2.http.GET

interface GoldApiServices {

    @GET(GoldEndpoints.RATE)
    suspend fun getRate(): Gold?

    @GET(GoldEndpoints.HISTORY)
    suspend fun getRateHistory(): List<GoldHistory>?
}
