/*
 * Checks that GetAppsInfoUseCase returns the same single app entry twice: first while store pages
 * are served by a StubServer, and again after that server is closed, so the second answer must
 * come from AppInfoLocalStorage. The test creates a default FirebaseApp once per process and sets
 * the link-preview base URL as a system property before ApiModule is created. It then builds the
 * repository from every ApiModule client. The property is cleared and the server closed in the
 * finally block, whatever the assertions do.
 */
package com.garlero.settings.data

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.garlero.settings.data.storage.AppInfoLocalStorage
import com.garlero.settings.model.SettingAppInfo
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.ixnerex.fontly.RemoteConfigImplOpen
import com.ixnerex.linkpreview.LinkPreviewRepoImpl
import com.ixnerex.linkpreview.linkpreview.api.ApiModule
import com.ixnerex.stubserver.StubServer
import java.io.File
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GetAppsInfoUseCaseTest {

    @Test
    fun ourAppsComeFromStorePagesThenFromStorage() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // Robolectric runs many tests in one process, and creating a second default FirebaseApp
        // throws, so one is made only when none exists yet.
        if (FirebaseApp.getApps(ApplicationProvider.getApplicationContext()).isEmpty()) FirebaseApp.initializeApp(
            context,
            FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("test").setApiKey("key").build()
        )
        val server = StubServer(File(javaClass.getResource("/stubdata")!!.toURI()))
        // Must be set before ApiModule is constructed on the next line, so its clients are built
        // against the StubServer.
        System.setProperty(ApiModule.LINK_PREVIEW_URL, server.baseUrl)
        val module = ApiModule()
        val repo = LinkPreviewRepoImpl(
            module.getLinkPreviewApi(), module.getInstaApi(), module.getTwitterApi(),
            module.getYoutubeApi(), module.getAppstoreApi()
        )
        val storage = AppInfoLocalStorage(context)
        val sidly = SettingAppInfo(
            "com.garlero.sidly", "Sidly Before After", "Compare two photos side by side",
            "https://play-lh.example/sidly.png", 1
        )
        try {
            val useCase = GetAppsInfoUseCase(repo, storage, context, RemoteConfigImplOpen())
            // last() waits for the flow to complete, so this is the final list after any fetch; on
            // this first run the entry has to come from the served store page.
            assertEquals(listOf(sidly), useCase().last())
            server.close()
            // With the server closed the store page can't be fetched, so an equal list here shows
            // the first call left the entry in AppInfoLocalStorage.
            assertEquals(listOf(sidly), useCase().last())
        } finally {
            System.clearProperty(ApiModule.LINK_PREVIEW_URL)
            // Runs even when an assertion fails before the first close, so the server never
            // outlives the test.
            server.close()
        }
    }
}
