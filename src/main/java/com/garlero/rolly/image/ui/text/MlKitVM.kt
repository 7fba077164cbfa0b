package com.garlero.rolly.image.ui.text

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.garlero.rolly.common.ml.MlKitRepo
import javax.inject.Inject

/**
 * The text recognition screens' view model, over the ML Kit repo.
 */
class MlKitVM @Inject constructor(
    app: Application,
    private val mlKitRepo: MlKitRepo
) : AndroidViewModel(app)
