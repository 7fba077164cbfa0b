/*
 * Dagger module that binds the TextTranslator interface to TextTranslatorImpl, so anything asking
 * for the interface receives the implementation.
 */
package com.garlero.rolly.chat.oldchat.di

import com.garlero.openai.text.TextTranslator
import com.garlero.openai.text.TextTranslatorImpl
import dagger.Module
import dagger.Provides

@Module
class ChatModule {

    @Provides
    fun provideTextTranslator(
        textTranslatorImpl: TextTranslatorImpl
    ) : TextTranslator {
        return textTranslatorImpl
    }

}
