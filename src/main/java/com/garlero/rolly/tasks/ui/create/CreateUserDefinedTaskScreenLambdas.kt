/*
 * Holds fixed composable lambdas as fields of one object, so each is created once and reused
 * wherever it is passed as slot content. They supply the title and back icon, upload and save
 * button texts, and a 72 dp lazy-list spacer. They also supply the add-step button's label and
 * icon, three dropdown menu entries, two empty slots, and edit, move-up and move-down icons.
 * lambda_16 renders CreateUserDefinedTaskContent with a default CreateUserTaskUIState as a sample,
 * and lambda_17 wraps it in a Surface. That wrapper works because lambda_16 is declared, and so
 * initialised, first.
 */
package com.garlero.rolly.tasks.ui.create

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowDownward
import androidx.compose.material.icons.filled.ArrowUpward
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garlero.rolly.tasks.R
import com.ixnerex.localize.R as LocalizeR

object `ComposableSingletons$CreateUserDefinedTaskScreenKt` {

    /**
     * The title uses the theme's primary colour at a fixed 18 sp and medium weight, so it does not
     * take its size from the typography scale.
     */
    internal val lambda_1: @Composable () -> Unit = @Composable {
                    Text(
                        text = stringResource(LocalizeR.string.create_task),
                        color = MaterialTheme.colorScheme.primary,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }

    /**
     * The auto-mirrored arrow flips horizontally in right-to-left layouts, so "back" keeps
     * pointing toward the leading edge.
     */
    internal val lambda_2: @Composable () -> Unit = @Composable {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = "Back",
                    )
                }

    internal val lambda_3: @Composable RowScope.() -> Unit = @Composable { Text("Upload") }

    internal val lambda_4: @Composable RowScope.() -> Unit = @Composable { Text(stringResource(LocalizeR.string.btn_save)) }

    /**
     * The LazyItemScope receiver makes this usable as lazy-list item content; it is a blank item
     * 72 dp high.
     */
    internal val lambda_5: @Composable LazyItemScope.() -> Unit = @Composable { Spacer(modifier = Modifier.height(72.dp)) }

    internal val lambda_6: @Composable () -> Unit = @Composable { Text(stringResource(LocalizeR.string.add_step)) }

    internal val lambda_7: @Composable () -> Unit = @Composable { Icon(Icons.Filled.Add, contentDescription = "Extended floating action button.") }

    /**
     * Each dropdown entry pairs a localized label with a drawable, here the prompt choice;
     * lambda_9 and lambda_10 do the same for text and selector input.
     */
    internal val lambda_8: @Composable () -> Unit = @Composable {
                        DropDownMenuTitle(
                            text = stringResource(LocalizeR.string.prompt),
                            iconRes = R.drawable.ic_prompt
                        )
                    }

    internal val lambda_9: @Composable () -> Unit = @Composable {
                        DropDownMenuTitle(
                            text = stringResource(LocalizeR.string.text_input),
                            iconRes = R.drawable.ic_edit_text
                        )
                    }

    internal val lambda_10: @Composable () -> Unit = @Composable {
                        DropDownMenuTitle(
                            text = stringResource(LocalizeR.string.selector_input),
                            iconRes = R.drawable.ic_selector
                        )
                    }

    /**
     * This slot draws nothing, as does lambda_13.
     */
    internal val lambda_11: @Composable () -> Unit = @Composable { }

    internal val lambda_12: @Composable () -> Unit = @Composable { Icon(Icons.Default.Edit, "edit") }

    internal val lambda_13: @Composable () -> Unit = @Composable { }

    /**
     * The move-up and move-down icons carry literal English descriptions for accessibility
     * services.
     */
    internal val lambda_14: @Composable () -> Unit = @Composable { Icon(Icons.Default.ArrowUpward, "Move up") }

    internal val lambda_15: @Composable () -> Unit = @Composable { Icon(Icons.Default.ArrowDownward, "Move down") }

    /**
     * The default CreateUserTaskUIState shows the content in its initial state, and onEvent
     * discards every event, so interacting changes nothing.
     */
    internal val lambda_16: @Composable () -> Unit = @Composable {
        CreateUserDefinedTaskContent(
            uiState = CreateUserTaskUIState(),
            onEvent = {},
        )
    }

    /**
     * Surface supplies the theme's background and content colour behind the sample.
     */
    internal val lambda_17: @Composable () -> Unit = @Composable { Surface(content = lambda_16) }
}
