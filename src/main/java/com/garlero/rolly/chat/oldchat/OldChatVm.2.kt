package com.garlero.rolly.chat.oldchat

import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.core.net.toUri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.garlero.rolly.chat.oldchat.data.ChatRepo
import com.garlero.rolly.chat.oldchat.data.db.entity.CompletionBasedChatFeature
import com.garlero.rolly.chat.threads.data.db.entity.ThreadBaseFeature
import com.garlero.rolly.chat.ui.ChatScreen
import com.garlero.rolly.chat.ui.ChatVm
import com.garlero.rolly.chat.ui.data.ChatHeaderItem
import com.garlero.rolly.chat.ui.data.ChatMessageData
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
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

class OldChatVm @Inject constructor(
	@ApplicationContext context: Context,
	val chatRepo: ChatRepo,
	savedStateHandle: SavedStateHandle,
) : ChatVm(context as Application) {

	private val currentChatId = MutableStateFlow<Int?>(null)

	/**
	 * A null id is looked up as 0, and any chat without a stored feature falls back to
	 * COMMON_TEXT_CHAT.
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
		// With message text in the route, the message is sent at once with no current chat id, the
		// route's chatId is never read, and the returned id becomes the current chat.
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
		currentChatId.value = chatRoute.chatId?.toIntOrNull()
	}
}
	
	/**
	 * flatMapLatest drops the previous chat's message stream when the id changes.
	 */
	override val allMessages = currentChatId.flatMapLatest { chatId ->
		if (chatId != null) {
			chatRepo.allMessages(chatId)
				.map { messages ->
					messages
						.sortedByDescending { it.createdDate }
						.groupBy { it.createdDate.getDateWithoutTime() }
						.flatMap { entry ->
							var q = entry
								.value
								.map { it.toChatMessageData() }
							val firstDate =
								(messages.firstOrNull()?.createdDate ?: 0L).getDateWithoutTime()
							// Every day group except the first message's day gets a date header
							if (firstDate != (entry.value.firstOrNull()?.createdDate ?: 0L).getDateWithoutTime()) {
								val date = entry.value.firstOrNull()?.createdDate?.let { Date(it) }
									?: entry.key
								// The header is appended after its day's messages, so in this
								// newest-first list it follows them.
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
		// No suggestions are offered while the newest message, first in this newest-first list, is
		// the user's own.
		if (it.second.firstOrNull { it is ChatMessageData }.let { (it as? ChatMessageData)?.isMine == true }) emptyList() else
			when (it.first) {
				CompletionBasedChatFeature.COMMON_TEXT_CHAT, CompletionBasedChatFeature.SEARCH -> listOf()
				CompletionBasedChatFeature.PHOTO_RECOGNITION -> photoRecognitionChatSuggestions(
					getApplication()
				)
			}
	}.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
	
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
			// Only a chat-less send adopts the returned id; an existing current chat is kept.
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
		// A non-numeric id becomes null, which empties the message list.
		currentChatId.tryEmit(chatId.toIntOrNull())
	}
	
	override fun deleteCurrentChat() {
		// Does nothing without a current chat, and the id stays set after deleting.
		currentChatId.value?.let {
			chatRepo.deleteChat(it)
		}
	}
	}
