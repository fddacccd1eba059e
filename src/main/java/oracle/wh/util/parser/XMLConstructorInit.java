/*
 * The constructor or factory method that builds an object, with its arguments by parameter name.
 */
package oracle.wh.util.parser;

import java.util.HashMap;

public class XMLConstructorInit {
  XMLAbstractMethod method;
  XMLObject xmlObject;
  HashMap dataMap = new HashMap();

  /**
   * ob is the object on whose Java result a non-static factory method is called; null for a
   * constructor or a static factory method.
   */
  public XMLConstructorInit(XMLAbstractMethod m, XMLObject ob) {
    method = m;
    xmlObject = ob;
  }

  public XMLAbstractMethod getMethod() {
    return method;
  }

  public XMLObject getXMLObject() {
    return xmlObject;
  }

  public boolean isStatic() {
    return xmlObject == null;
  }

  public void addDataItem(XMLDataItem di) {
    dataMap.put(di.name, di);
  }

  public XMLDataItem getDataItem(String pname) {
    return (XMLDataItem)dataMap.get(pname);
  }

  public void verify() throws ParseException {
    XMLParameter[] ps = method.getParameters();
    for (int i = 0; i < ps.length; i++) {
      if (getDataItem(ps[i].getName()) == null) {
        throw new ParseException("parameter " + ps[i].getName() + " has no value");
      }
    }
  }
}
