/*
 * Holds one optional callback whose storage is handed to PropertyStoreDelegate.
 */
package com.ixnerex.fontly

class PropertyStore {
    var onSaveInstanceListener: (() -> Unit)? by PropertyStoreDelegate()
}
