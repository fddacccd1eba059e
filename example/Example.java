/*
 * Declares one object for each way XMLObject builds a Java object, verifies them and prints each
 * result. Run after the build: java -cp target/classes example/Example.java
 */
import java.lang.reflect.Method;
import java.util.AbstractMap;
import java.util.Collections;
import oracle.wh.util.parser.*;

public class Example {
  /**
   * Makes a literal named "literal"; string values are written in single quotes, which the tests
   * expect dropped from the Java value.
   */
  static XMLObject literal(XMLClass type, String v) {
    XMLObject o = new XMLObject(type, "literal");
    o.setPrimitiveValue(v);
    return o;
  }

  /**
   * Pairs args[i] with values[i] by name, so values must be at least as long as args; on is null
   * for a constructor or static method.
   */
  static XMLObject built(String name, XMLClass type, XMLAbstractMethod m, XMLObject on,
                         String[] args, XMLObject[] values) {
    XMLConstructorInit ci = new XMLConstructorInit(m, on);
    for (int i = 0; i < args.length; i++) {
      ci.addDataItem(new XMLDataItem(args[i], values[i]));
    }
    XMLObject o = new XMLObject(type, name);
    o.setConstructorInit(ci);
    return o;
  }

  /**
   * These names must match the argument names given to built, since arguments are looked up by
   * name.
   */
  static XMLParameter[] params(String[] names) {
    XMLParameter[] ps = new XMLParameter[names.length];
    for (int i = 0; i < names.length; i++) {
      ps[i] = new XMLParameter(names[i]);
    }
    return ps;
  }

  public static void main(String[] args) throws Exception {
    XMLObject answer = literal(XMLClass.intType, "42");

    XMLClass threadClass = new XMLClass("thread", Thread.class);
    XMLObject thread = new XMLObject(threadClass, "thread");
    // No constructor init is set, so Thread's no-argument constructor builds it; its name is set
    // later through setName.
    XMLPropertyInit pi = new XMLPropertyInit(threadClass);
    pi.addDataItem(new XMLDataItem("name", literal(XMLClass.stringType, "'worker'")));
    thread.setPropertyInit(pi);

    XMLClass entryClass = new XMLClass("entry", AbstractMap.SimpleEntry.class);
    String[] kv = { "key", "value" };
    XMLObject entry = built("entry", entryClass, new XMLConstructor(entryClass,
        AbstractMap.SimpleEntry.class.getConstructor(Object.class, Object.class), params(kv)),
        null, kv, new XMLObject[] { literal(XMLClass.stringType, "'answer'"), answer });

    String[] no = { "n", "o" };
    // Static, so built gets null as the target; the int literal 3 reaches the int parameter,
    // giving three "ab" strings.
    Method nCopies = Collections.class.getMethod("nCopies", int.class, Object.class);
    XMLObject copies = built("copies", new XMLClass("list", java.util.List.class),
        new XMLMethod(nCopies, params(no)), null, no,
        new XMLObject[] { literal(XMLClass.intType, "3"), literal(XMLClass.stringType, "'ab'") });

    String[] none = {};
    // getKey is called on the entry's Java result, giving its key.
    XMLObject key = built("key", new XMLClass("text", String.class),
        new XMLMethod(AbstractMap.SimpleEntry.class.getMethod("getKey"), params(none)),
        entry, none, new XMLObject[0]);

    // Wraps entry as an executable that answers with the entry's result.
    XMLObject invocation = new XMLObject(entry);

    XMLObject[] objects = { answer, thread, entry, copies, key, invocation, XMLObject.nullObject };
    String[] labels = { "literal", "thread", "entry", "copies", "key of entry", "invocation of entry",
                        "null object" };
    ObjectProcessor printer = new ObjectProcessor() {
      public void preProcess(XMLObject o) {
        System.out.println("  creating " + o.getName());
      }

      public void postProcess(XMLObject o) {
        System.out.println("  created " + o.getName());
      }
    };
    // A failing verify throws out of main before later objects are built.
    for (int i = 0; i < objects.length; i++) {
      XMLObject o = objects[i];
      o.setObjectProcessor(printer);
      o.verify();
      Object result = o.getJavaResult();
      // setProperties needs the thread already built, so it follows getJavaResult.
      if (o == thread) {
        o.setProperties();
        result = ((Thread)result).getName();
      }
      System.out.println(labels[i] + ": " + result);
    }
  }
}
