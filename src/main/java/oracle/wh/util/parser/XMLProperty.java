/*
 * A property of a declared class, set through its setter method.
 */
package oracle.wh.util.parser;

import java.lang.reflect.Method;

public class XMLProperty {
  Method method;

  public XMLProperty(Method m) {
    method = m;
  }

  public Method getMethod() {
    return method;
  }
}
