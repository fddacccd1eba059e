/*
 * Marks a declaration that others may refer to.
 */
package oracle.wh.util.parser;

public interface XMLReferable {
}
