/*
 * Lets Epoxy builder code add a configured SongModel_ in a DSL style.
 */
package com.garlero.music.ui

import com.airbnb.epoxy.ModelCollector

inline fun ModelCollector.song(modelInitializer: SongModelBuilder.() -> Unit) {
    add(SongModel_().apply(modelInitializer))
}
