/*
 * A declared parameter of a constructor or factory method, matched to its argument by name.
 */
package oracle.wh.util.parser;

public class XMLParameter {
  String name;

  public XMLParameter(String n) {
    name = n;
  }

  public String getName() {
    return name;
  }
}
