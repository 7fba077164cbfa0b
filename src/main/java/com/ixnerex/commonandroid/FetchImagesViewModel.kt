package com.ixnerex.commonandroid

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import javax.inject.Inject

/**
 * Registered in the app's view-model map; no screen in the tree reads members from it.
 */
class FetchImagesViewModel @Inject constructor(app: Application) : AndroidViewModel(app)
