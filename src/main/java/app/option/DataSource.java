/*
 * Marks whether loaded data is original, transformed, or neither.
 */
package app.option;

public enum DataSource {

    SOURCE,
    TRANSFORMED,
    NONE;

}
