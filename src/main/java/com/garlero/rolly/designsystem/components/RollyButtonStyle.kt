/*
 * The three style choices for Rolly buttons, from Primary to Trertiary.
 */
package com.garlero.rolly.designsystem.components

enum class RollyButtonStyle {
    Primary, Secondary, Trertiary
}
