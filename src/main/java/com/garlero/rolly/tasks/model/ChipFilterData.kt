/*
 * A filter chip: the category id it selects and its title string resource.
 */
package com.garlero.rolly.tasks.model

data class ChipFilterData(
    val catId: Int,
    val titleResId: Int,
)
