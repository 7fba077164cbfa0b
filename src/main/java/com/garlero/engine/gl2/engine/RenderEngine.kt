/*
 * Drives a set of clips that draw onto either a preview view or a saver, doing all GL work by
 * posting tasks to one GLRenderThread created in startEngine. That call must come before any other
 * call that posts. Clips live in a list kept sorted by z and guarded by synchronizing on that
 * list, with ids and z values held in side maps keyed by clip. Attaching a preview wires surface
 * callbacks that reload every clip into the preview target and draw time 0, and render requests
 * from the view flow back into render. Saving points each clip at an image or video saver,
 * initialises that saver on the render thread's EGL core and lets the saver collect the output.
 */
package com.garlero.engine.gl2.engine

import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.net.Uri
import android.util.Log
import android.view.TextureView
import com.garlero.engine.RenderProgressListener
import com.garlero.engine.codec.CodecConfig
import com.garlero.engine.gl.GLRenderThread
import com.garlero.engine.gl.IEPreviewView
import com.garlero.engine.gl.IRenderTarget
import com.garlero.engine.gl2.GLImageSaver
import com.garlero.engine.gl2.GLVideoSaver
import com.garlero.engine.gl2.IClip
import com.garlero.engine.gl2.clip.RenderClipBasic
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

/**
 * Each engine owns one render thread; isReady turns true only after startEngine assigns it, and
 * stopEngine and release return early before that.
 */
class RenderEngine(val context: Context) {
    private val TAG = "RenderEngine"
    lateinit var mRenderThread: GLRenderThread
        private set
    /**
     * Set on the caller's thread in attachPreview but cleared on the render thread in
     * detachPreview.
     */
    private var mPreviewTarget: IRenderTarget? = null
    /**
     * Set for the length of a save so the render-thread task and the clips work against the saver
     * instead of the preview.
     */
    private var mSaveTarget:IRenderTarget?=null
    val isReady: Boolean get() = ::mRenderThread.isInitialized
    val clips = arrayListOf<IClip>()
    private val clipsMutex = Mutex()

    /** Clip ids and z orders; clips are kept sorted by z, lowest first. */
    private val clipIds = HashMap<IClip, String>()
    private val clipZ = HashMap<IClip, Int>()

    val clipControl = ClipControl().apply {
        // State changes arrive by id; every clip registered under that id gets them, then the new
        // overall duration is published.
        changeStateListener = { id, state ->
            synchronized(clips) { clips.filter { clipIds[it] == id }.forEach { applyChangeState(it, state) } }
        }
    }

    /**
     * A video start position makes the clip last the trimmed length.
     */
    private fun applyChangeState(clip: IClip, state: ChangeState) {
        when (state) {
            is ChangeState.VideoStartPosition -> (clip as? RenderClipBasic)?.setDuration(state.durationMs)
        }
        // Published after every change, since a trimmed clip can lower or raise the maximum.
        clipControl.notifyDuration(duration)
    }

    /** The longest clip duration; 0 without clips. */
    val duration: Long
        get() = synchronized(clips) { clips.maxOfOrNull { it.getDuration() } ?: 0L }

    fun hasClips(): Boolean = synchronized(clips) { clips.isNotEmpty() }

    /**
     * Must run before attachPreview, addClip or any other method that posts, because they read the
     * lateinit thread.
     */
    fun startEngine() {
        mRenderThread = GLRenderThread()
        mRenderThread.start()
    }

    fun stopEngine() {
        if (!isReady) return
        mRenderThread.post {
        }
        mRenderThread.quitSafely()
    }

    /**
     * A null view detaches the current preview.
     */
    fun attachPreview(previewView: IEPreviewView?) {
        Log.d(TAG, "attachPreview() called with: previewView = $previewView")
        if (previewView == null) {
            detachPreview()
            return
        }
        mPreviewTarget = previewView
        // The view decides which time is drawn; each requested time is forwarded to render.
        previewView.setRenderRequestListener { render(it) }
        previewView.setSurfaceTextureListener(object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                Log.d(TAG, "onSurfaceTextureAvailable, width: $width, height: $height  " +
                        " ${previewView.hashCode()} ${hashCode()}")
                // On the render thread the target is bound to the shared EGL core and made
                // current, and every clip is released and reloaded so its GL resources belong to
                // the new surface; then the time-0 frame is drawn so the view is not empty. Any
                // failure is printed and the view stays blank.
                mRenderThread.post {
                    try {
                        mPreviewTarget?.init(mRenderThread.eglCore)
                        mPreviewTarget?.makeCurrent()
                        clips.forEach {
                            it.release()
                            it.setRenderTarget(mPreviewTarget)
                            it.load()
                        }
                        clips.forEach {
                            if (it.hasRenderAtTime(0L)) {
                                it.render(0L)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
                Log.d(TAG, "onSurfaceTextureSizeChanged, width: $width, height: $height")
                // A resize recreates the view's textures first, then reloads all clips against
                // them, without drawing a frame.
                mRenderThread.post {
                    previewView.recreateTextures()
                    clips.forEach {
                        it.release()
                        it.setRenderTarget(mPreviewTarget)
                        it.load()
                    }
                }
            }

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                Log.d(TAG, "onSurfaceTextureDestroyed: ")
                mRenderThread.post {
                    previewView.release()
                }
                // Returning true tells the TextureView it may release the SurfaceTexture; the
                // view's own GL cleanup is queued on the render thread.
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
            }
        }
        )
    }

    fun detachPreview() {
        // Release and clearing happen on the render thread so they come after any queued draws
        // that still use the target.
        mRenderThread.post {
            mPreviewTarget?.release()
            mPreviewTarget = null
        }
    }

    /**
     * The clip is loaded here only if a preview exists; otherwise it is loaded when a surface
     * becomes available. A pending state for the id in clipControl is applied right after
     * insertion, so a trim set before the clip was added still takes effect.
     */
    fun addClip(clip: IClip, id: String = UUID.randomUUID().toString(), z: Int = 0) {
        mRenderThread.post {
            mPreviewTarget?.run {
                clip.setRenderTarget(this)
                clip.load()
            }
            synchronized(clips) {
                clipIds[clip] = id
                clipZ[clip] = z
                // After every clip of the same or lower z.
                val index = clips.indexOfFirst { (clipZ[it] ?: 0) > z }
                // Example: with z values [0, 0, 2], a clip of z 1 finds index 2 and goes before
                // the z-2 clip; a clip of z 2 finds no larger z, gets -1 and is appended, so equal
                // z keeps insertion order.
                clips.add(if (index < 0) clips.size else index, clip)
                clipControl.changeState(id)?.let { applyChangeState(clip, it) }
            }
            clipControl.notifyDuration(duration)
        }
    }

    fun addClips(list: List<IClip>) {
        // Every clip gets a fresh random id and z 0, so none of them can be matched by
        // removeClip's id.
        list.forEach { addClip(it) }
    }

    fun removeClip(id: String) {
        // The list changes on the caller's thread under the lock, so later renders stop drawing
        // these clips; all clips sharing the id are removed, and their GL resources are freed
        // afterwards on the render thread.
        val removed = synchronized(clips) {
            clips.filter { clipIds[it] == id }.onEach {
                clips.remove(it)
                clipIds.remove(it)
                clipZ.remove(it)
            }
        }
        mRenderThread.post {
            removed.forEach { it.release() }
        }
        // Read after the removal, so the published duration already excludes the removed clips.
        clipControl.notifyDuration(duration)
    }

    fun removeAllClip() {
        mRenderThread.post {
            synchronized(clips) {
                clips.forEach {
                    it.release()
                }
                clips.clear()
                clipIds.clear()
                clipZ.clear()
            }
            clipControl.notifyDuration(duration)
        }
    }

    suspend fun renderSync(time: Long) {
        mRenderThread.post {
            synchronized(clips) {
                clips.forEach {
                    if (it.hasRenderAtTime(time)) {
                        it.render(time)
                    }
                }
            }
        }
    }

    /**
     * Clips are drawn in list order, lowest z first, and a clip is skipped at times where
     * hasRenderAtTime is false.
     */
    fun render(time: Long) {
        mRenderThread.post {
            synchronized(clips) {
                clips.forEach {
                    if (it.hasRenderAtTime(time)) {
                        it.render(time)
                    }
                }
            }
        }
    }

    fun release() {
        if (!isReady) return
        // The release task is queued before the thread is asked to quit.
        mRenderThread.post {
            clips.forEach { it.release() }
            clips.clear()
        }
        mRenderThread.quitSafely()
        Log.d(TAG, "release: engine $this")
    }

    suspend fun saveAsImage(width:Int, height:Int, target:File?,
                            progressListener: RenderProgressListener): Boolean {
        // A null target returns false without touching the render thread.
        if (target == null) return false
        Log.d("GLImageSaver", "saveAsImage: before creating saver")
        val saver = GLImageSaver(width, height, progressListener, mRenderThread)
        mSaveTarget = saver
        mRenderThread.post {
            Log.d(
                TAG,
                "saveAsImage: MyThread is ${Thread.currentThread().name}"
            )
            // The clips at time 0 are saved in z order as render() shows them: each clears the
            // surface, so the highest one is the image.
            val saved = synchronized(clips) { clips.filter { it.hasRenderAtTime(0L) } }
            // Pointing each clip at the saver before releasing it means the load below builds
            // resources for the saver surface.
            saved.forEach {
                it.setRenderTarget(mSaveTarget)
                it.release()
            }
            // Init after release and before load so the clips' resources are recreated for the
            // saver's surface.
            mSaveTarget?.init(mRenderThread.eglCore)
            Log.d("GLImageSaver", "makeCurrent")
            saved.forEach {
                it.load()
                it.render(0L)
            }
        }

        // Suspends until the saver yields the rendered bitmap.
        val bitmap = saver.saveRun()

        // The JPEG is written at quality 99 on the IO dispatcher; the bitmap is recycled after the
        // stream is closed.
        withContext(Dispatchers.IO){
            val fos = FileOutputStream(target)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 99, fos)
            fos.flush()
            fos.close()
        }
        bitmap.recycle()
        mSaveTarget = null
        return true
    }

    /**
     * A positive customDuration sets the video length; speedMultiplier scales the clip time that
     * passes per video frame.
     */
    suspend fun saveAsVideo(width:Int, height:Int, target:File?, audioUri: Uri?,
    audioStart:Long = 0L, audioEnd:Long = 1000 * 60 * 2L, config: CodecConfig,
                            progressListener: RenderProgressListener, customDuration: Long,
                            speedMultiplier: Float, context: Context, active:()->Boolean):Boolean{
        if (target == null) return false
        val listener = progressListener
        val proceed = active

        // the video length is the longest clip's
        var duration = this.duration
        // Example: clips of 3000 and 5000 ms give 5000; a customDuration of 4000 overrides it,
        // while 0 or less keeps 5000.
        if (customDuration > 0) duration = customDuration

        val saver = GLVideoSaver(
            width, height, duration,target,
            audioUri,
            audioStart, audioEnd,
            config, context, proceed,
            listener)

        mSaveTarget = saver

        val channel = Channel<Unit>(Channel.CONFLATED)
        mRenderThread.post {
            // Under the lock every clip is retargeted and released; the saver is then initialised
            // and made current so the loads below create resources in its context.
            synchronized(clips) {
                clips.forEach {
                    it.setRenderTarget(mSaveTarget)
                    it.release()
                }
            }
            mSaveTarget?.init(mRenderThread.eglCore)
            mSaveTarget?.makeCurrent()
            try {
                for (clip in clips) {
                    clip.load()
                    var time = 0f
                    // The caller below waits for the first clip's first frame, so the saver starts
                    // only once a frame exists; conflated, the next clips' first sends don't wait
                    // for a receive that never comes.
                    do {
                        clip.render(time.toLong())
                        // Progress is per clip, going from 0 toward 1 and starting again at 0 for
                        // each clip.
                        listener.onRenderProgress( time/clip.getDuration() )
                        if (time == 0f) {
                            // signal that the first frame of the clip has been rendered
                            channel.send(Unit)
                        }
                        // Example: if FRAMES_PER_SECOND were 30, each frame advances 33.3 ms of
                        // clip time at speedMultiplier 1 and 66.7 ms at 2, so the faster setting
                        // renders about half as many frames for the same clip.
                        time += 1000f / saver.FRAMES_PER_SECOND * speedMultiplier
                    } while (time<=clip.getDuration() &&
                        proceed() && isActive)
                }
            } catch (e: Exception){
                e.printStackTrace()
            }
            // saveRun starts even when no frame was sent (no clips, or a load that threw), and the
            // stream it waits for is ended after an error too.
            channel.trySend(Unit)
            try {
                // Ends the encoder stream and waits for the saver to finish; the saver target is
                // then released and cleared on the render thread.
                saver.sendEndOfStreamAndWaitForRenderFinish()
            } catch (e: Exception){
                e.printStackTrace()
            }
            mSaveTarget?.release()
            mSaveTarget = null
        }


        // wait until the first frame has been rendered
        channel.receive()
        // Runs the saver on the caller's coroutine while the render thread keeps feeding frames;
        // the result is true even when the loop stopped early through proceed or cancellation.
        saver.saveRun()

        return true
    }


}
