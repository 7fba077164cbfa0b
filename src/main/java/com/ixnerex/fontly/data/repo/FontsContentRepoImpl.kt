/*
 * Keeps a local font catalogue in sync with the server and hands out font files. Reads come from
 * the DAO's joined font, cached-file and starred rows, mapped to FontEntity. Each read also starts
 * a background server refresh, gated by the base class's first-load and timeout checks and
 * serialized by a mutex. getFontFile either returns the stored file or starts or joins a single
 * download per font id, tracked in a concurrent map, while DownloadedFont rows record progress.
 * Bundled fonts are seeded from a raw JSON resource once per content version, and user-picked
 * local fonts get ids offset by 10000.
 */
package com.ixnerex.fontly.data.repo

import android.content.Context
import android.net.Uri
import android.util.Log

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixnerex.commonandroid.content.BaseContentRepo
import com.ixnerex.fontly.core.entity.FontEntity
import com.ixnerex.fontly.defaultFontEntity
import com.ixnerex.fontly.core.repo.BundledFontsConfig
import com.ixnerex.fontly.core.repo.FontsContentRepo
import com.ixnerex.fontly.data.CustomFontSettingsRepo
import com.ixnerex.fontly.data.FilesManager
import com.ixnerex.fontly.data.api.FontsApi
import com.ixnerex.fontly.data.api.dto.fonts.GetFontsRespItem
import com.ixnerex.fontly.data.api.dto.fonts.TrackFontUsedRequest
import com.ixnerex.fontly.data.convert.toFontDbEntity
import com.ixnerex.fontly.data.convert.toFontEntity
import com.ixnerex.fontly.data.db.FontsDao
import com.ixnerex.fontly.data.db.model.fonts.DownloadedFont
import com.ixnerex.fontly.data.db.model.fonts.FontDbEntity
import com.ixnerex.fontly.data.db.model.fonts.FontType
import com.ixnerex.fontly.data.db.model.fonts.FontWithFile
import com.ixnerex.fontly.data.db.model.fonts.StarredFont

import dagger.hilt.android.qualifiers.ApplicationContext

import java.io.File

import java.util.concurrent.ConcurrentHashMap

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Singleton
class FontsContentRepoImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val api: FontsApi,
    private val dao: FontsDao,
    private val filesManager: FilesManager,
    private val customFontSettingsRepo: CustomFontSettingsRepo,
    private val bundledFontsConfig: BundledFontsConfig
) : BaseContentRepo(context), FontsContentRepo {

    // A failed request (e.g. offline) is logged; it neither crashes the app nor cancels the scope.
    private val repoScope = CoroutineScope(
        SupervisorJob() + Dispatchers.IO + CoroutineExceptionHandler { _, e -> Log.w(TAG, "request failed", e) }
    )
    /**
     * Serializes server refreshes. The staleness check runs before the lock, so a second caller
     * that passed it still reloads once the first finishes.
     */
    private val updateFontsMutex = Mutex()
    /**
     * Maps a font id to its in-flight download, so concurrent getFontFile calls for the same font
     * await one Deferred instead of starting two downloads.
     */
    private val ongoingDownloads = ConcurrentHashMap<Int, Deferred<File?>>()

    override fun getFontDownloadProgress(fontId: Int): Flow<Int?> {
        // Picks this font's entry from the shared id-to-progress map, emitting null while the font
        // has no entry.
        return filesManager.fontsDownloadProgress.map { it[fontId] }
    }

    override fun getAllFontsDownloadProgress(): Flow<Map<Int, Int>> {
        return filesManager.fontsDownloadProgress
    }

    override fun getDefaultFontId(): Int = bundledFontsConfig.defaultFontId

    override fun fontUsed(fontId: Int) {
        // Returns at once without waiting for the request.
        repoScope.launch {
            api.trackFontUsed(TrackFontUsedRequest(type = "Font", id = fontId))
        }
    }

    override suspend fun initBundledContent() {
        // only initialize bundled fonts if configured
        if (!bundledFontsConfig.hasBundledFonts) return

        // Returns early unless the base class reports that the stored bundled version needs
        // updating to this one.
        if (!shouldUpdateResourceBundled(FONTS_CONTENT_KEY, bundledFontsConfig.getContentVersion())) return

        Log.d(TAG, "initHardcodedContent: loading hardcoded fonts version ${bundledFontsConfig.getContentVersion()}")
        loadHardcodedFonts()
        // The version is recorded only after loading finishes, so if loading throws, the next call
        // tries again.
        resourceUpdatedBundled(FONTS_CONTENT_KEY, bundledFontsConfig.getContentVersion())
    }

    private suspend fun loadHardcodedFonts() {
        val fontsJson = context.resources
            .openRawResource(bundledFontsConfig.getFontsJsonFIleResId())
            .bufferedReader()
            .use { it.readText() }
        // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
        // builds GetFontsRespItem objects rather than maps.
        val fontsType = object : TypeToken<List<GetFontsRespItem>>() {}.type
        val fonts = Gson().fromJson<List<GetFontsRespItem>>(fontsJson, fontsType)
        val dbFonts = fonts.map { it.toFontDbEntity() }
        dao.insertAllFonts(dbFonts)

        // Only fonts listed in the id-to-file map have bundled files. The rest are inserted with
        // no DownloadedFont row, so getFontFile downloads them on demand.
        for (font in dbFonts) {
            val fileId = bundledFontsConfig.getFontIdsToFileIdsMap()[font.id]
            if (fileId != null) {
                filesManager.downloadFontFromRawResources(font, fileId)
                Log.i(TAG, "loadHardcodedFonts: font ${font.id} downloaded")
                fontDownloaded(font.id)
            }
        }
    }

    override fun getFonts(): Flow<List<FontEntity>> {
        // The refresh runs in the background, and the caller gets the flow over the current DB
        // contents straight away.
        updateFontsIfNeeded()
        return dao.getFontsAndFiles().map { fontsAndFiles ->
            fontsAndFiles.map {
                // A font counts as cached whenever a DownloadedFont row exists, even one with
                // inProgress=true, and cacheInProgress tells the two states apart.
                val cachedFont = it.cachedFont
                it.font.toFontEntity(
                    cached = cachedFont != null,
                    cacheInProgress = cachedFont?.inProgress ?: false,
                    starred = it.starredFont != null
                )
            }
        }
    }

    override fun getFontById(fontId: Int): Flow<FontEntity> {
        updateFontsIfNeeded()
        return dao.getFontsAndFilesById(fontId).map { fontAndFile ->
            fontAndFile?.let {
                val cachedFont = it.cachedFont
                it.font.toFontEntity(
                    cached = cachedFont != null,
                    cacheInProgress = cachedFont?.inProgress ?: false,
                    starred = it.starredFont != null
                )
            }
        }.filterNotNull()
    }

    override suspend fun removeFontById(fontId: Int) {
        dao.deleteById(fontId)
    }

    private fun updateFontsIfNeeded() {
        repoScope.launch { loadFontsIfNeeded() }
    }

    private suspend fun loadFontsIfNeeded() {
        // The count is only logged and does not affect the decision.
        val dbCount = dao.getItemsCount()
        if (shouldFirstLoad(FONTS_CONTENT_KEY) || shouldUpdateResourceByTimeout(FONTS_CONTENT_KEY)) {
            Log.d(TAG, "loadFontsIfNeeded: dbcount: $dbCount")
            updateFontsMutex.withLock {
                loadFonts()
            }
        }
    }

    // returns server result, not db operation result
    private suspend fun loadFonts(): Boolean {
        Log.d(TAG, "Loading fonts lists from server")
        val apiResult = api.getFonts()
        if (apiResult.isSuccessful) {
            val fonts = apiResult.body()
            if (fonts != null) {
                val dbFonts = fonts.map { it.toFontDbEntity() }
                dao.insertAllFonts(dbFonts)
            }
            // Marks the key as refreshed on any successful response, even one with a null body,
            // which defers the next refresh until the timeout.
            resourceUpdated(FONTS_CONTENT_KEY)
        }

        return apiResult.isSuccessful
    }

    override suspend fun addLocalFontFile(uri: Uri, name: String) {
        // The counter falls back to 0 when the settings flow ends without emitting.
        val nextFontId = customFontSettingsRepo.settings.firstOrNull()?.nextFontId ?: 0
        // The row id and the file id are both 10000 plus the counter, so a counter of 3 gives
        // 10003. The counter is incremented only after the row and the cached marker are written.
        val customFileId: Int = 10000 + nextFontId
        val file = filesManager.addLocalFont(customFileId, uri)
        dao.insertAllFonts(listOf<FontDbEntity>(
           FontDbEntity(
            id = nextFontId + 10000,
            title  = name,
            imageUrl  = defaultFontEntity.imageUrl,
            fileUrl  = FAKE_FONT_URL,
            backgroundUrl  = "",
            miniImageUrl  = "",
            storyImageUrl  = "",
            storyBackgroundImageUrl  = "",
            position  = 0,
            fontType  = FontType.TTF,
            premium  = false,
            hasColors  = false,
            updatedAt  = System.currentTimeMillis(),
            createdAt  = System.currentTimeMillis(),

        )))
        fontDownloaded(customFileId)
        customFontSettingsRepo.incrementCounter()
    }

    override suspend fun getFontFile(
        fontId: Int,
        withProgress: Boolean
    ): File? {
        val font = dao.getFont(fontId) ?: return null
        // Takes the download path when there is no cached row, when the row is still in progress,
        // or when another call is already downloading, unless the font is local. Otherwise the
        // file is resolved from storage.
        return if ((font.cachedFont == null || font.cachedFont?.inProgress == true ||
                ongoingDownloads.containsKey(fontId)) &&
            (font.font.fileUrl != FAKE_FONT_URL)) {
            var downloadFont = ongoingDownloads[fontId]
            if (downloadFont == null) {
                val newDownloadFont = repoScope.async { downloadFontFile(font, withProgress) }
                // If another caller inserted first, putIfAbsent returns that caller's Deferred,
                // and that one is awaited instead.
                downloadFont = ongoingDownloads.putIfAbsent(fontId, newDownloadFont) ?: newDownloadFont
            }

            val file = downloadFont.await()
            try {
                // The two-argument remove deletes the entry only while the map still holds this
                // same Deferred, so a newer download under the same id stays tracked.
                ongoingDownloads.remove(fontId, downloadFont)
            } catch (e: Exception) {
                Log.e(TAG, "getFontFileNew: ", e)
            }
            file
        } else {
            filesManager.getFileForFont(font.font.id, font.font.fileUrl)
        }
    }

    suspend fun downloadFontFile(font: FontWithFile, withProgress: Boolean): File? {
        if (withProgress) {
            // Writes an in-progress row first, so getFonts observers see cacheInProgress=true for
            // the length of the download.
            dao.insertCachedFont(DownloadedFont(id = font.font.id, inProgress = true))
        }
        val file = filesManager.downloadFontWithProgress(font.font)
        if (file == null) {
            // On failure the row is deleted, so the font reads as not cached and the next
            // getFontFile call retries.
            dao.deleteCachedFont(DownloadedFont(id = font.font.id, inProgress = true))
            return null
        } else {
            fontDownloaded(font.font.id)
            return file
        }
    }

    private suspend fun fontDownloaded(fontId: Int) {
        // A row with inProgress=false makes getFonts report the font as cached and sends
        // getFontFile down the stored-file path.
        dao.insertCachedFont(DownloadedFont(fontId, false))
    }

    override suspend fun addFontToFavourites(fontId: Int) {
        dao.insertStarredFont(StarredFont(fontId))
    }

    override suspend fun removeFontToFavourites(fontId: Int) {
        dao.deleteStarredFont(StarredFont(fontId))
    }

    companion object {
        const val TAG = "FontsContentRepoImpl"
        /**
         * One key serves both the bundled-version check and the server refresh timestamp in the
         * base class.
         */
        val FONTS_CONTENT_KEY = "FONTS_CONTENT_KEY"
        val FAKE_FONT_URL = "fakefonturl.ttf"
    }

    override fun getFontIdByFilePath(path: String): Int? {
        // Maps a stored file path back to its font id via the files manager, returning null when
        // it has no match.
        return filesManager.getIdByPath(path)
    }
}
