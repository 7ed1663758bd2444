/*
 * Holds the table and column names shared by Feed's annotations and FeedDao's SQL.
 */
package `in`.ixnolia.model

object FeedDB {
    const val TABLE = "feed"
    const val ID = "id"
    const val TEXT = "name"
    const val IMAGE = "image"
    const val TROLL_ID = "trollId"
    const val CREATED_DATE = "createdDate"
    const val TROLL = "troll"
}
