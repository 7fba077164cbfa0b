/*
 * Holds fixed composable lambdas as fields of one object, so each is built once and the same
 * instance is handed to every place that uses it. Most are small slot contents: labels, save and
 * add-option button texts, a spacer and a delete icon. The last four form two preview pairs.
 * lambda_10 and lambda_12 render CreateInputStepEditDetails for a text-input step and for a
 * selector-input step. lambda_11 and lambda_13 wrap those in a Surface, which works because object
 * fields are initialised in declaration order, so each inner field is already set.
 */
package com.garlero.rolly.tasks.ui.create

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.garlero.rolly.tasks.ui.create.model.CreateTextInputSize
import com.garlero.rolly.tasks.ui.create.model.CreateUserTaskInput
import com.garlero.rolly.tasks.ui.create.model.CreateUserTaskStep
import com.ixnerex.localize.R as LocalizeR

object `ComposableSingletons$CreateInputStepEditDetailsKt` {

    /**
     * The title is resolved through stringResource while composing, so it follows the current
     * locale; lambda_4 renders the same text as a separate instance.
     */
    internal val lambda_1: @Composable () -> Unit = @Composable { Text(stringResource(LocalizeR.string.title)) }

    /**
     * This is a literal rather than a resource, so it reads the same in every locale, as do
     * "Option" and the "delete" description below.
     */
    internal val lambda_2: @Composable () -> Unit = @Composable { Text("Hint") }

    /**
     * The RowScope receiver lets this be passed as row-based slot content, such as a Material
     * button's content.
     */
    internal val lambda_3: @Composable RowScope.() -> Unit = @Composable { Text(stringResource(LocalizeR.string.btn_save)) }

    internal val lambda_4: @Composable () -> Unit = @Composable { Text(stringResource(LocalizeR.string.title)) }

    internal val lambda_5: @Composable () -> Unit = @Composable { Text("Option") }

    /**
     * This takes up 32 dp of width and draws nothing.
     */
    internal val lambda_6: @Composable () -> Unit = @Composable { Spacer(modifier = Modifier.width(32.dp)) }

    internal val lambda_7: @Composable () -> Unit = @Composable { Icon(Icons.Default.Delete, "delete") }

    internal val lambda_8: @Composable RowScope.() -> Unit = @Composable { Text(stringResource(LocalizeR.string.add_option)) }

    internal val lambda_9: @Composable RowScope.() -> Unit = @Composable { Text(stringResource(LocalizeR.string.btn_save)) }

    internal val lambda_10: @Composable () -> Unit = @Composable {
                    // This is a sample text-input step with localId "1" and LARGE size; onResult
                    // ignores the result, so saving has no effect.
                    CreateInputStepEditDetails(
                        step = CreateUserTaskStep.InputStep(
                            localId = "1",
                            input = CreateUserTaskInput.TextInput(
                                title = TextFieldValue("Title"),
                                hint = TextFieldValue("Hint"),
                                defaultValue = TextFieldValue("Default value"),
                                size = CreateTextInputSize.LARGE
                            )
                        ),
                        onResult = { }
                    )
                }

    /**
     * Surface supplies the theme's background and content colour around the sample.
     */
    internal val lambda_11: @Composable () -> Unit = @Composable { Surface(content = lambda_10) }

    internal val lambda_12: @Composable () -> Unit = @Composable {
                    // This is a selector-input sample with three options, rendered by the same
                    // composable as lambda_10.
                    CreateInputStepEditDetails(
                        step = CreateUserTaskStep.InputStep(
                            localId = "1",
                            input = CreateUserTaskInput.SelectorInput(
                                title = TextFieldValue("Title"),
                                defaultValue = TextFieldValue("Default value"),
                                options = listOf("Option 1", "Option 2", "Option 3")
                            )
                        ),
                        onResult = { }
                    )
                }

    internal val lambda_13: @Composable () -> Unit = @Composable { Surface(content = lambda_12) }
}
