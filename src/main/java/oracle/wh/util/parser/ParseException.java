/*
 * Raised when a declared object cannot be verified or its Java object cannot be built.
 */
package oracle.wh.util.parser;

public class ParseException extends Exception {
  public ParseException(String message) {
    super(message);
  }

  public ParseException(Throwable cause) {
    super(cause);
  }
}
