/*
 * Progress states of a thread message, from file upload to server reply.
 */
package com.garlero.rolly.chat.threads.data

enum class ThreadMessageProcessingStatus {
    FILE_SENDING,
    PROCESSING_FILE,
    SENDING,
    ERROR,
    WAITING_SERVER_RESPONSE,
    NONE
}
