/*
 * A declared factory method, static or called on another object's Java result.
 */
package oracle.wh.util.parser;

import java.lang.reflect.Method;

public class XMLMethod extends XMLAbstractMethod {
  Method method;

  public XMLMethod(Method m, XMLParameter[] ps) {
    super(ps);
    method = m;
  }

  public Method getMethod() {
    return method;
  }
}
