/*
 * Turns loaded data into new data sized for a target width and height.
 */
package app.option;

import engine.LoadData;

public interface Transformation<T> extends Key {
    LoadData transform(android.content.Context context, LoadData<T> loaddata, int width, int height);
}
