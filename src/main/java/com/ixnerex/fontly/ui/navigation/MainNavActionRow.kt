/*
 * Renders a padded row holding an export button and a circular share icon, and both start
 * collecting the editor view model's result flow when clicked. Each click cancels the collection
 * job stored in the single shared collectJob field, then launches a new coroutine in scope that
 * passes every emitted value to a handler built from the constructor's dependencies. The button's
 * handler gets navigation, the snackbar host and the two messages, while the icon's handler gets
 * startActivity and the view model instead. Because both controls share one field, a click on
 * either cancels the collector started by the other.
 */
package com.ixnerex.fontly.ui.navigation

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SnackbarHostState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.garlero.apphudbuy.PremiumFeatureHandler
import com.ixnerex.fontly.R
import com.ixnerex.fontly.ui.editor.FontlyEditorVM
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Holds every dependency the two click handlers need, so the composable body takes no parameters.
 * The two scopes have separate roles: scope runs the collection, and mainScope is only passed on
 * to the button's handler.
 */
class MainNavActionRow(
    private val scope: CoroutineScope,
    private val editorVM: FontlyEditorVM,
    private val onError: () -> Unit,
    private val navController: NavController,
    private val premiumFeatureHandler: State<PremiumFeatureHandler?>,
    private val context: Context,
    private val mainScope: CoroutineScope,
    private val isUserPremium: State<Boolean?>,
    private val snackbarHostState: SnackbarHostState,
    private val messageOk: String,
    private val messageNotOk: String,
    private val startActivity: (intent: Intent) -> Unit,
) {

    /**
     * Null until the first click, and afterwards owned by whichever control was clicked last, so
     * at most one collector started here runs at a time. It is a plain var rather than Compose
     * state, so reassigning it never triggers recomposition.
     */
    private var collectJob: Job? = null

    /**
     * Declaring invoke as an operator lets the holder call an instance like a composable function,
     * for example mainNavActionRow().
     */
    @Composable
    operator fun invoke() {
        // The bottom padding of 24.dp is larger than the 16.dp on the other sides. The button's
        // weight(1F) gives it all the width left after the 16.dp spacer and the 55.dp icon.
        Row(
            modifier = Modifier.padding(
                start = 16.dp,
                top = 16.dp,
                end = 16.dp,
                bottom = 24.dp
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // launchIn(this) keeps the collector inside the launched coroutine, so that coroutine
            // stays active until the flow ends or scope is cancelled. Each press first cancels the
            // collector left by the previous press.
            Button(
                onClick = {
                    collectJob?.cancel()
                    collectJob = scope.launch {
                        // Collects within the launched coroutine's own scope
                        editorVM.resultResourceStateFlow
                            .onEach(
                                editorResultHandler(
                                    onError,
                                    navController,
                                    premiumFeatureHandler,
                                    context,
                                    mainScope,
                                    isUserPremium,
                                    snackbarHostState,
                                    messageOk,
                                    messageNotOk
                                )
                            )
                            .launchIn(this)
                    }
                },
                modifier = Modifier
                    .weight(1F)
                    .height(55.dp),
                shape = RoundedCornerShape(40.dp),
                colors = ButtonDefaults.buttonColors(
                    MaterialTheme.colors.primary,
                    MaterialTheme.colors.onPrimary,
                ),
                content = { Text(text = stringResource(R.string.export_and_share)) })
            Spacer(Modifier.width(16.dp))
            // Modifier order matters here. clip comes before background so the fill is circular,
            // and padding comes after clickable, which shrinks the drawn painter while the touch
            // area stays the full 55.dp.
            Icon(
                painter = painterResource(id = R.drawable.ic_toolbar_share),
                contentDescription = "icon share",
                modifier = Modifier
                    .size(55.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colors.onPrimary)
                    .clickable {
                        // launchIn(this) keeps the collector inside the launched coroutine, so
                        // cancelling that coroutine ends collection. Each tap first cancels the
                        // collector left by the previous press.
                        collectJob?.cancel()
                        // Unlike the button, this collector's handler receives startActivity and
                        // editorVM rather than navController, the snackbar host and the messages.
                        collectJob = scope.launch {
                            // Collects within the launched coroutine's own scope
                            editorVM.resultResourceStateFlow
                                .onEach(
                                    editorResultIntentHandler(
                                        onError,
                                        premiumFeatureHandler,
                                        startActivity,
                                        editorVM,
                                        isUserPremium
                                    )
                                )
                                .launchIn(this)
                        }
                    }
                    .padding(16.dp),
                tint = MaterialTheme.colors.primary
            )
        }
    }
}
