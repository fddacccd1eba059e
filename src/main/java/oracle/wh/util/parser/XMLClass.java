/*
 * A class declared in XML and the Java class it stands for. The shared literal types are compared
 * by identity; the boolean, int and string ones are primitive.
 */
package oracle.wh.util.parser;

import java.lang.reflect.Method;

public class XMLClass {
  public static final XMLClass nullType = new XMLClass("null", null, false);
  public static final XMLClass booleanType = new XMLClass("boolean", Boolean.class, true);
  public static final XMLClass intType = new XMLClass("int", Integer.class, true);
  public static final XMLClass stringType = new XMLClass("string", String.class, true);
  public static final XMLClass string2000Type = new XMLClass("string2000", String.class, true);
  public static final XMLClass string1000Type = new XMLClass("string1000", String.class, true);
  public static final XMLClass string255Type = new XMLClass("string255", String.class, true);

  String name;
  Class javaClass;
  boolean primitive;

  public XMLClass(String n, Class jc) {
    this(n, jc, false);
  }

  XMLClass(String n, Class jc, boolean p) {
    name = n;
    javaClass = jc;
    primitive = p;
  }

  public String getName() {
    return name;
  }

  public Class getJavaClass() {
    return javaClass;
  }

  public boolean isPrimitive() {
    return primitive;
  }

  /**
   * The property whose public one-argument set&lt;Name&gt; method the Java class offers, or null.
   */
  public XMLProperty getProperty(String pname) {
    String setter = "set" + Character.toUpperCase(pname.charAt(0)) + pname.substring(1);
    Method[] ms = javaClass.getMethods();
    for (int i = 0; i < ms.length; i++) {
      if (ms[i].getName().equals(setter) && (ms[i].getParameterTypes().length == 1)) {
        return new XMLProperty(ms[i]);
      }
    }
    return null;
  }
}
