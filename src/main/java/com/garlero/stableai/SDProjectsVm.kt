/*
 * An open base ViewModel that finds the image file for a message id through SDRepo and rounds step
 * values. context and sdRepo are public, so subclasses can use them.
 */
package com.garlero.stableai

import android.content.Context
import androidx.lifecycle.ViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import kotlin.math.roundToInt

/**
 * The AI images made so far: each message's image file, read through the repository.
 */
open class SDProjectsVm @Inject constructor(
    @ApplicationContext val context: Context,
    val sdRepo: SDRepo
) : ViewModel() {

    /**
     * Passes straight to sdRepo; nothing is cached here.
     */
    fun getFile(messageId: Int): File = sdRepo.getFile(messageId)

    /**
     * The number of generation steps the given value stands for.
     */
    protected fun toSteps(steps: Float): Int = steps.roundToInt()
}
