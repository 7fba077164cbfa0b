/*
 * Wraps the filtered cloud list; equal lists give equal wrappers.
 */
package com.garlero.rolly.tasks.ui.discover

import com.garlero.rolly.tasks.data.fb.FBUserTask

data class PromptsListWrapper(val prompts: List<FBUserTask>)
