/*
 * Field-by-field conversions between domain project models and database rows. Writing a row
 * replaces the modification timestamp with the current time, while reading a row back keeps the
 * stored timestamp.
 */
@file:JvmName("ProjectsRepoImplKt")

package com.ixnerex.fontly.data

import com.ixnerex.fontly.data.db.DbProjectWithoutStage
import com.ixnerex.fontly.data.db.FontlyDbProject
import com.ixnerex.fontly.data.model.FontlyProject
import com.ixnerex.fontly.data.model.ProjectWithoutStage

internal fun FontlyProject.toDbProject() = FontlyDbProject(
    id = this.id,
    name = this.name,
    stageElements = this.stageElements,
    audioConfig = this.audioConfig,
    projConfig = this.projConfig,
    thumbPath = this.thumbPath,
    modifyTimeStamp = System.currentTimeMillis()
)


internal fun FontlyDbProject.toProject() = FontlyProject(
    id = this.id,
    name = this.name,
    stageElements = this.stageElements,
    audioConfig = this.audioConfig,
    projConfig = this.projConfig,
    thumbPath = this.thumbPath,
    modifyTimeStamp = this.modifyTimeStamp
)


/**
 * Copies only the listing fields, so there are no stage elements or audio and project config.
 */
internal fun DbProjectWithoutStage.toProjectWithoutStage() = ProjectWithoutStage(
    id = this.id,
    name = this.name,
    thumbPath = this.thumbPath,
    modifyTimeStamp = this.modifyTimeStamp
)
