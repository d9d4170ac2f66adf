/*
 * Interface with no members, so implementers have nothing to provide.
 */
package app.ui;

public interface EmptyMarker {

}
