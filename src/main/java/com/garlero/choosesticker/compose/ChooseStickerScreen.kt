/*
 * Shows a sticker picker: a search field and a row of category chips send their input to
 * StickerChooseViewModel, and the view model's content flow drives an embedded GiphyGridView. The
 * grid reports picks through the view model's callBack, and a launched effect passes each value
 * from stickerSelectedEvents to onStickerSelected. The grid is built once with the view model's
 * default query. After that, its content is swapped for the latest collected value on each
 * recomposition.
 */
package com.garlero.choosesticker.compose

import android.content.Context
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.asFlow
import com.giphy.sdk.ui.utils.getDp
import com.giphy.sdk.ui.views.GiphyGridView
import com.garlero.choosesticker.R
import com.garlero.choosesticker.StickerChooseViewModel
import com.ixnerex.commonandroid.ui.components.ChipGroup
import com.ixnerex.commonandroid.ui.Dark3
import java.util.Locale
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@Composable
fun ChooseSticker(
    query: String? = null,
    modifier: Modifier = Modifier,
    onStickerSelected: (String) -> Unit = {}
) {
    val stickerChooseViewModel = hiltViewModel<StickerChooseViewModel>()
    // Keyed on Unit, so the effect starts once when ChooseSticker enters composition. launchIn
    // uses the effect's scope, so collection is cancelled when the composable leaves.
    LaunchedEffect(Unit) {
        stickerChooseViewModel.stickerSelectedEvents.asFlow()
            .onEach {
                onStickerSelected(it)
            }.launchIn(this)
    }
    // collectAsState needs a starting value, so defaultQuery() is used until content emits. This
    // lets the grid's first update match what its factory set.
    val giphyContent by stickerChooseViewModel.content.collectAsState(
        stickerChooseViewModel.defaultQuery()
    )
    val softwareKeyboardController = LocalSoftwareKeyboardController.current
    // remember keeps one FocusRequester across recompositions. The focusRequester modifier on the
    // text field uses this same instance.
    val focusRequester = remember {
        FocusRequester()
    }
    Column(
        modifier = modifier.fillMaxSize(),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        // The view model holds the field's text, and every edit goes through setNewSearchText. The
        // field shows only what the view model stores.
        TextField(
            value = stickerChooseViewModel.textFieldValue,
            onValueChange = {
                stickerChooseViewModel.setNewSearchText(it)
            },
            singleLine = true,
            placeholder = {
                Text(
                    text = stringResource(id = R.string.search_by_keyword),
                    style = MaterialTheme.typography.h5
                )
            },
            leadingIcon = {
                Icon(
                    painter = painterResource(id = R.drawable.ic_twemoji_magnifying_glass_left),
                    contentDescription = null
                )
            },
            trailingIcon = {
                Icon(
                    painter = painterResource(id = R.drawable.ic_twemoji_magnifying_glass_right),
                    contentDescription = null
                )
            },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            shape = RoundedCornerShape(6.dp),
            colors = TextFieldDefaults.textFieldColors(
                textColor = LocalGiphyAttributes.current.searchTextFieldColor,
                backgroundColor = Color.White,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
                placeholderColor = LocalGiphyAttributes.current.searchTextFieldColor,
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp)
                .border(1.dp, Dark3, MaterialTheme.shapes.small)
                .focusRequester(focusRequester),
            keyboardActions = remember(softwareKeyboardController) {
                // The Search IME action only hides the keyboard and does not start a search.
                // Searches follow text changes through setNewSearchText. Keying remember on the
                // controller rebuilds these actions only when the controller changes.
                KeyboardActions(onSearch = {
                    softwareKeyboardController?.hide()
                })
            },
            textStyle = MaterialTheme.typography.h6.copy(
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium,
            )
        )
        // Turns each category string resource into an uppercase label using the default locale.
        // The keyless remember builds this list once and reuses it on later recompositions.
        val productList = LocalContext.current.run {
            remember {
                stickerChooseViewModel.categories.map {
                    getString(it).uppercase(Locale.getDefault())
                }
            }
        }
        // Chips are matched by label text. If selectedChip is not in the list, indexOf returns -1.
        // An out-of-range index falls back to the first label, and first() throws if there are no
        // categories.
        ChipGroup(
            items = productList,
            selectedItemIndex = productList.indexOf(stickerChooseViewModel.selectedChip),
            onSelectedChanged = { n ->
                stickerChooseViewModel.selectChip(productList.getOrElse(n) { productList.first() })
            }
        )
        Spacer(Modifier.height(14.dp))
        // factory runs once to create the view. update runs on later recompositions and reads
        // giphyContent, which is how new search or chip results reach the grid.
        AndroidView(factory = { context ->
            GiphyGridView(context).apply {
                content = stickerChooseViewModel.defaultQuery()
                cellPadding = 50.getDp()
                direction = 1
                showCheckeredBackground = false
                spanCount = 2
                // Connects grid events to the view model. This is the source that
                // stickerSelectedEvents picks up and passes to onStickerSelected.
                callback = stickerChooseViewModel.callBack
            }
        }, Modifier.fillMaxSize(), update = {
            it.content = giphyContent
        })
    }
}
