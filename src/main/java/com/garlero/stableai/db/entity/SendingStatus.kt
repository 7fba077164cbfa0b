/*
 * States of an image request, kept in Status beside its progress.
 */
package com.garlero.stableai.db.entity

enum class SendingStatus {
    SENDING, DONE, ERROR
}
