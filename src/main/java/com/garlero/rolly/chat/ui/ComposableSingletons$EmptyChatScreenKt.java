/*
 * Holds one shared composable lambda that draws EmptyChatScreen with its defaults, created once in
 * a static field so every caller reuses the same instance.
 */
package com.garlero.rolly.chat.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$EmptyChatScreenKt {
    public static final ComposableSingletons$EmptyChatScreenKt INSTANCE = new ComposableSingletons$EmptyChatScreenKt();

    public static Function2<Composer, Integer, Unit> lambda_1 = (Function2) ComposableLambdaKt.composableLambdaInstance(-877973222, false, new Function2() {
        public final void invoke(Composer composer, int i) {
            // When the changed-flag bits equal 2 and the composer allows skipping, the body is
            // skipped by jumping to the end of its group.
            if ((i & 0xb) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                // EmptyChatScreen with both optional parameters left at their defaults
                EmptyChatScreenKt.EmptyChatScreen(null, null, composer, 0, 3);
            }
        }

        // Untyped entry point that unboxes the int argument and delegates to the typed invoke.
        @Override
        public Object invoke(Object obj, Object obj2) {
            invoke((Composer) obj, ((Number) obj2).intValue());
            return Unit.INSTANCE;
        }
    });

    public final Function2<Composer, Integer, Unit> getLambda_1$chat_rollyRelease() {
        return lambda_1;
    }
}
