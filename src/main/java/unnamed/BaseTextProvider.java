/*
 * Supplies a TextSource base whose getText returns null until overridden.
 */
package unnamed;

public abstract class BaseTextProvider implements AdObject.TextSource {
    @Override
    public String getText() {
        return null;
    }
}
