/*
 * Backs the legacy chat screen around one state flow, the selected chat id. The chat's feature,
 * its message list and the suggestions are all derived from that id, so changing it swaps all
 * three. On creation the route either sends an initial message, which creates and then selects a
 * new chat, or selects an existing chat. Sending and deleting go to ChatRepo, which does the work
 * in the background.
 */
package com.garlero.rolly.chat.oldchat

import android.net.Uri
import com.garlero.rolly.chat.markdown.FormattedParser
import com.garlero.rolly.chat.oldchat.data.db.entity.ChatMessageEntity
import com.garlero.rolly.chat.oldchat.data.db.entity.Role
import com.garlero.rolly.chat.oldchat.data.db.entity.SendingStatus
import com.garlero.rolly.chat.ui.ChatVm
import com.garlero.rolly.chat.ui.data.ChatMessageData
import com.garlero.rolly.chat.ui.data.UiSendingStatus
import java.io.File
import android.app.Application
import android.content.Context
import androidx.core.net.toUri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.garlero.rolly.chat.oldchat.data.ChatRepo
import com.garlero.rolly.chat.oldchat.data.db.entity.CompletionBasedChatFeature
import com.garlero.rolly.chat.threads.data.db.entity.ThreadBaseFeature
import com.garlero.rolly.chat.ui.ChatScreen
import com.garlero.rolly.chat.ui.data.ChatHeaderItem
import com.garlero.rolly.chat.ui.data.ChatItem
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal fun SendingStatus.toUiSendingStatus(): UiSendingStatus {
    return when (this) {
        SendingStatus.SENDING -> UiSendingStatus.SENDING
        SendingStatus.SEND -> UiSendingStatus.SEND
        SendingStatus.ERROR -> UiSendingStatus.ERROR
        SendingStatus.FILE_SENDING -> UiSendingStatus.FILE_SENDING
    }
}

/**
 * Ids become strings, isUser holds only for Role.USER, the text is parsed for formatting here, and
 * a stored image path becomes a file Uri.
 */
internal fun ChatMessageEntity.toChatMessageData(): ChatMessageData {
    return ChatMessageData(
        id = this.id.toString(),
        text = this.text,
        date = ChatVm.formatDate(this.createdDate),
        isUser = this.role == Role.USER,
        status = this.status.toUiSendingStatus(),
        hidden = this.hidden,
        chatId = this.chatId.toString(),
        imagePath = this.imagePath?.let { Uri.fromFile(File(it)) },
        parsedText = FormattedParser.parse(this.text),
        createdDate = this.createdDate
    )
}

class OldChatVm @Inject constructor(
	@ApplicationContext context: Context,
	val chatRepo: ChatRepo,
	savedStateHandle: SavedStateHandle,
) : ChatVm(context as Application) {

	/**
	 * Null means no chat is selected: the message list is empty and the next send creates a new
	 * chat.
	 */
	private val currentChatId = MutableStateFlow<Int?>(null)

	/**
	 * A null id is looked up as 0, and a missing chat falls back to COMMON_TEXT_CHAT, which is
	 * also the starting value.
	 */
	private val chatFeature = currentChatId.map { chat ->
		chatRepo.getChatById(chat ?: 0)?.chatFeature
			?: CompletionBasedChatFeature.COMMON_TEXT_CHAT
	}.stateIn(
		viewModelScope,
		SharingStarted.Eagerly,
		CompletionBasedChatFeature.COMMON_TEXT_CHAT
	)

	init {

		val chatRoute = ChatScreen.from(savedStateHandle)
		val f = chatRoute.messageText
		// No chat is selected yet at this point, so the repository creates one of the route's chat
		// type and sendMessage selects it.
		if (!f.isNullOrEmpty()) {
		val t = chatRoute.chatType
		val fileUri =
			if (chatRoute.filePath.isNotEmpty()) File(chatRoute.filePath).toUri() else null
		sendMessage(
			text = f,
			customText = chatRoute.customMessage,
			fileUri = fileUri,
				hidden = chatRoute.hideFistMessage,
			chatType = t
		)
	} else {
		// A missing or non-numeric id leaves no chat selected.
		currentChatId.value = chatRoute.chatId?.toIntOrNull()
	}
}
	
	override val allMessages = currentChatId.flatMapLatest { chatId ->
		if (chatId != null) {
			// Example: messages on Monday (two) and Tuesday (one) arrive oldest first from the
			// DAO. They sort to Tue, Mon, Mon and group into Tuesday, then Monday. firstDate is
			// Monday, the oldest message's day, so only the Tuesday group gets a header, placed
			// after its messages.
			chatRepo.allMessages(chatId)
				.map { messages ->
					messages
						.sortedByDescending { it.createdDate }
						.groupBy { getDateWithoutTime(it.createdDate) }
						.flatMap { entry ->
							var q: List<ChatItem> = entry
								.value
								.map { it.toChatMessageData() }
							val firstDate =
								getDateWithoutTime(messages.firstOrNull()?.createdDate ?: 0L)
							// Every day group except the first message's day gets a date header
							if (firstDate != getDateWithoutTime(entry.value.firstOrNull()?.createdDate ?: 0L)) {
								val date = entry.value.firstOrNull()?.createdDate?.let { Date(it) }
									?: entry.key
								q = q + ChatHeaderItem(formatDate(date))
							}
							q
						}
				}
		} else flow { emit(emptyList()) }

	}.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

	override val suggestedMessages = combine(
		chatFeature, allMessages, { f, a -> f to a }
	).map {
		// No suggestions while the newest message is the user's. An empty chat does not count as
		// that, and only photo recognition asks for suggestions.
		if (it.second.firstOrNull { it is ChatMessageData }.let { (it as? ChatMessageData)?.isUser == true }) emptyList() else
			when (it.first) {
				CompletionBasedChatFeature.COMMON_TEXT_CHAT, CompletionBasedChatFeature.SEARCH -> listOf()
				CompletionBasedChatFeature.PHOTO_RECOGNITION -> photoRecognitionChatSuggestions(
					getApplication()
				)
			}
	}.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
	
	/**
	 * The repository returns the chat id after storing the message, before any reply arrives. The
	 * id is selected only when no chat was selected, so a first message moves the screen to its
	 * new chat.
	 */
	override fun sendMessage(
		text: String,
		customText: String?,
		fileUri: Uri?,
		hidden: Boolean,
		assistanceId: String?,
		threadBaseFeature: ThreadBaseFeature?,
		chatType: CompletionBasedChatFeature
	) {
		viewModelScope.launch {
			val res = chatRepo.sendMessage(
				currentChatId.value,
				text,
				customText,
				hidden,
				fileUri,
				chatType
			)
			if (currentChatId.value == null) {
				setCurrentChat(res)
			}
		}
	}
	
	private suspend fun getLastUsedChatId(): Int? {
		return chatRepo.getLastUsedChatId()
	}
	
	@Deprecated("moved to route params")
	override fun setCurrentChat(chatId: String) {
		// tryEmit cannot fail on a MutableStateFlow; a non-numeric id clears the selection.
		currentChatId.tryEmit(chatId.toIntOrNull())
	}
	
	override fun deleteCurrentChat() {
		// Nothing happens without a selection, and the selection keeps the deleted chat's id.
		currentChatId.value?.let {
			chatRepo.deleteChat(it)
		}
	}
	}
