/*
 * Retrofit interface with a GET for the list of pages and a POST that fetches one page of feed
 * items.
 */
package `in`.ixnolia.api

import `in`.ixnolia.model.Feed
import `in`.ixnolia.model.FeedRequest
import `in`.ixnolia.model.Troll
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface TrollApiServices {

    @GET(Endpoints.TROLL)
    suspend fun getTrolls(): List<Troll>?

    @POST(Endpoints.FEED)
    suspend fun getFeed(
        @Path("page") page: Int,
        @Body feedRequest: FeedRequest
    ): List<Feed>?
}
