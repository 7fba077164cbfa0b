/*
 * Defines the NEW and POPULAR sort orders.
 */
package com.ixnerex.commonandroid.utils.enums

enum class SortType {
    NEW, POPULAR;

    companion object {
        /**
         * Index 0 gives NEW and 1 gives POPULAR; 5 falls back to POPULAR.
         */
        fun value(value: Int) = if (value < values().size) values()[value] else POPULAR
    }
}
