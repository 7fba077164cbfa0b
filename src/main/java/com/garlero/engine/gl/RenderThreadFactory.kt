/*
 * ThreadFactory for the engine's render threads; it sets only each thread's name.
 */
package com.garlero.engine.gl

import java.util.UUID
import java.util.concurrent.ThreadFactory

class RenderThreadFactory : ThreadFactory {
    override fun newThread(r: Runnable): Thread {
        // Random suffix gives each render thread a distinct name.
        return Thread(r, "SidlyRender_" + UUID.randomUUID())
    }
}
