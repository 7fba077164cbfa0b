/*
 * Adds the AI section to the app's navigation: a nested flow for text-to-image and chat that hands
 * a generated image or a chat reply to the editor. addAiNav registers one outer destination, which
 * runs its own child NavHost for the internal steps. The child screens only use the child
 * controller to move between themselves. To leave the flow, an image or a reply is stored in the
 * TemplatesVM owned by the Templates entry, and then the outer controller navigates to the route
 * from vm.getParams().
 */
package com.ixnerex.fontly.ui.navigation

import android.net.Uri
import android.util.Log
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.SnackbarHostState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.garlero.rolly.chat.ui.ChatScreen as ChatScreenDestination
import com.garlero.rolly.chat.ui.screen.ChatScreen
import com.garlero.rolly.designsystem.components.RollyButton
import com.garlero.rolly.designsystem.components.RollyButtonStyle
import com.garlero.rolly.designsystem.components.RollyIconButton
import com.garlero.rolly.image.ui.imageGenerationResultScreen
import com.garlero.rolly.image.ui.imageGenerationScreen
import com.garlero.rolly.image.ui.textToImageScreen
import com.ixnerex.fontly.R
import com.ixnerex.fontly.defaultFontEntity
import com.ixnerex.fontly.ui.templates.TemplatesVM
import com.ixnerex.fontly.ui.theme.FontlyThemeM3
import com.garlero.apphudbuy.rememberPremiumFeatureHandler
import androidx.compose.runtime.getValue
import kotlinx.coroutines.launch

/**
 * Navigates the receiver controller to the AI root destination built by addAiNav.
 */
fun NavController.goToAi() {
  navigate(route = "${RootScreen.Ai.route}")
}

/**
 * The Templates entry must already be on the outer back stack when this destination opens, because
 * its ViewModel is looked up there.
 */
fun NavGraphBuilder.addAiNav(
  navController: NavController,
  snackbarHostState: SnackbarHostState,
) {
  // The scope, premium handler and child NavController below all belong to this destination's
  // composition, so snackbar coroutines started here end when it leaves.
  composable(RootScreen.Ai.route) {
    // TemplatesVM is shared with the Templates destination on the back stack
    val parentEntry = remember(it) {
      // Navigation throws IllegalArgumentException if no Templates entry is on the stack. Keying
      // remember on the current entry limits the lookup to one run per entry.
      navController.getBackStackEntry<RootScreen.Templates>()
    }
    val vm = hiltViewModel<TemplatesVM>(parentEntry)
    val scope = rememberCoroutineScope()
    val premiumFeatureHandler by rememberPremiumFeatureHandler()
    FontlyThemeM3 {
      Surface {
        // This child controller covers only the steps inside the AI flow. The outer navController
        // is used only to go to the editor.
        val childController = rememberNavController()
        // "text_to_image" must match the route that textToImageScreen registers, or the child
        // graph has no valid start.
        NavHost(navController = childController, startDestination = "text_to_image") {
          // Premium-gated actions on this screen go through premiumFeatureHandler. The second
          // snackbar argument is ignored here and in the other screens, so only the title is
          // shown.
          textToImageScreen(
            navController = childController,
            onPremiumFeature = { premiumFeatureHandler.handle(it) },
            onShowSnackbar = { title, _ ->
              scope.launch {
                snackbarHostState.showSnackbar(title)
              }
            },
            handleCustomStartNavigation = {},
          )
          imageGenerationScreen(
            navController = childController,
            onShowSnackbar = { title, _ ->
              scope.launch {
                snackbarHostState.showSnackbar(title)
              }
            }
          )
          // On the result screen, onPremiumFeature runs the given action directly, with no handler
          // check.
          imageGenerationResultScreen(
            navController = childController,
            onShowSnackbar = { title, _ ->
              scope.launch {
                snackbarHostState.showSnackbar(title)
              }
            },
            onShareClick = { _, _ -> },
            onPremiumFeature = { it() },
            externalResult = true,
            bottomButtons = { file ->
              Row(
                verticalAlignment = Alignment.Top
              ) {
                RollyButton(
                  modifier = Modifier.weight(1f),
                  title = stringResource(id = R.string.editor),
                  painter = painterResource(id = R.drawable.ic_editor),
                  enabled = true,
                ) {
                  // The generated file becomes a file-scheme URI string that is stored as the
                  // template background before the route is read from vm.getParams().
                  vm.setBackground(
                    wrapper = TemplatesVM.BackWrapper(
                      imgUri = Uri
                        .fromFile(file).toString()
                    )
                  )
                  navController.navigate(vm.getParams()) {
                    // With inclusive false, Templates stays on the stack, so the editor opens on
                    // top of it and any AI screens above Templates are removed.
                    popUpTo(RootScreen.Templates) {
                      inclusive = false
                    }
                  }
                }
              }
            },
          )
          composable<ChatScreenDestination> {
            // Only navigation-bar insets are applied, and the padding is passed on to ChatScreen
            // through Modifier.padding(it).
            Scaffold(
              contentWindowInsets = WindowInsets.navigationBars
            ) {
              ChatScreen(
                modifier = Modifier.padding(it),
                simpleResponse = true,
                onShowSnackbar = { message, _ ->
                  scope.launch {
                    snackbarHostState.showSnackbar(message)
                  }
                },
                onClose = {
                  childController.popBackStack()
                },
                onSend = {},
                onBottomContent = { text, isWaiting ->
                  if (!isWaiting) {
                    Row(
                      verticalAlignment = Alignment.Top
                    ) {
                      // The clipboard and both strings are read during composition because
                      // composable lookups cannot run inside the onClick lambda.
                      val clipboardManager = LocalClipboardManager.current
                      val snackTitle = stringResource(id = R.string.copy_title)
                      val snackMessage = stringResource(id = R.string.copy_message)
                      RollyIconButton(
                        iconRes = R.drawable.ic_content_copy,
                        onClick = {
                          scope.launch {
                            clipboardManager.setText(AnnotatedString(text))
                            // The copy_title string is shown as the snackbar message and
                            // copy_message as its action label.
                            snackbarHostState.showSnackbar(
                              message = snackTitle,
                              actionLabel = snackMessage
                            )
                          }
                        }, style = RollyButtonStyle.Trertiary
                      )
                      Spacer(modifier = Modifier.width(16.dp))
                      RollyButton(
                        modifier = Modifier.weight(1f),
                        title = stringResource(id = R.string.editor),
                        painter = painterResource(id = R.drawable.ic_editor),
                        enabled = true,
                      ) {
                        Log.d("bbb", "addAiNav: GO TO EDITOR WITH TEXT $text")
                        // The reply becomes a single-item text list tied to defaultFontEntity's
                        // id, and the editor route is then built from the VM in the same way as
                        // the image path.
                        vm.setText(listOf(text), templateId = defaultFontEntity.id)
                        navController.navigate(vm.getParams()) {
                          popUpTo(RootScreen.Templates) {
                            inclusive = false
                          }
                        }
                      }
                    }
                  }
                },
              )
            }
          }
        }
      }
    }
  }
}
