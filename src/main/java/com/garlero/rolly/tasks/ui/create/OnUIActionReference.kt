/*
 * Exposes the view model's onUIAction as a bound function reference for use as a callback.
 */
package com.garlero.rolly.tasks.ui.create

@Suppress("FunctionName")
private fun OnUIActionReference(vm: CreateUserTaskVM): (CreateTaskUIAction) -> Unit =
    vm::onUIAction
