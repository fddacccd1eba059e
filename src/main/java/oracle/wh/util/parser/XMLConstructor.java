/*
 * A declared constructor of an XMLClass.
 */
package oracle.wh.util.parser;

import java.lang.reflect.Constructor;

/**
 * Pairs a reflected constructor with the declared class it builds; the superclass keeps its
 * parameter names in argument order.
 */
public class XMLConstructor extends XMLAbstractMethod {
  XMLClass xmlClass;
  Constructor constructor;

  public XMLConstructor(XMLClass xcl, Constructor con, XMLParameter[] ps) {
    super(ps);
    xmlClass = xcl;
    constructor = con;
  }

  public Constructor getConstructor() {
    return constructor;
  }

  public XMLClass getXMLClass() {
    return xmlClass;
  }
}
