/*
 * Shows a full-screen dimmed overlay with a text field, a close button and a single action button,
 * and hands the typed text back split into the lines the field currently displays. The field's
 * layout callback rebuilds that line list after each layout, and the confirm button passes the
 * most recent list to onConfirm. The action button changes with the state: a progress spinner
 * while loading, a paste button when the field is empty and the clipboard has text, and otherwise
 * a confirm check.
 */
package com.ixnerex.fontly.ui.templates

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.materialhack.TextFieldHacked
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ixnerex.commonandroid.ui.components.TopCircleButton
import com.ixnerex.fontly.R
import com.ixnerex.fontly.ui.theme.Dark2
import com.ixnerex.fontly.ui.theme.GeneralDark

/**
 * isLoading defaults to true, which disables the field, so callers must pass false to let the user
 * type. The requester is attached to the field, so a caller holding it can move focus there.
 */
@Composable
fun EnterTextDialog(
  modifier: Modifier = Modifier,
  requester: FocusRequester = FocusRequester(),
  isLoading: Boolean = true,
  placeholder: String = stringResource(com.ixnerex.localize.R.string.enter_text_hint),
  onDismiss: () -> Unit = {},
  onConfirm: (List<String>) -> Unit = {}
) {
  // Both values are remembered across recompositions. The lines list is replaced by the layout
  // callback, not derived from the text here.
  var textFieldValue by remember { mutableStateOf(TextFieldValue("")) }
  var lines by remember { mutableStateOf(ArrayList<String>()) }
  val clipboardManager = LocalClipboardManager.current
  // The clipboard is read during composition, so the paste choice reflects the clipboard at the
  // last recomposition.
  val clipText = clipboardManager.getText()

  // Tapping the dimmed overlay calls onDismiss. imePadding lifts the content above the on-screen
  // keyboard.
  Column(
    modifier
      .fillMaxSize()
      .clickable(onClick = onDismiss)
      .background(Color.Black.copy(.85f))
      .padding(horizontal = 30.dp, vertical = 16.dp)
      .imePadding(),
    verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
  ) {
    // The weighted spacer takes the free height and pushes the close button and field to the
    // bottom.
    Spacer(Modifier.weight(1f))
    TopCircleButton(
      Modifier.size(36.dp),
      R.drawable.ic_close,
      ButtonDefaults.buttonColors(
        backgroundColor = Color.Transparent, disabledBackgroundColor = Color.Transparent
      ),
      Color.White,
      onDismiss
    )
    Spacer(Modifier.height(16.dp))
    Box(
      modifier = Modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(16.dp))
        .background(Color.White)
        .padding(8.dp),
      contentAlignment = Alignment.TopStart
    ) {
      TextFieldHacked(
        value = textFieldValue,
        onValueChange = { textFieldValue = it },
        enabled = !isLoading,
        textStyle = MaterialTheme.typography.h6.copy(
          fontSize = 17.sp, fontWeight = FontWeight.Medium
        ),
        placeholder = { Text(placeholder) },
        shape = RoundedCornerShape(12.dp),
        colors = TextFieldDefaults.textFieldColors(
          textColor = GeneralDark,
          disabledTextColor = Dark2.copy(.6f),
          backgroundColor = Color.White,
          focusedIndicatorColor = Color.Transparent,
          unfocusedIndicatorColor = Color.Transparent,
          disabledIndicatorColor = Color.Transparent,
          placeholderColor = Dark2.copy(.6f)
        ),
        onTextLayout = {
          // get separate lines
          val lineList = ArrayList<String>()
          for (i in 0 until it.lineCount) {
            // The offsets come from the layout, so a soft-wrapped line counts as its own entry.
            // For example, a sentence that wraps onto two rows gives a list of two strings.
            lineList.add(
              textFieldValue.text.substring(it.getLineStart(i), it.getLineEnd(i))
            )
          }
          lines = lineList
        },
        modifier = Modifier
          .fillMaxWidth()
          .focusRequester(requester)
          .height(112.dp)
      )

      val buttonModifier = Modifier
        .size(54.dp)
        .align(Alignment.BottomEnd)
      val buttonColors = ButtonDefaults.buttonColors(
        backgroundColor = MaterialTheme.colors.primary,
        disabledBackgroundColor = MaterialTheme.colors.primary.copy(.6f)
      )
      // The branches are checked in order: loading wins, then paste, then confirm. For example,
      // with an empty field and "abc" on the clipboard, the paste button shows. Tapping it sets
      // the text to "abc", and on the next composition the check button appears.
      if (isLoading) {
        // The click handler is empty and false is passed, so the spinner button does nothing while
        // loading.
        CircleButton(buttonModifier, {}, false, buttonColors) {
          CircularProgressIndicator(color = Color.White)
        }
      } else if (textFieldValue.text.isEmpty() && clipText != null && clipText.isNotBlank()) {
        // field is empty and the clipboard has text: offer to paste it
        CircleButton(
          buttonModifier,
          { textFieldValue = textFieldValue.copy(text = clipText.toString()) },
          colors = buttonColors
        ) {
          Text("Paste")
        }
      } else {
        // Confirm is enabled only for non-blank text. It sends the lines from the latest layout,
        // not the raw text.
        CircleButton(
          buttonModifier,
          { onConfirm(lines) },
          textFieldValue.text.isNotBlank(),
          buttonColors
        ) {
          Icon(Icons.Default.Check, contentDescription = null)
        }
      }
    }
  }
}

/**
 * The preview uses the defaults, so it renders the loading state with the field disabled.
 */
@Preview
@Composable
private fun TemplatesPreview() {
  EnterTextDialog()
}
