/*
 * Builds FontlyEditorVM by hand from the same modules and repositories the Dagger graph uses, then
 * drives it under Robolectric with native graphics so bitmaps really render. One test exports a
 * red stage first as a free user and then as a subscriber, checking that the watermarked copy
 * exists only in the free case. The other sets a colour background and then an image background,
 * saves the project each time, and redraws the saved stage to check its pixels. Asynchronous work
 * is waited for by idling the main looper in short polling loops.
 */
package com.ixnerex.fontly.ui.editor

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.test.core.app.ApplicationProvider
import com.apphud.sdk.ApphudInternal
import com.apphud.sdk.domain.ApphudKind
import com.apphud.sdk.domain.ApphudSubscription
import com.apphud.sdk.domain.ApphudSubscriptionStatus
import com.apphud.sdk.domain.ApphudUser
import com.garlero.apphudbuy.BuyNowModule
import com.garlero.apphudbuy.apphudwrapper.impl.ApphudWrapperImpl
import com.garlero.apphudbuy.rateus.RateUsTrigger
import com.garlero.customtemplates.CustomTemplatesRepo
import com.garlero.engine.drawer.element.StageDrawer
import com.garlero.engine.model.GradientColor
import com.garlero.engine.scene.ElementColorModel
import com.garlero.engine.scene.Stage
import com.garlero.engine.scene.background.ColorBackSerializer
import com.garlero.engine.scene.background.StageBackgroundElement
import com.garlero.engine.scene.background.UrlBackSerializer
import com.garlero.editorvm.TemplateContentProviderImpl
import com.garlero.music.data.AppleRepoRepoImpl
import com.garlero.music.data.MusicFilesManager
import com.garlero.music.data.MusicRepoImpl
import com.garlero.music.data.api.AppleApiTokenProvider
import com.garlero.music.domain.usecase.CacheCustomSongUseCase
import com.garlero.music.domain.usecase.GetSongByIdUseCase
import com.garlero.network.firebase.FirebaseTokenProvider
import com.garlero.network.interceptors.auth.FirebaseAuthInterceptor
import com.garlero.resultshare.RenderResultResource
import com.garlero.staticsticker.data.repo.StickerContentRepoImpl
import com.ixnerex.commonandroid.di.CommonModule
import com.ixnerex.commonandroid.di.ImageLoaderModule
import com.ixnerex.fontly.core.repo.DefaultBundledFontsConfig
import com.ixnerex.fontly.data.CustomFontSettingsRepo
import com.ixnerex.fontly.data.FilesManager
import com.ixnerex.fontly.data.ProjectsRepo
import com.ixnerex.fontly.data.ProjectsRepoImpl
import com.ixnerex.fontly.data.repo.FontsContentRepoImpl
import com.ixnerex.fontly.di.AiModule
import com.ixnerex.fontly.di.DbModule
import com.ixnerex.fontly.di.FontlyModule
import com.ixnerex.linkpreview.LinkPreviewRepoImpl
import com.ixnerex.linkpreview.linkpreview.api.ApiModule_GetAppstoreApiFactory
import com.ixnerex.linkpreview.linkpreview.api.ApiModule_GetInstaApiFactory
import com.ixnerex.linkpreview.linkpreview.api.ApiModule_GetLinkPreviewApiFactory
import com.ixnerex.linkpreview.linkpreview.api.ApiModule_GetTwitterApiFactory
import com.ixnerex.linkpreview.linkpreview.api.ApiModule_GetYoutubeApiFactory
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * FontlyEditorVM built as the Dagger component builds it (its generated factory with the modules'
 * providers), exporting its still stage through the render engine.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FontlyEditorVMTest {
    /**
     * The Robolectric application is the context for every module, database and repository built
     * below.
     */
    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * Owns the view model so tearDown can clear it, which ends the view model's work between
     * tests.
     */
    private val store = ViewModelStore()
    /**
     * Assigned inside editorVM, so editorVM must run before saved reads back what the view model
     * wrote through this same repository.
     */
    private lateinit var projects: ProjectsRepo

    /**
     * Each dependency is created as its module would provide it and passed in the parameter order
     * of the generated FontlyEditorVM_Factory.newInstance.
     */
    private fun editorVM(): FontlyEditorVM {
        val images = ImageLoaderModule()
        val imageLoader = images.provideImageLoader(context)
        val softwareLoader = images.getSoftwareUriStickerLoader(context, imageLoader)
        val fontlyApi = com.ixnerex.fontly.data.di.ApiModule()
        val fontlyDb = com.ixnerex.fontly.data.di.DbModule()
        val files = FilesManager(context, fontlyApi.getOkHttp())
        val fonts = com.ixnerex.fontly.data.di.RepoModule().getFontsRepo(FontsContentRepoImpl(
            context, fontlyApi.getFontsApi(), fontlyDb.getContentDao(fontlyDb.getContentDb(context)), files,
            CustomFontSettingsRepo(context), DefaultBundledFontsConfig()
        ))
        val stickerDb = com.garlero.staticsticker.data.di.DbModule()
        val stickers = com.garlero.staticsticker.data.di.RepoModule().getStickerRepo(StickerContentRepoImpl(
            context, com.garlero.staticsticker.data.di.ApiModule().getStickersApi(), stickerDb.getStickerDao(stickerDb.getContentDb(context))
        ))
        val linkApi = com.ixnerex.linkpreview.linkpreview.api.ApiModule()
        val links = com.ixnerex.linkpreview.RepoModule().getPreviewRepo(LinkPreviewRepoImpl(
            ApiModule_GetLinkPreviewApiFactory.getLinkPreviewApi(linkApi), ApiModule_GetInstaApiFactory.getInstaApi(linkApi),
            ApiModule_GetTwitterApiFactory.getTwitterApi(linkApi), ApiModule_GetYoutubeApiFactory.getYoutubeApi(linkApi),
            ApiModule_GetAppstoreApiFactory.getAppstoreApi(linkApi),
        ))
        // ContentModule's token provider (ContentModule is not in the build yet)
        val token = object : AppleApiTokenProvider {
            // A constant token lets the music and Apple API modules be built without fetching one.
            override suspend fun getAppleApiToken() = "developer-token"
        }
        val musicApi = com.garlero.music.di.ApiModule()
        val musicDb = com.garlero.music.di.DbModule()
        val musicRepos = com.garlero.music.di.RepoModule()
        // This music repository is shared by the song-caching and song-lookup use cases handed to
        // the view model.
        val music = musicRepos.getMusicRepo(MusicRepoImpl(musicDb.getBackgroundDao(musicDb.getContentDb(context)), musicApi.getBackgroundApi(token), context))
        val musicFiles = MusicFilesManager(context)
        val projectsDb = DbModule()
        projects = FontlyModule().getProjectsRepo(ProjectsRepoImpl(projectsDb.getProjectsDao(
            projectsDb.getProjectsDb(context, softwareLoader, images.getResourceDrawableLoader(context))
        )))
        val templatesDb = com.garlero.customtemplates.di.DbModule()
        val templates = CustomTemplatesRepo(
            com.garlero.customtemplates.di.ApiModule().customTemplatesApi(FirebaseAuthInterceptor(FirebaseTokenProvider()), AiModule().customTemplatesNetworkConfig()),
            templatesDb.templatesDao(templatesDb.getTemplatesDb(context))
        )
        // The SavedStateHandle is empty, so the editor starts with no navigation arguments.
        val vm = FontlyEditorVM_Factory.newInstance(
            context, imageLoader, softwareLoader, stickers, fonts, links,
            musicRepos.getAppleMusicRepo(AppleRepoRepoImpl(musicApi.getAppleApi(token), context)), RateUsTrigger(), musicFiles,
            CacheCustomSongUseCase(music, fontlyApi.getOkHttp(), musicFiles), projects, CommonModule().getProjectCounterProvider(context),
            GetSongByIdUseCase(music), templates, SavedStateHandle(), files, TemplateContentProviderImpl(fonts, stickers)
        )
        // Going through ViewModelProvider registers the already built instance in store, so
        // store.clear() in tearDown reaches it.
        return ViewModelProvider(store, viewModelFactory { initializer { vm } })[FontlyEditorVM::class.java]
    }

    @After
    fun tearDown() = store.clear()

    /**
     * Polls up to 500 times, idling the main looper before each 20 ms sleep so posted work can
     * run; after about ten seconds it gives up silently and leaves the failure to the caller's own
     * check.
     */
    private fun await(done: () -> Boolean) {
        for (i in 1..500) {
            if (done()) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Draws frame 0 of the stage into a 108 by 192 bitmap, a tenth of 1080 by 1920. Callers pick
     * points in this smaller size: 54, 96 is the centre and 106, 190 is near the bottom right
     * corner.
     */
    private fun pixelOf(stage: Stage, x: Int, y: Int): Int {
        val bitmap = Bitmap.createBitmap(108, 192, Bitmap.Config.ARGB_8888)
        StageDrawer(stage).drawFrame(0f, Canvas(bitmap), 0L)
        return bitmap.getPixel(x, y)
    }

    /**
     * Compares only the red, green and blue channels, each within 29 levels, and ignores alpha.
     * For example, 255 against 230 passes with a difference of 25, while 255 against 225 fails
     * with a difference of 30.
     */
    private fun near(expected: Int, actual: Int) =
        listOf(Color::red, Color::green, Color::blue).all { Math.abs(it(expected) - it(actual)) < 30 }

    /**
     * Saves without a thumbnail and reads the stored stage back, so assertions see what the
     * repository returns rather than the editor's live stage.
     */
    private fun saved(vm: FontlyEditorVM, id: String): Stage = runBlocking {
        vm.saveProject(id, renderThumb = false)
        projects.getProjectById(id).first()!!.stageElements!!
    }

    /**
     * Hands premium to startRendering and waits for its callback; if none arrives within await's
     * limit, the !! on result throws.
     */
    private fun export(vm: FontlyEditorVM, premium: Boolean): RenderResultResource {
        var result: RenderResultResource? = null
        vm.startRendering(premium) { result = it }
        await { result != null }
        return result!!
    }

    @Test
    fun freeUserGetsTheWatermarkedCopyTooAndPremiumOnlyTheExport() {
        // The wrapper is initialised and told there are no subscriptions, so userPremium is false
        // for the first export.
        val wrapper = BuyNowModule().getWrapper(ApphudWrapperImpl(context))
        wrapper.init(context, "test_key", false)
        wrapper.apphudSubscriptionsUpdated(emptyList())
        val vm = editorVM()
        shadowOf(Looper.getMainLooper()).idle()
        vm.setBackgroundColor(GradientColor(Color.RED, Color.RED))

        val free = export(vm, wrapper.userPremium.value)
        val image = BitmapFactory.decodeFile(free.file.path)
        val marked = BitmapFactory.decodeFile(free.freeVersionFile!!.path)
        // The full export is 1080 by 1920, ten times the size pixelOf draws at.
        assertEquals(1080 to 1920, image.width to image.height)
        // The export is the editor's stage
        assertTrue(near(Color.RED, image.getPixel(100, 100)))
        // The copy is the export with the watermark in its bottom right corner
        assertEquals(image.getPixel(100, 100), marked.getPixel(100, 100))
        // 918, 1758 lies at 85% of the width and about 92% of the height, inside the bottom right
        // corner. There the watermark must change the pixel, while at 100, 100 both images match.
        assertNotEquals(image.getPixel(918, 1758), marked.getPixel(918, 1758))

        // The purchase as Apphud records it: the user now holds an active subscription
        val now = System.currentTimeMillis()
        // The subscription expires one day after now (86,400,000 ms), so it counts as active.
        val subscription = ApphudSubscription(
            ApphudSubscriptionStatus.REGULAR, "yearly", now + 86_400_000L, now, null, "group",
            false, true, false, ApphudKind.AUTORENEWABLE, "play_store", true
        )
        // The SDK's current user is set by reflection to one holding this subscription, so the SDK
        // agrees with the purchase before the wrapper is told about it.
        ApphudInternal::class.java.getMethod("setCurrentUser\$sdk_release", ApphudUser::class.java)
            .invoke(ApphudInternal, ApphudUser("user", "user", "US", listOf(subscription), emptyList(), emptyList(), emptyList(), false))
        wrapper.apphudSubscriptionsUpdated(listOf(subscription))
        assertTrue(wrapper.userPremium.value)
        // Both free files are removed, so the later check that no free image file exists reflects
        // only the paid export.
        free.file.delete()
        free.freeVersionFile!!.delete()

        val paid = export(vm, wrapper.userPremium.value)
        assertNull(paid.freeVersionFile)
        // A premium export produces no watermarked copy, and the file getResultFreeImageFile
        // points at must not exist.
        assertFalse(vm.getResultFreeImageFile().exists())
        assertEquals(1080, BitmapFactory.decodeFile(paid.file.path).width)
    }

    @Test
    fun backgroundColourAndImageGoOnTheStageAndComeBackWithTheProject() {
        val vm = editorVM()
        // Idling once lets the view model's start-up work posted to the main looper run before the
        // background changes.
        shadowOf(Looper.getMainLooper()).idle()
        vm.setBackgroundColor(GradientColor(Color.RED, Color.BLUE))
        val colour = saved(vm, "colour")
        // The gradient's two colours are stored on the stage's ColorBackSerializer as an
        // ElementColorModel in the same order.
        assertEquals(ElementColorModel(Color.RED, Color.BLUE), (colour.backgroundSerializer as ColorBackSerializer).color)
        // The test expects the first gradient colour at the top left of the small render and the
        // second at the bottom right.
        assertTrue(near(Color.RED, pixelOf(colour, 1, 1)) && near(Color.BLUE, pixelOf(colour, 106, 190)))

        // An 8 by 8 green PNG in filesDir gives a local file URI, so the image background loads
        // without network.
        val png = File(context.filesDir, "back.png")
        png.outputStream().use {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val url = Uri.fromFile(png).toString()
        // The background is applied later. Waiting for selectedBackImgUrl to equal the URL shows
        // it was taken up, and the paid flag must then show in lastBackgroundIsPreimum.
        vm.setBackgroundImg(url, isPaid = true)
        await { vm.selectedBackImgUrl.value == url }
        assertEquals(BackgroundType.WEBIMAGE to true, vm.lastBackgroundType.value to vm.lastBackgroundIsPreimum.value)
        val image = saved(vm, "image")
        // The restored stage is drawn only after a StageBackgroundElement appears among its
        // elements.
        await { image.elements.any { it is StageBackgroundElement } }
        assertEquals(url, (image.backgroundSerializer as UrlBackSerializer).url)
        // 54, 96 is the centre of the 108 by 192 render, well inside the stretched 8 by 8 image.
        assertTrue(near(Color.GREEN, pixelOf(image, 54, 96)))
    }
}
