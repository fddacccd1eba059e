/*
 * The property values to set on an object of an XMLClass, by property name.
 */
package oracle.wh.util.parser;

import java.util.HashMap;
import java.util.Iterator;

public class XMLPropertyInit {
  XMLClass xmlClass;
  /**
   * Keyed by item name, so a second item with the same name replaces the first.
   */
  HashMap dataMap = new HashMap();

  public XMLPropertyInit(XMLClass xcl) {
    xmlClass = xcl;
  }

  public HashMap getDataMap() {
    return dataMap;
  }

  public void addDataItem(XMLDataItem di) {
    dataMap.put(di.name, di);
  }

  /**
   * Checks only names, not values: each needs a public one-argument setter, so colour on Thread
   * fails.
   */
  public void verify() throws ParseException {
    Iterator it = dataMap.keySet().iterator();
    while (it.hasNext()) {
      String key = (String)it.next();
      if (xmlClass.getProperty(key) == null) {
        throw new ParseException("property " + key + " doesnt exist in class " +
                                 xmlClass.getName());
      }
    }
  }
}
