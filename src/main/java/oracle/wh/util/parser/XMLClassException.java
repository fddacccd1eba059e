/*
 * Raised when an executable's XML result cannot be given.
 */
package oracle.wh.util.parser;

public class XMLClassException extends Exception {
}
