/*
 * Lets border tools read and set any element's border colour and width through one type.
 */
package com.garlero.engine.scene

/**
 * An element whose border colour and width the border tools can change.
 */
interface StageBorderableElement {
    var borderColor: ElementColorModel
    var borderWidth: Float
}
