/*
 * Thrown when no Firebase ID token can be obtained, whatever the cause.
 */
package com.garlero.network.firebase

class CantGetTokenException : Exception()
