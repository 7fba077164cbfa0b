/*
 * Draws one font cell as a composable called with the button's RowScope. A secondary-coloured box
 * shows one of two previews, chosen by the item type, and places a star toggle at the bottom end.
 * While loading, a translucent primary-coloured overlay covers the cell and shows a spinner. All
 * the state it uses comes in through the constructor, and starring is passed back through the
 * changeStarredState callback.
 */
package com.garlero.textedit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ixnerex.commonandroid.ui.components.TemplateItemButton
import com.ixnerex.fontly.core.entity.CacheStatus

import java.io.File

/**
 * The content of a font cell's button; invoke receives the button's RowScope as its argument.
 */
internal class FontItemButtonContent(
  val data: FontItemUIData,
  private val getFontFile: suspend (id: Int) -> File?,
  val isLoading: Boolean,
  private val changeStarredState: (id: Int, starred: Boolean) -> Unit
) {

  @Composable
  operator fun invoke(rowScope: RowScope) {
    // Children stack in order: the preview first, then the star button, then the overlay last, so
    // a loading overlay covers both.
    Box(modifier = Modifier
      .fillMaxSize()
      .background(MaterialTheme.colors.secondary), contentAlignment = Alignment.TopStart) {
      when(data.type) {
        FontItemType.FONT -> FontItem(data.coverUrl)
        // Called on the enclosing BoxScope.
        FontItemType.CUSTOMFONT -> CustomFontItem(data.id, data.title, getFontFile)
      }
      TemplateItemButton(
        Modifier
          .padding(8.dp)
          .align(Alignment.BottomEnd),
        when (data.starred) {
          // A starred value of false falls to else and picks the inactive icon.
          true -> R.drawable.ic_template_fav_active
          else -> R.drawable.ic_template_fav_inactive
        },
        {
          // Passes the negated flag, so a starred item asks to be unstarred. Because data is a
          // val, the icon only changes when a new instance with the updated flag is composed.
          changeStarredState(data.id, !data.starred)
        }
      )

      // Loading overlay with spinner and, while downloading, the progress percentage
      if (isLoading) {
        Row(
          Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.primary.copy(alpha = 0.9f)),
          horizontalArrangement = Arrangement.Center,
          verticalAlignment = Alignment.CenterVertically
        ) {
          CircularProgressIndicator(
            modifier = Modifier.size(32.dp),
            color = MaterialTheme.colors.onPrimary
          )
          // The spacer stays even when no percentage follows, so the spinner then sits 4dp left of
          // centre.
          Spacer(Modifier.width(8.dp))
          // A progress of 0 shows only the spinner. The explicit casts read progress rather than
          // relying on a smart cast.
          if (
            data.offlineStatus is CacheStatus.Downloading
            && (data.offlineStatus as CacheStatus.Downloading).progress != 0
          ) {
            // A progress of 42 renders as "42%".
            Text(
              text = "${(data.offlineStatus as CacheStatus.Downloading).progress}%",
              color = MaterialTheme.colors.onPrimary,
              fontSize = 15.sp,
              fontWeight = FontWeight.Bold
            )
          }
        }
      }
    }
  }
}
