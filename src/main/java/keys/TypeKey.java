package keys;

/** A key made of the classes of a load. */
public final class TypeKey {
}
