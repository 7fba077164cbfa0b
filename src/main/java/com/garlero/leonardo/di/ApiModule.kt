package com.garlero.leonardo.di

import dagger.Module

/**
 * The Leonardo image backend's module. The app's component lists it but takes none of its
 * bindings (its builder only null-checks an instance), and the backend's client stays out of the
 * build, so it provides nothing.
 */
@Module
class ApiModule
