package com.garlero.stableai

/**
 * Thrown when the day's AI image generations have reached their cap.
 */
class LimitReachedException : Exception("AI image generation limit reached")
