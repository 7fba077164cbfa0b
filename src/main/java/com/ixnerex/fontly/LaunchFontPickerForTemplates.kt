package com.ixnerex.fontly

class LaunchFontPickerForTemplates(
    private val fragment: MainFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.getFontContent.launch("font/*")
    }
}
