/*
 * Three ride stages, declared in order Start, Mid, End.
 */
package app.maps.ui;

public enum RideStage {
    Start,
    Mid,
    End
}
