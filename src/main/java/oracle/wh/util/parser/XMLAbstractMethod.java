/*
 * A constructor or factory method with its parameters in declared order.
 */
package oracle.wh.util.parser;

public abstract class XMLAbstractMethod {
  XMLParameter[] parameters;

  XMLAbstractMethod(XMLParameter[] ps) {
    parameters = ps;
  }

  public XMLParameter[] getParameters() {
    return parameters;
  }
}
