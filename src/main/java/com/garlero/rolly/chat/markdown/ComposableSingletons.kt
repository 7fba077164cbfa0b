/*
 * Holds composable lambdas that render MarkdownText with two sample texts, each one then wrapped
 * in a Material 3 Surface by the next lambda.
 */
package com.garlero.rolly.chat.markdown

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

internal object ComposableSingletons {
   internal val `lambda-1`: @Composable () -> Unit = {
      MarkdownText(bigTextTest)
   }

   internal val `lambda-2`: @Composable () -> Unit = {
      Surface(content = `lambda-1`)
   }

   internal val `lambda-3`: @Composable () -> Unit = {
      MarkdownText(markdownTestText)
   }

   internal val `lambda-4`: @Composable () -> Unit = {
      Surface(content = `lambda-3`)
   }
}
