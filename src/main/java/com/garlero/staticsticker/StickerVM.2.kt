package com.garlero.staticsticker

import android.content.Context
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garlero.engine.model.GradientColor
import com.garlero.staticsticker.core.entity.StickerCategoryEntity
import com.ixnerex.commonandroid.utils.getValue
import com.ixnerex.commonandroid.utils.save
import com.ixnerex.commonandroid.utils.enums.SortType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

private const val cachedTintColorKey = "cachedTintColorKey"

/**
 * Stored JSON that is empty or fails to parse yields an empty map, so collectors never see a parse
 * error. Gson turns the JSON object keys back into Int.
 */
fun Context.getCachedTintColor(): Flow<Map<Int, GradientColor>> {
    return getValue(stringPreferencesKey(cachedTintColorKey), "").map {
        if (it.isNullOrEmpty()) mapOf()
        else kotlin.runCatching {
            Gson().fromJson<Map<Int, GradientColor>>(it, object : TypeToken<Map<Int, GradientColor>>(){}.type)
        }.getOrNull() ?: mapOf()
    }
}

suspend fun Context.setCachedTintColor(map: Map<Int, GradientColor>) {
    save(stringPreferencesKey(cachedTintColorKey), Gson().toJson(map))
}

/**
 * The when must stay exhaustive over SortType. POPULAR orders by ascending position, and NEW puts
 * the latest createdAt first.
 */
fun sortComparator(sortOrderType: Int): Comparator<StickerCategoryEntity> {
    return when (SortType.value(sortOrderType)) {
        SortType.POPULAR -> compareBy { it.position }
        SortType.NEW -> compareByDescending { it.createdAt }
    }
}
