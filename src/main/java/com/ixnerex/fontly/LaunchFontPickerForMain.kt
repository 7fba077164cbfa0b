package com.ixnerex.fontly

class LaunchFontPickerForMain(
    private val fragment: MainFragment,
) : () -> Unit {
    override fun invoke() {
        // Uses the same launcher and input as the templates picker, so both share one result
        // callback.
        fragment.getFontContent.launch("font/*")
    }
}
