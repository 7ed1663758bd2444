/*
 * Converts GoldHistory lists to and from JSON with Gson and defines string keys. The TypeToken
 * keeps the element type, so items come back as GoldHistory.
 */
@file:JvmName("GoldKt")

package `in`.ixnolia.model

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

fun List<GoldHistory>.toGoldHistoryJson(): String =
    Gson().toJson(this, object : TypeToken<List<GoldHistory>>() {}.type)

fun String.toGoldHistory(): List<GoldHistory> =
    Gson().fromJson(this, object : TypeToken<List<GoldHistory>>() {}.type)

const val GRAM = "gram"
const val PAVAN = "pavan"
const val GOLD_LAST_SAVED = "gold_last_saved"
const val GOLD_HISTORY = "gold_history"
