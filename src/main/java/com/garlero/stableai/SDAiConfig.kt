/*
 * Image-generation config that adds nothing to the AiGenerationLimitConfig members it inherits.
 */
package com.garlero.stableai

interface SDAiConfig : AiGenerationLimitConfig
