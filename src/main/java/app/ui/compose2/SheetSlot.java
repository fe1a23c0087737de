/*
 * Abstract class with no members; it can only be used through subclasses.
 */
package app.ui.compose2;

public abstract class SheetSlot {}
