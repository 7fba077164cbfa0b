/*
 * Hands out increasing project numbers by reading the stored counter, adding one and saving the
 * result back before returning it.
 */
package com.ixnerex.commonandroid.content

import android.content.Context
import com.ixnerex.commonandroid.utils.readInt
import com.ixnerex.commonandroid.utils.saveInt

/**
 * Numbers new projects 1, 2, 3, ...; the last number given is kept across launches.
 */
class ProjectNumberProvider(private val context: Context) {

    fun getNewProjectNumber(): Int {
        // For example, a stored 4 yields 5, which is saved and then returned.
        val number = context.readInt(KEY_PROJECT_NUMBER, 0) + 1
        context.saveInt(KEY_PROJECT_NUMBER, number)
        return number
    }

    private companion object {
        const val KEY_PROJECT_NUMBER = "project_number"
    }
}
