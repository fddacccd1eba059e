/*
 * Handed in by the caller through XMLObject.setObjectProcessor; called before and after the Java
 * object is created.
 */
package oracle.wh.util.parser;

public interface ObjectProcessor {
  void preProcess(XMLObject o);

  void postProcess(XMLObject o);
}
