/*
 * Binds one chip's data to selectCategory, so invoking it reports that chip's catId as the chosen
 * category.
 */
package com.garlero.rolly.tasks.ui.select

import com.garlero.rolly.tasks.model.ChipFilterData

internal class TasksScreenKtFilterChips31211(
    private val selectCategory: Function1<Int, Unit>,
    private val data: ChipFilterData,
) : Function0<Unit> {
    override operator fun invoke() {
        this.selectCategory.invoke(this.data.catId)
    }
}
