/*
 * Abstraction for loading the current gold rate, whose result may be null.
 */
package `in`.ixnolia.core

import `in`.ixnolia.model.Gold

interface GoldRateFetch {

    suspend fun fetchRate(): Gold?
}
