package com.ixnerex.fontly.ui

import android.app.Application
import android.net.Uri
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import com.ixnerex.commonandroid.utils.SingleFlowEvent
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class ReceivedImageVM @Inject constructor(
    app: Application,
) : AndroidViewModel(app) {

    /**
     * Every URI passed to onNewImage is delivered to collectors of eventsFlow through this event.
     */
    private val imageReceivedEvent = SingleFlowEvent<Uri>()
    val eventsFlow: Flow<Uri> = imageReceivedEvent.asFlow()

    fun onNewImage(imageUri: Uri) {
        Log.d("ImgeUri", imageUri.toString())
        imageReceivedEvent.submit(imageUri)
    }
}
