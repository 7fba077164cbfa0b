/*
 * Holds one page of decoded Data items with its limit and offset.
 */
package com.garlero.customtemplates.api.model

import kotlinx.serialization.Serializable

@Serializable
data class GetTemplatesResp(
    val data: List<Data>,
    val limit: Int,
    val offset: Int
)
