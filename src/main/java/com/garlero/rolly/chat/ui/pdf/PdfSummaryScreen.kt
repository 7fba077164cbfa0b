/*
 * Builds a Compose screen where the user picks a PDF, has it processed through a Hilt-provided
 * view model, and then reads or copies the assistant's replies. PdfSummaryScreen turns the view
 * model's flows into plain parameters for the stateless PdfSummaryScreenContent. Those flows are
 * the messages, file name, selection flag, processing status and premium-restriction events. It
 * also routes the content's callbacks back into view-model calls. The content draws a file box and
 * then branches on the processing status to log an analytics event, show an error with a retry
 * action, or list the messages. A loading overlay appears after the layout whenever a status
 * branch has set its text, and ERROR and NONE clear it.
 */
package com.garlero.rolly.chat.ui.pdf

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import com.garlero.core.analytics.analyticsTracker
import com.garlero.rolly.chat.threads.data.ThreadMessageProcessingStatus
import com.garlero.rolly.chat.ui.data.ChatMessageData
import com.garlero.rolly.designsystem.PreviewPixel
import com.garlero.rolly.designsystem.components.SimpleTopAppBar
import com.garlero.rolly.ui.RollyLoadingScreen
import com.garlero.rolly.ui.utils.ZeroWindowInsets
import com.ixnerex.localize.R
import kotlinx.coroutines.launch

/**
 * LaunchedEffect(Unit) runs initSession once when this content enters composition, so a later
 * change of chatId while it stays composed does not start a new session.
 */
@Composable
fun PdfSummaryScreen(
    onClose: () -> Unit = {},
    onShowSnackbar: suspend (title: String, subtitle: String) -> Unit = { _, _ -> },
    onPremiumFeature: (() -> Unit) -> Unit,
    chatId: String? = null
) {
    val clipboardManager = LocalClipboardManager.current
    // A composition-bound scope is needed because onShowSnackbar is a suspend function, while the
    // copy callback below is an ordinary lambda.
    val coroutineScope = rememberCoroutineScope()
    Scaffold(topBar = {
        SimpleTopAppBar(text = stringResource(R.string.pdf_summary_title), onNavigationIcon = onClose)
    }, contentWindowInsets = ZeroWindowInsets) {
        val vm = hiltViewModel<PdfSummaryVm>()
        LaunchedEffect(Unit) {
            vm.initSession(chatId)
        }
        val assistantMessages by vm.assistantMessages.collectAsState()
        val fileName by vm.selectedFileName.collectAsState()
        val fileSelected by vm.fileSelected.collectAsState()
        val sendingStatus by vm.isLoading.collectAsState()
        // The strings are read here in composable scope because stringResource cannot be called
        // from inside the coroutines or click lambdas that use them.
        val fileSizeErrorTitle = stringResource(R.string.pdf_summary_size_error_title)
        val fileSizeErrorMessage = stringResource(R.string.pdf_summary_size_error_message)
        val snackbarTitleCopied = stringResource(id = R.string.rec_text_result_screen_copied_title)
        val snackbarMessageCopied = stringResource(id = R.string.rec_text_result_screen_copied_text)
        // Each premiumRestriction emission shows a snackbar whose message resource is used as a
        // format string, with maxFileSizeMb as its only argument. Because onShowSnackbar suspends
        // inside collect, emissions are handled one after another.
        LaunchedEffect(Unit) {
            vm.premiumRestriction.collect { premiumRestriction ->
                onShowSnackbar(fileSizeErrorTitle, fileSizeErrorMessage.format(premiumRestriction.maxFileSizeMb))
            }
        }
        PdfSummaryScreenContent(
            modifier = Modifier
                .fillMaxSize()
                .padding(it),
            onFileSelected = { uri ->
                onPremiumFeature {
                    vm.setSelectedFileUri(uri)
                }
            },
            onRestart = vm::restart,
            messages = assistantMessages,
            fileSelected = fileSelected,
            fileName = fileName,
            sendingStatus = sendingStatus,
            onCopy = { messageText ->
                clipboardManager.setText(AnnotatedString(messageText))
                coroutineScope.launch {
                    onShowSnackbar(snackbarTitleCopied, snackbarMessageCopied)
                }
            }
        )
    }
}

/**
 * Stateless layout driven entirely by its parameters, with defaults that render the idle state.
 * The file picker, status branches and overlay all read the same inSendingState holder.
 */
@Composable
private fun PdfSummaryScreenContent(
    modifier: Modifier = Modifier,
    onFileSelected: (Uri) -> Unit = {},
    messages: List<ChatMessageData> = emptyList(),
    onRestart: () -> Unit = {},
    onCopy: (String) -> Unit = {},
    fileSelected: Boolean = false,
    fileName: String = "",
    sendingStatus: ThreadMessageProcessingStatus = ThreadMessageProcessingStatus.NONE,
) {
    // GetContent opens the system picker for the MIME type passed to launch. If the user cancels,
    // the result is null and nothing is forwarded.
    val fileLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri: Uri? ->
        uri?.let {
            onFileSelected(uri)
        }
    }

    // Holds the overlay title, where null means no overlay. It is written during composition by
    // the status branches below and read at the end of this same pass.
    val inSendingState = remember<MutableState<String?>> {
        mutableStateOf(null)
    }

    Column(
        modifier = modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            stringResource(R.string.pdf_summary_title_choose_pdf),
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )

        Spacer(Modifier.height(16.dp))

        Box(
            Modifier
                .fillMaxWidth()
                .border(
                    1.dp,
                    MaterialTheme.colorScheme.primaryContainer,
                    RoundedCornerShape(4.dp)
                )
                .padding(8.dp)
                .padding(start = 8.dp)
        ) {
            Column(
                modifier = Modifier
            ) {
                Text(
                    stringResource(R.string.pdf_summary_pdf_file),
                    fontSize = 12.sp
                )

                // The file name appears only after a selection, and the choose button is shown
                // only before one, so the box offers no way to pick a second file.
                if (fileSelected) {
                    Text(
                        fileName,
                        color = MaterialTheme.colorScheme.primary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                } else {
                    Text(
                        stringResource(R.string.pdf_summary_your_pdf_file),
                        fontSize = 16.sp
                    )
                }
            }
            if (!fileSelected) {
                Button(
                    modifier = Modifier.align(Alignment.CenterEnd),
                    onClick = {
                        fileLauncher.launch("application/pdf")
                    }
                ) {
                    Text(stringResource(R.string.pdf_summary_button_choose_file))
                }
            }

        }
        Spacer(Modifier.height(24.dp))
        // A LaunchedEffect(Unit) inside a branch starts each time that branch enters composition.
        // Its event is therefore logged once per transition into a status, not on every
        // recomposition.
        when (sendingStatus) {
            ThreadMessageProcessingStatus.FILE_SENDING -> {
                LaunchedEffect(Unit) {
                    analyticsTracker.trackEvent("pdf_screen_file_sending")
                }
                // Assigning during composition lets the overlay title at the bottom of this
                // function pick up the branch's text in the same pass.
                inSendingState.value = stringResource(R.string.pdf_summary_loading_text_sending_file)
            }

            ThreadMessageProcessingStatus.PROCESSING_FILE -> {
                LaunchedEffect(Unit) {
                    analyticsTracker.trackEvent("pdf_screen_file_processing")
                }
                inSendingState.value = stringResource(R.string.pdf_summary_loading_text_processing_file)
            }

            ThreadMessageProcessingStatus.SENDING -> {
                LaunchedEffect(Unit) {
                    analyticsTracker.trackEvent("pdf_screen_sending")
                }
                inSendingState.value = stringResource(R.string.pdf_summary_loading_text_sending_message)
            }

            ThreadMessageProcessingStatus.WAITING_SERVER_RESPONSE -> {
                LaunchedEffect(Unit) {
                    analyticsTracker.trackEvent("pdf_screen_waiting_server_response")
                }
                inSendingState.value = stringResource(R.string.pdf_summary_loading_text_waiting_server_response)
            }

            // ERROR clears the overlay so that the error text and RetryButton stay visible.
            ThreadMessageProcessingStatus.ERROR -> {
                LaunchedEffect(Unit) {
                    analyticsTracker.trackEvent("pdf_screen_error_sh")
                }
                inSendingState.value = null
                Spacer(Modifier.height(16.dp))
                Text(
                    stringResource(R.string.pdf_summary_error),
                    color = MaterialTheme.colorScheme.error
                )
                Spacer(Modifier.height(16.dp))
                RetryButton(onRestart)
            }

            // NONE clears the overlay. With no messages it is the idle screen, and with messages
            // it shows the result list.
            ThreadMessageProcessingStatus.NONE -> {

                inSendingState.value = null

                if(messages.isEmpty()) {
                    LaunchedEffect(Unit) {
                        analyticsTracker.trackEvent("pdf_screen_sh")
                    }
                } else {
                    LaunchedEffect(Unit) {
                        analyticsTracker.trackEvent("pdf_screen_result_sh")
                    }

                    LazyColumn {
                        // Each message gets its own copy action, and a RetryButton follows any
                        // message flagged proposeRestart.
                        items(messages.size)  { index ->
                            RolyAssistantMessage(
                                text = messages[index].text,
                                modifier = Modifier
                                    .padding(16.dp)
                                    .fillMaxWidth(),
                                onCopy = {
                                    onCopy(messages[index].text)
                                }
                            )
                            if (messages[index].proposeRestart) {
                                Spacer(Modifier.height(16.dp))
                                RetryButton(onRestart)
                            }
                        }
                        // This trailing item adds a retry only when the last message did not
                        // already get one. For example, with messages [A, B(proposeRestart)] the
                        // list ends with B's retry and this item is empty.
                        item {
                            if (messages.isNotEmpty() && !messages.last().proposeRestart) {
                                RetryButton(onRestart)
                            }
                        }
                    }
                }
            }

            else -> {}
        }
    }

    // The overlay is emitted after the Column rather than inside it. It fills the available size
    // with the theme background color and uses the text set by the status branch.
    inSendingState.value?.let { processingText ->
        RollyLoadingScreen(
            Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background),
                titleText = processingText
        )
    }
}

/**
 * The whole row is one click target. Clip comes before clickable so the touch feedback follows the
 * rounded shape, and padding comes after it so the padding lies inside the clickable area.
 */
@Composable
private fun RetryButton(onRestart: () -> Unit) {
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(4.dp))
            .clickable(onClick = onRestart)
            .padding(4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Icon(
            painterResource(com.garlero.resources.R.drawable.ic_restart),
            "retry",
            modifier = Modifier.size(24.dp)
        )
        Spacer(Modifier.width(8.dp))
        Text(
            stringResource(R.string.rec_text_result_screen_try_another),
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * Renders the content with all defaults: no file selected, status NONE and no messages.
 */
@PreviewPixel
@Composable
private fun PdfSummaryScreenPreview() {
    PdfSummaryScreenContent()
}
