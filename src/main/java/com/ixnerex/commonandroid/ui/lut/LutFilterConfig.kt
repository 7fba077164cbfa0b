/*
 * Builds a Compose picker that shows LUT filter thumbnails in a horizontal row above an intensity
 * slider. One sample image is decoded once and shared by every thumbnail, and each item applies
 * its own filter to that image on the IO dispatcher, showing the unfiltered image until the result
 * arrives. Selection and intensity are not stored here: the caller passes the current values in
 * and gets changes back through the callbacks, so it must supply updated values for the highlight,
 * label and slider to move.
 */
package com.ixnerex.commonandroid.ui.lut

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garlero.engine.filters.LutFilter
import com.ixnerex.commonandroid.compose.clickableCustom
import com.ixnerex.commonandroid.ui.components.GoodSlider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt

/**
 * Selection is found with ==, so the caller's currentFilter must compare equal to this value for
 * the entry to show as selected.
 */
val lutNOFilter = LutFilterData.LocalLutFilterData(
	id = "nofilter",
	filterResId = com.garlero.engine.R.drawable.lut1,
	title = "No Filter",
	previewResId = com.garlero.engine.R.drawable.lut1
)
val localLutFilters = listOf(
	LutFilterData.LocalLutFilterData(
		id = "local_1",
		filterResId = com.garlero.engine.R.drawable.lut1,
		title = "B&W",
		previewResId = com.garlero.engine.R.drawable.lut1
	)
)

@Composable
fun LutFilterConfig(
	modifier: Modifier = Modifier,
	currentFilter: LutFilterData? = null,
	wrapper: RemoteFiltersWrapper = RemoteFiltersWrapper(emptyList()),
	currentIntensity: Float = 1.0f,
	onLutFilterChanged: (LutFilterData) -> Unit = {},
	onIntensityChanged: (Float) -> Unit = {},
) {
	val context = LocalContext.current
	// With no keys, remember decodes only once for as long as this composable stays in
	// composition. inSampleSize 4 decodes at a quarter of each side, so a 1600x2160 resource
	// becomes 400x540, which keeps every per-item filter pass cheap.
	val bitmap = remember {
		BitmapFactory.Options().apply {
			inSampleSize = 4
		}.let {
			BitmapFactory.decodeResource(context.resources, com.garlero.engine.R.drawable.filtercandidate, it).asImageBitmap()
		}
	}
	Column(
		modifier = modifier
	) {
		LazyRow(
			contentPadding = PaddingValues(horizontal = 16.dp),
			horizontalArrangement = Arrangement.spacedBy(16.dp),
			verticalAlignment = Alignment.CenterVertically
		) {
			// LazyRow keys must be unique across the whole row, so a local or remote filter id
			// equal to another id, "noFilter" or "divider" makes the list throw.
			item(
				key = "noFilter"
			) {
				LutFilterItem(
					data = lutNOFilter,
					isSelected = currentFilter == lutNOFilter,
					onClick = { onLutFilterChanged(lutNOFilter) },
					bitmap = bitmap,
					intensity = currentIntensity
				)
			}
			// This item draws nothing, but spacedBy still adds a 16.dp gap on each side of it,
			// giving a wider gap after the no-filter entry.
			item(
				key = "divider"
			) {
			}
			items(
				localLutFilters,
				key = { it.id }
			) { filter ->
				LutFilterItem(
					data = filter,
					isSelected = filter == currentFilter,
					onClick = { onLutFilterChanged(filter) },
					bitmap = bitmap,
					intensity = currentIntensity
				)
			}
			items(
				wrapper.filters,
				key = { it.id }
			) { filter ->
				LutFilterItem(
					data = filter,
					isSelected = filter == currentFilter,
					onClick = { onLutFilterChanged(filter) },
					bitmap = bitmap,
					intensity = currentIntensity
				)
			}
		}

		GoodSlider(
			Modifier.fillMaxWidth(),
			0f,
			1f,
			0.01f,
			currentIntensity,
			{ onIntensityChanged(it) }
		)
	}
}

@Composable
private fun LutFilterItem(
	data: LutFilterData,
	isSelected: Boolean = false,
	onClick: () -> Unit = {},
	bitmap: ImageBitmap,
	intensity: Float
) {
	val context = LocalContext.current
	// With no keys, the filtered image is made only once per item; each item's own key keeps that
	// result tied to one filter id.
	val filtered by produceState<ImageBitmap?>(null) {
		withContext(Dispatchers.IO) {
			val filter = data.getFilterBitmap(context)
			value = LutFilter.setFilter(bitmap.asAndroidBitmap(), filter, 64).asImageBitmap()
		}
	}
	val colorPrimary = MaterialTheme.colorScheme.primary
	Column(
		modifier = Modifier.fillMaxWidth(),
		horizontalAlignment = Alignment.CenterHorizontally
	) {
		Box(
			contentAlignment = Alignment.TopStart	,
		) {
			// The no-filter entry always shows the raw sample, and the other entries show it until
			// their filtered copy is ready.
			val bitmap1 = if (data.isNoFilter) bitmap else filtered ?: bitmap
			Image(
				bitmap = bitmap1,
				contentDescription = null,
				modifier = Modifier
					.size(width = 40.dp, height = 54.dp)
					.clip(MaterialTheme.shapes.small)
					.run {
						// The overlay is drawn after the content at half alpha, and because clip
						// comes first, the tint keeps the rounded shape.
						if (isSelected) drawWithContent {
							drawContent()
							drawRect(colorPrimary, alpha = .5f)
						} else this
					}
					.clickableCustom(onClick, true),
				contentScale = ContentScale.Crop
			)
			// The label shows intensity as a whole percent, so 0.374 becomes 37.4 and rounds to
			// "37".
			if (isSelected && !data.isNoFilter) {
				Text(
					text = (100 * intensity).roundToInt().toString(),
					modifier = Modifier.align(Alignment.Center),
					color = MaterialTheme.colorScheme.onPrimary,
					fontSize = 14.sp,
					fontWeight = FontWeight.Bold,
					style = MaterialTheme.typography.bodyMedium
				)
			}
		}
		Spacer(modifier = Modifier.height(2.dp))
		Text(
			text = data.title,
			fontSize = 10.sp,
			style = MaterialTheme.typography.bodySmall
		)
	}
}

@Composable
fun LutFilterConfigPreview() {
	MaterialTheme {
	}
}
