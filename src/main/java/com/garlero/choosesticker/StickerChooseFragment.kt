/*
 * Shows the ChooseSticker Compose screen and, when its callback fires, returns the callback value
 * as a fragment result under KEY_STICKER_FILE_PATH, then navigates back.
 */
package com.garlero.choosesticker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.findNavController
import com.garlero.choosesticker.compose.ChooseSticker
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class StickerChooseFragment : Hilt_StickerChooseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val composeView = ComposeView(requireContext())
        composeView.setContent {
            ChooseSticker {
                setFragmentResult(
                    REQUEST_KEY,
                    bundleOf(Pair(KEY_STICKER_FILE_PATH, it))
                )
                // The result is set before navigating up, so a listener registered under
                // REQUEST_KEY gets the value once its fragment is started again.
                composeView.findNavController().navigateUp()
            }
        }
        return composeView
    }

    /**
     * Callers listen on REQUEST_KEY and read the value from KEY_STICKER_FILE_PATH.
     */
    companion object {
        val REQUEST_KEY = "get_sticker"
        val KEY_STICKER_FILE_PATH = "sticker_file_path"
    }
}
