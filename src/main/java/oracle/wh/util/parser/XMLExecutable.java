/*
 * Something declared in XML that yields a result of a declared class and its Java value.
 */
package oracle.wh.util.parser;

public interface XMLExecutable {
  XMLClass getResultType() throws ParseException;

  Object getJavaResult() throws ParseException;
}
