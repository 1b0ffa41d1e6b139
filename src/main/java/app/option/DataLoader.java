package app.option;

/** Writes data of type T to the disk cache. */
public interface DataLoader<T> {
}
