/*
 * Shows a searchable grid of paged media thumbnails, four columns wide, under a search bar that
 * scrolls with the content. Typing in the search bar goes to the view model through
 * setNewSearchText, and the grid reads its items from the view model's pager. Taps, double taps
 * and long presses on a cell are turned into ImageAction callbacks. One remembered position
 * records which cell's actions menu is open, so at most one menu is expanded at a time. A small
 * helper formats a count of seconds as minutes and seconds.
 */
package com.garlero.images.ui

import android.net.Uri
import androidx.annotation.StringRes
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupProperties
import androidx.paging.compose.collectAsLazyPagingItems
import com.garlero.images.ImagesVm
import com.garlero.rolly.designsystem.ScrollingTopBarContainer
import com.ixnerex.commonandroid.R
import com.ixnerex.commonandroid.ui.Black1
import com.ixnerex.commonandroid.ui.BorderGray2
import com.ixnerex.commonandroid.ui.Dark3
import com.ixnerex.commonandroid.ui.Violet1
import com.ixnerex.commonandroid.ui.components.ImageAction

/**
 * Marks that no actions menu is open; grid positions start at 0, so -1 never matches a cell.
 */
const val UNDEFINED_POS = -1
@Composable
fun ImagesAndVideos(
	vm: ImagesVm,
	onMediaAction: (ImageAction, String, Uri) -> Unit = { _, _, _ -> },
	showImageActionsMenu: Boolean = false,
	cornerRadius: Dp = 10.dp,
	@StringRes searchHint: Int,
	itemDecorator: @Composable (Uri) -> Unit,
	isSelected: (Uri) -> Boolean = { false},
	onImageUsed: (String) -> Unit = {},
) {
	// Reading items[pos] below can start a page load near that index, while peek only looks at
	// what is already loaded.
	val items = vm.imagesPager.collectAsLazyPagingItems()

	// The 72dp top bar holds the search bar; the current query is read on each recomposition and
	// every edit goes back to the view model.
	ScrollingTopBarContainer(
		modifier = Modifier
			.fillMaxSize()
			.padding(top = 8.dp)
			.clip(RectangleShape),
		topBarHeight = 72.dp,
		topBarContent = {
			SearchBar(vm.query.value, { vm.setNewSearchText(it) }, searchHint)
		},
	) {
		// Position of the item whose actions menu is open
		var showMenuPosition by remember { mutableStateOf(UNDEFINED_POS) }
		// Remembered so the scroll position survives recomposition.
		val gridState = rememberLazyGridState()

		LazyVerticalGrid(
			columns = GridCells.Fixed(4),
			Modifier.fillMaxSize(),
			state = gridState,
			contentPadding = PaddingValues(
				horizontal = 2.dp,
				vertical = 4.dp
			),
			verticalArrangement = Arrangement.spacedBy(1.dp),
			horizontalArrangement = Arrangement.spacedBy(1.dp),
		) {
			// Each key is the peeked item's hash plus 34 times its index, and peek does not start
			// a load; a not-yet-loaded slot adds 0, so an empty slot at index 3 gets key 102.
			items(
				items.itemCount,
				key =
					{
						(items.peek(it)?.hashCode() ?: 0) + it * 34
					}) { pos ->

				val media = items[pos]

				// A null entry is a slot that has not loaded yet, and its cell draws nothing.
				if (media != null) {

					// A tap picks the item: its full URL and its preview go to the callback.
					val onItemClick = {
						media.downloadTrackUrl?.let(onImageUsed)
						onMediaAction(ImageAction.SELECT, media.fullUri.toString(), media.uri)
					}
					// A double tap reports the same full URL and preview as a tap, but with
					// USE_WITH_ALT; any download-tracking URL is sent to onImageUsed first.
					val onItemClickWithALt = {
						media.downloadTrackUrl?.let(onImageUsed)
						onMediaAction(ImageAction.USE_WITH_ALT, media.fullUri.toString(), media.uri)
					}
					// Storing this cell's position opens only this cell's menu, because each menu
					// expands only when the stored position equals its own pos.
					val onItemLongClick = {
						showMenuPosition = pos
					}
					val selected = isSelected(media.uri)
					// Each cell keeps its own measured size for placing the menu; it starts at
					// zero, so before the first layout the menu offset is zero.
					var size by remember { mutableStateOf(IntSize.Zero) }

					ClickableItem(
						onClick = onItemClick,
						onDoubleClick = onItemClickWithALt,
						onLongClick =
							onItemLongClick,
					) {
						Box(
							Modifier
								.fillMaxWidth()
								.onGloballyPositioned {
									// Gets the cell's size in pixels after layout; the menu offset
									// converts it to dp.
									size = it.size
								}
								.aspectRatio(1f)
								.border(
									1.dp,
									if (selected)
										Violet1
									else
										BorderGray2,
									RoundedCornerShape(cornerRadius)
								)
								.padding(1.dp)
						) {
							// Children of the Box are drawn in order, so the use icon and then the
							// caller's decorator appear on top of the thumbnail.
							Thumbnail(media, cornerRadius, selected)
							UseIcon()
							itemDecorator(media.uri)
							if (showImageActionsMenu) {
								// The menu is shifted half the cell's width to the right and half
								// its height up; a 200px cell at density 2 gives 50dp right and
								// 50dp up.
								DropdownMenu(
									expanded = showMenuPosition == pos,
									onDismissRequest = {
										showMenuPosition = UNDEFINED_POS
									},
									offset = DpOffset(
										(with(LocalDensity.current) { size.width.toDp() / 2 }),
										(with(LocalDensity.current) { -size.height.toDp() / 2 })
									), // position of the menu
									properties = PopupProperties(focusable = true, dismissOnClickOutside = true)
								) {
									DropdownMenuItem({
										// The menu is closed before the DETAILS action is
										// reported, so it does not stay expanded.
										showMenuPosition = UNDEFINED_POS
										onMediaAction(ImageAction.DETAILS, media.fullUri.toString(), media.uri)
									}) {
										Text(stringResource(R.string.actionDetails), style = MaterialTheme.typography.h5)
									}
								}
							}
						}
					}
				}
			}
		}
	}
}

@Composable
fun SearchBar(
	value: TextFieldValue,
	onValueChange: (TextFieldValue) -> Unit,
	@StringRes searchHint: Int
) {
	val focusRequester = remember { FocusRequester() }
	val keyboardController = LocalSoftwareKeyboardController.current

	// Results follow each text change through onValueChange; the keyboard's Search key only hides
	// the keyboard.
	TextField(
		value = value,
		onValueChange = onValueChange,
		modifier = Modifier
			.fillMaxWidth()
			.padding(8.dp)
			.border(1.dp, Dark3, MaterialTheme.shapes.small)
			.focusRequester(focusRequester),
		textStyle = MaterialTheme.typography.h6.copy(fontWeight = FontWeight.Medium, fontSize = 17.sp),
		placeholder = {
			Text(
				text = stringResource(searchHint),
				style = MaterialTheme.typography.h6.copy(
					fontWeight = FontWeight.Medium,
					fontSize = 17.sp
				)
			)
		},
		leadingIcon = {
			Icon(
				modifier = Modifier
					.padding(start = 12.dp),
				painter = painterResource(R.drawable.ic_search_icon),
				contentDescription = "search",
				tint = Black1
			)
		},
		trailingIcon = {
			if (value.text.isNotEmpty()) {
				// Shown only while there is text; clearing sends an empty value through the same
				// onValueChange, so the caller receives the empty query like any other edit.
				androidx.compose.material.Icon(
					painter = painterResource(R.drawable.ic_close),
					contentDescription = "",
					modifier = Modifier
						.padding(start = 19.dp, end = 19.dp)
						.clickable { onValueChange(TextFieldValue("")) },
					tint = Black1
				)
			}
		},
		keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
		keyboardActions = KeyboardActions(
			onSearch = {
				keyboardController?.hide()
			}
		),
		singleLine = true,
		shape = RoundedCornerShape(6.dp),
		colors = TextFieldDefaults.textFieldColors(
			textColor = Black1,
			backgroundColor = Color.White,
			focusedIndicatorColor = Color.Transparent,
			unfocusedIndicatorColor = Color.Transparent,
			disabledIndicatorColor = Color.Transparent,
			placeholderColor = Black1
		)
	)
}

// Formatting function (for Duration)
private fun formatDuration(duration: Int): String {
	// The input is treated as whole seconds and split by integer division into minutes and
	// leftover seconds.
	val minutes = duration / 60
	val seconds = duration % 60
	// Minutes are padded with a space to width two and seconds with a zero, so 125 gives " 2:05".
	return String.format("%2d:%02d", minutes, seconds)
}
