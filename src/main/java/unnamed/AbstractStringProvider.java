/*
 * Partial AdObject.ValueProvider whose default value is always null; subclasses supply the
 * remaining methods.
 */
package unnamed;

public abstract class AbstractStringProvider implements AdObject.ValueProvider {
    @Override
    public String getDefaultValue() {
        return null;
    }
}
