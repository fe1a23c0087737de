/*
 * Tag type for the actions published on the view model's ring state.
 */
package cynoria;

public interface Marker {}
