package com.ixnerex.commonandroid.content

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseContentRepoTest {

    private class Repo(app: Application) : BaseContentRepo(app) {
        fun needsFetch(key: String) = shouldFirstLoad(key) || shouldUpdateResourceByTimeout(key)
        fun fetched(key: String) = resourceUpdated(key)
        fun needsBundled(key: String, version: Int) = shouldUpdateResourceBundled(key, version)
        fun bundledLoaded(key: String, version: Int) = resourceUpdatedBundled(key, version)
    }

    @Test
    fun contentIsFetchedOnceUntilTimeoutAndBundledOncePerVersion() {
        val repo = Repo(RuntimeEnvironment.getApplication())

        assertEquals(true, repo.needsFetch("FONTS"))
        repo.fetched("FONTS")
        assertEquals(false, repo.needsFetch("FONTS"))
        assertEquals(true, repo.needsFetch("COLORS"))

        assertEquals(true, repo.needsBundled("FONTS", 2))
        repo.bundledLoaded("FONTS", 2)
        assertEquals(false, repo.needsBundled("FONTS", 2))
        assertEquals(true, repo.needsBundled("FONTS", 3))
    }
}
