/*
 * Lets colour tools read and set any element's colour through one type.
 */
package com.garlero.engine.scene

/**
 * An element whose colour the colour tools can change.
 */
interface StageColorableElement {
    var color: ElementColorModel
}
