/*
 * Two layers declared in the order Body, then Sheet, so Body has ordinal 0.
 */
package app.ui.compose2;

public enum SheetLayer {
    Body,
    Sheet
}
