/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.ixnerex.fontly;

public final class FontlyApp_ComponentTreeDeps {
}
