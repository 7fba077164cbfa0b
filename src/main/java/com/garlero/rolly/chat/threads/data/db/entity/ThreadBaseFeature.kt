/*
 * The kinds of feature a ThreadEntity can be created for; PDF_SUMMARIZE is the only one.
 */
package com.garlero.rolly.chat.threads.data.db.entity

enum class ThreadBaseFeature {
    PDF_SUMMARIZE
}
