/*
 * Holds composable lambdas as shared single instances, each drawing one fixed piece of photo
 * selection UI such as a label, an upload icon or folder drop-down content.
 */
package com.garlero.choosemedia.gallery

import android.net.Uri
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text as MaterialText
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

/**
 * Collection of lambdas and composable functions that can be placed inside them.
 */
object ComposableSingletonsSelectPhotoScreenKt {
  internal val lambda_1: @Composable (Uri) -> Unit = {
  }

  /**
   * The RowScope receiver lets it be passed as button content; unlike lambda_3, its label is a
   * literal rather than a string resource.
   */
  internal val lambda_2: @Composable RowScope.() -> Unit = {
    MaterialText(text = "Grant")
  }

  internal val lambda_3: @Composable () -> Unit = {
   Text(
      text = stringResource(com.ixnerex.localize.R.string.add_from_device)
    )
  }

  internal val lambda_4: @Composable () -> Unit = {
    Icon(
      painter = painterResource(com.garlero.choosemedia.R.drawable.ic_upload),
      contentDescription = "Extended floating action button."
    )
  }

  /**
   * Renders a folder drop-down with an empty list and a trailing lambda that does nothing.
   */
  internal val lambda_5: @Composable () -> Unit = {
    FolderDropDown("Selected", emptyList()) { }
  }

  internal val lambda_6: @Composable () -> Unit = {
    DropDownFolderItem("photoshop")
  }
}
