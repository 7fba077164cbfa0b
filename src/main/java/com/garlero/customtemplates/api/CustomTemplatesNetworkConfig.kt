/*
 * One value: the root address the template API's relative paths resolve against.
 */
package com.garlero.customtemplates.api

/** Where the custom-templates API is served. */
interface CustomTemplatesNetworkConfig {
    val baseUrl: String
}
