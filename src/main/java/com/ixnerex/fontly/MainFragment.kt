/*
 * Hosts the app's Compose UI inside a fragment and connects a system content picker to it. Hilt
 * injects a song use case and an image loader, and the three view models come from the activity's
 * store, so other fragments of that activity share the same instances. A picked Uri goes into a
 * one-slot channel and is read out through showRenameFlow. Before state is saved, whatever
 * listener has been set runs first.
 */
package com.ixnerex.fontly

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import com.ixnerex.fontly.ui.ReceivedImageVM
import com.ixnerex.fontly.ui.ReceivedTextVM
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.activityViewModels
import androidx.navigation.compose.rememberNavController
import coil.ImageLoader
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.garlero.apphudbuy.billingVm
import com.garlero.music.domain.usecase.GetSongByIdUseCase
import com.ixnerex.fontly.ui.theme.FontlyTheme
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

@AndroidEntryPoint
class MainFragment : Hilt_MainFragment() {

    @Inject
    lateinit var getSongByIdUseCase: GetSongByIdUseCase

    @Inject
    lateinit var loader: ImageLoader

    var onSaveInstanceListener: (() -> Unit)? = null
    internal val fontsVM by activityViewModels<FontsVM>()
    internal val receivedTextVM by activityViewModels<ReceivedTextVM>()
    internal val receivedImageVM by activityViewModels<ReceivedImageVM>()

    /**
     * With capacity 1, one Uri waits while nothing collects; trySend on a full channel fails and
     * drops the newer Uri rather than suspending, because the result callback cannot suspend.
     */
    private val chan =
        Channel<Uri>(capacity = 1)

    /**
     * Each Uri is received by only one collector, so several collectors would split the values
     * between them.
     */
    internal val showRenameFlow: Flow<Uri> = chan.receiveAsFlow()

    /**
     * The input passed to launch is a MIME type filter; a null Uri means the user cancelled, so
     * nothing is sent.
     */
    internal val getFontContent: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            chan.trySend(uri)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = ComposeView(requireContext())
        .apply {
        setContent {
            val model = billingVm()
            val context = LocalContext.current
            val uiController = rememberSystemUiController()
            val navController = rememberNavController()
            FontlyTheme {
                AppContent(uiController = uiController, fragment = this@MainFragment,
                    navController = navController, billingManager = model, context = context)
            }
        }
    }


    override fun onSaveInstanceState(outState: Bundle) {
        // This runs before the super call, so the listener's work comes before the framework saves
        // state.
        onSaveInstanceListener?.invoke()
        super.onSaveInstanceState(outState)
        Log.d(TAG, "onSaveInstanceState() called with: outState = $outState")
    }

    private val TAG = "MainFragment"

}
