package unnamed;

/** Values kept by key (the members are in its sub-interfaces). */
public interface ValueStore {
}
