/*
 * Thrown by getToken when no ID token can be obtained.
 */
package com.garlero.openai.network

class CantGetRollyTokenException : Exception()
