/*
 * Builds a Compose crop screen around a uCrop-based image view embedded with AndroidView, with an
 * overlaid crop frame and optional top buttons, rotation slider and ratio picker. CropImageScreen
 * owns the shared state: the view reference, the committed crop rect, the container size, the
 * selected ratio and a MatrixWrap of the current image matrix. It passes that state to
 * CropContainer and the panels. CropFrame reports frame changes to CropContainer, which moves the
 * image matrix to follow the frame and writes committed frames back to the shared state. An
 * external trigger or the top buttons then hand the final matrix, container rect and crop rect to
 * the result listener.
 */
package com.garlero.imagecrop

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.garlero.engine.ui.MatrixWrap
import com.garlero.imagecrop.components.RotationSlider
import com.garlero.imagecrop.components.topButtons
import com.garlero.imagecrop.view.ImgCropView
import com.yalantis.ucrop.view.GestureCropImageView
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.math.min

/**
 * Alpha 0.4 black drawn over the area outside the crop frame when the view is not clipped.
 */
val FrameDimColor = Color.Black.copy(alpha = 0.4f)

/**
 * The starting ratio comes from wrapper, or from the preset closest to rect's width/height when
 * wrapper is null. wrapper defaults to the free preset only when the ratio panel is hidden, so
 * without the panel the frame stays free.
 */
@Composable
fun CropImageScreen(
    bitmap: Bitmap,
    rect: RectF,
    matrix: Matrix,
    onClose: () -> Unit,
    listener: ImageCropMatrixResultListener = ImageCropMatrixResultListener { _, _, _ -> },
    showTopPanel: Boolean = true,
    showRotationSlider: Boolean = true,
    showRatioPanel: Boolean = true,
    wrapper: CropItemWrapper? = if (showRatioPanel) null else CropRatioPanel.Free,
    clipped: Boolean = true,
    holder: CustomTriggerHolder? = null,
    modifier: Modifier = Modifier
) {
    // Set by CropContainer's AndroidView factory and null until the view is created, so every use
    // goes through a null check.
    val cropView = remember {
        mutableStateOf<ImgCropView?>(null)
    }

    // Last frame rect committed by CropFrame; it stays empty until the first committed change, and
    // while empty the trigger produces no result.
    val clipRect = remember {
        mutableStateOf(RectF())
    }

    val selectedRatio = remember {
        mutableStateOf(wrapper ?: CropRatioPanel.findClosest(rect.width() / rect.height()))
    }

    // Built on a copy of matrix, so later edits through the wrapper do not touch the caller's
    // instance.
    val matrixWrap = remember { mutableStateOf(MatrixWrap(Matrix().also { it.set(matrix) }, rect)) }
    // Supplies the ratio used while the free preset is selected. It starts as rect, so a 300x150
    // rect opens the free frame at 2.0.
    val lastRatioRect = remember { mutableStateOf(RectF().also { it.set(rect) }) }

    LaunchedEffect(key1 = Unit) {
        // snapshotFlow also emits the initial value while clipRect is still empty, so an initially
        // free selection keeps rect's proportions.
        snapshotFlow { selectedRatio.value }
            .onEach { ratio ->
                // keep the current frame proportions when switching to the free ratio
                if (ratio.isFree() && clipRect.value.width() > 0 && clipRect.value.height() > 0) {
                    // Copied so the stored rect does not share an instance with clipRect.
                    lastRatioRect.value = RectF(clipRect.value)
                }
            }
            .launchIn(this)
    }

    val aspectRatio = remember {
        derivedStateOf {
            // Free uses the stored frame proportions, Original uses the bitmap's pixel ratio
            // (4000x3000 gives 1.333), and any other preset uses its own aspectRatio.
            if (selectedRatio.value.isFree()) lastRatioRect.value.let { it.width() / it.height() }
            else if (selectedRatio.value.isOriginal()) bitmap.let { it.width.toFloat() / it.height.toFloat() }
            else selectedRatio.value.aspectRatio
        }
    }

    // Container size in pixels with its origin at 0,0, written by CropContainer's size callback.
    val containerRect = remember { mutableStateOf(RectF()) }

    // Keyed on holder, so a new holder gets the listener registered again.
    LaunchedEffect(key1 = holder) {
        holder?.setTriggerListener {
            cropView.value?.let { cropView ->
                cropView.imageMatrix?.let { img ->
                    if (containerRect.value.width() <= 0 || containerRect.value.height() <= 0) return@let
                    // Both rects must be non-empty, so a trigger fired before layout or before the
                    // first committed frame reports nothing.
                    if (clipRect.value.width() <= 0 || clipRect.value.height() <= 0) return@let
                    // Copies the view's matrix so the listener receives a separate Matrix
                    // instance.
                    val imgMatrix = Matrix().apply {
                        set(img)
                    }
                    Log.d("CropFrame", "CropImageScreen: matrix result $imgMatrix")
                    listener.onResult(imgMatrix, containerRect.value, clipRect.value)
                }
            }
        }
    }

    Column(
        modifier = modifier.systemBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (showTopPanel)
            topButtons(
                onClose = onClose,
                wrapperState = matrixWrap,
                view = cropView.value as GestureCropImageView?,
                sizeRect = containerRect.value,
                clipState = clipRect,
                resultListener = listener
            ) {}

        // weight(1f) gives the crop area all the height left after the optional panels.
        CropContainer(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            bitmap = bitmap,
            wrapperState = matrixWrap,
            cropView = cropView,
            aspectRatio = aspectRatio,
            clipState = clipRect,
            free = selectedRatio.value.isFree(),
            matrix = matrix,
            sizeRectState = containerRect,
            rect = rect,
            clipped = clipped
        )

        if (showRotationSlider)
            // The slider works on the wrapped matrix. Each new matrix is copied into the view, and
            // then the view is asked to wrap the image to its crop bounds.
            RotationSlider(state = matrixWrap) { newMatrix ->
                cropView.value?.let {
                    it.imageMatrix = Matrix().also { it.set(newMatrix) }
                }
                cropView.value?.setImageToWrapCropBounds()
            }

        if (showRatioPanel)
            // The panel writes selectedRatio, which drives aspectRatio and the free flag passed to
            // CropContainer.
            SelectRatioButtons(modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp), selectedRatio
            )
    }
}

@Composable
fun CropContainer(
    modifier: Modifier = Modifier,
    bitmap: Bitmap,
    wrapperState: MutableState<MatrixWrap>,
    cropView: MutableState<ImgCropView?> = remember { mutableStateOf(null) },
    aspectRatio: State<Float>,
    clipState: MutableState<RectF>,
    free: Boolean = false,
    matrix: Matrix,
    sizeRectState: MutableState<RectF>,
    rect: RectF,
    clipped: Boolean = true
) {
    val clipFrame = remember { mutableStateOf(RectF()) }

    // Stays false until the first committed frame with positive width places the initial matrix
    // into it. Before then, live frame changes only fit the image into the container.
    val setMatrix = remember { mutableStateOf(false) }

    // Keyed on clipFrame.value, so every frame change builds a new Shape object and the clip
    // modifier picks up the new outline. The outline ignores the layout size and uses the frame's
    // coordinates directly.
    val clipShape = remember(clipFrame.value) {
        derivedStateOf {
            object : Shape {
                override fun createOutline(
                    size: Size,
                    layoutDirection: LayoutDirection,
                    density: Density
                ): Outline = clipFrame.value.let {
                    Outline.Rectangle(Rect(it.left, it.top, it.right, it.bottom))
                }
            }
        }
    }
    // Remembered per state, so the same lambda instance reaches onSizeChanged across
    // recompositions.
    val onSize = remember(sizeRectState) {
        { s: IntSize ->
            sizeRectState.value = RectF(0f, 0f, s.width.toFloat(), s.height.toFloat())
        }
    }
    Box(
        modifier = modifier.onSizeChanged(onSize), contentAlignment = Alignment.TopStart
    ) {
        AndroidView(
            factory = { ctx ->
                ImgCropView(ctx).apply {
                    this.setImageBitmap(bitmap)
                    // Publishes the view to the shared state so the callbacks and panels can reach
                    // it.
                    cropView.value = this
                    // Each matrix change from the view is copied into the wrapper, which keeps the
                    // slider and top panel in step with gestures.
                    this.matrixListener = { matrix ->
                        Log.d("CropFrame", "CropImageScreen: matrix view $matrix")
                        wrapperState.value = wrapperState.value.copy(Matrix().apply { set(matrix) })
                    }
                }
            },
            modifier = Modifier.fillMaxSize(1f).let {
                // Clipped mode hides the image outside the frame; otherwise the dim overlay below
                // shows that area darkened.
                if (!clipped) return@let it
                it.clip(clipShape.value)
            },
        ) {

        }
        // dims everything outside the crop frame
        if (!clipped)
            Box(
                Modifier
                    .matchParentSize()
                    .graphicsLayer {
                        // Offscreen compositing makes the Clear blend erase pixels only in this
                        // layer, leaving a transparent hole over the image instead of clearing
                        // what lies beneath.
                        compositingStrategy = CompositingStrategy.Offscreen
                    }
                    .drawWithContent {
                        drawContent()
                        drawRect(FrameDimColor)

                        // Clearing the frame rect after the full dim fill leaves the inside of the
                        // frame undimmed.
                        clipFrame.value.let { clipRect ->
                            drawRect(
                                color = Color.Black,
                                topLeft = Offset(clipRect.left, clipRect.top),
                                size = Size(clipRect.width(), clipRect.height()),
                                blendMode = BlendMode.Clear
                            )
                        }
                    }
            )
        // The callback receives the previous rect, the new rect and whether the change is
        // committed.
        CropFrame(modifier = Modifier.fillMaxSize(1f),
            aspectRatioState = aspectRatio,
            showDots = free,
            dynamicCropState = clipFrame,
            clipChangeCallBack = { old, it, done ->
                if (done) {
                    // Copied so later changes to the callback's rect do not alter the stored
                    // state.
                    val r = RectF().also { rect -> rect.set(it) }
                    clipState.value = r
                    if (it.width() > 0) {
                        // Only committed frames with positive width reach the view's crop rect and
                        // the wrapper.
                        cropView.value?.setCropRect(it)
                        if (!setMatrix.value) {
                            Log.d(
                                "CropFrame", "CALCULATE first: rect: $it initRect: $rect matrix: $matrix"
                            )
                            // Maps the initial matrix into the frame by scaling about the origin
                            // by frame size over rect size, then shifting to the frame's top-left.
                            // With a 200x100 rect and a 400x200 frame at (50,300), the scale is
                            // 2,2. A point the initial matrix puts at (0,0) lands at (50,300), and
                            // one at (200,100) lands at (450,500).
                            cropView.value?.imageMatrix = Matrix().apply {
                                set(matrix)
                                postScale(it.width() / rect.width(), it.height() / rect.height())
                                postTranslate(it.left, it.top)
                            }
                            // Runs once; later commits keep whatever matrix the view holds.
                            setMatrix.value = true
                        }
                        // The wrapper gets a copy of the view's current matrix together with the
                        // committed frame.
                        wrapperState.value = wrapperState.value.copy(
                            Matrix().also { it.set(cropView.value?.imageMatrix) }, it
                        )
                    }
                } else {
                    // Live, uncommitted frame changes.
                    if (setMatrix.value) {
                        // In free mode the image follows the frame: it shifts by the centre
                        // offset, then each axis scales by new over old size about the new centre.
                        // Going from an old 100x100 frame centred at (200,200) to a new 200x100
                        // frame centred at (250,200) shifts by (50,0) and scales by (2,1) about
                        // (250,200), so the axes can scale unequally.
                        if (free) {
                            cropView.value?.let { view ->
                                view.imageMatrix = Matrix().apply {
                                    set(view.imageMatrix)
                                    postTranslate(it.centerX() - old.centerX(), it.centerY() - old.centerY())
                                    postScale(
                                        it.width() / old.width(),
                                        it.height() / old.height(),
                                        it.centerX(),
                                        it.centerY()
                                    )
                                }
                            }
                        }
                        // With a fixed ratio, only clipState follows the live frame and the image
                        // matrix is left to the view.
                        val r = RectF().also { rect -> rect.set(it) }
                        clipState.value = r
                    } else {
                        // fit the image into the container before the frame is first set
                        cropView.value?.let { view ->
                            view.imageMatrix = Matrix().apply {
                                set(matrix)
                                // Centres rect on the container, then scales uniformly about the
                                // container centre by the smaller fit factor. A 1000x2000
                                // container with padding 20 and a 400x200 rect gives min(960/400,
                                // 1960/200) = min(2.4, 9.8) = 2.4.
                                postTranslate(
                                    sizeRectState.value.centerX() - rect.centerX(),
                                    sizeRectState.value.centerY() - rect.centerY()
                                )
                                val s = min(
                                    (sizeRectState.value.width() - padding * 2f) / rect.width(),
                                    (sizeRectState.value.height() - padding * 2f) / rect.height(),
                                )
                                postScale(
                                    s, s, sizeRectState.value.centerX(), sizeRectState.value.centerY()
                                )
                            }
                        }
                    }
                }
            })
    }
}
