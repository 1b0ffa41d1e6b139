/*
 * Loads data and reports which DataSource a given Options set selects.
 */
package app.option;

import engine.LoadData;

public interface DataSourceProvider<T> extends DataLoader<LoadData<T>> {
    DataSource getDataSource(Options options);
}
