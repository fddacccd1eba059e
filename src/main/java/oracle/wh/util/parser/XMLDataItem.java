/*
 * A named value: a constructor argument or a property value.
 */
package oracle.wh.util.parser;

public class XMLDataItem {
  String name;
  XMLExecutable value;

  public XMLDataItem(String n, XMLExecutable v) {
    name = n;
    value = v;
  }

  public XMLExecutable getValue() {
    return value;
  }
}
