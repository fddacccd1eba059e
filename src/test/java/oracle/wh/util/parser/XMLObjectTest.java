/*
 * Unit tests that build XMLObjects by hand and check the Java values they yield. They cover
 * literals, the shared null object, no-argument, named-argument and factory-method creation,
 * property setting, invocations and the processor callbacks. The helpers return declarations that
 * tests then complete or break on purpose. Properties can only be set once an object's Java result
 * has been built, and the property tests depend on that order.
 */
package oracle.wh.util.parser;

import static org.junit.Assert.*;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Map;
import org.junit.Test;

public class XMLObjectTest {
  static XMLObject literal(XMLClass type, String v) {
    XMLObject o = new XMLObject(type);
    o.setPrimitiveValue(v);
    return o;
  }

  /** A SimpleEntry built through its (key, value) constructor, given only its key. */
  static XMLObject entry() throws Exception {
    XMLClass entry = new XMLClass("entry", AbstractMap.SimpleEntry.class);
    XMLParameter[] ps = { new XMLParameter("key"), new XMLParameter("value") };
    XMLConstructorInit ci = new XMLConstructorInit(new XMLConstructor(entry,
        AbstractMap.SimpleEntry.class.getConstructor(Object.class, Object.class), ps), null);
    // Only key is supplied, so verify fails on the missing value unless a test adds one.
    ci.addDataItem(new XMLDataItem("key", literal(XMLClass.intType, "7")));
    XMLObject o = new XMLObject(entry, "e");
    o.setConstructorInit(ci);
    return o;
  }

  /**
   * The property name is not checked here, so an unknown name such as colour only fails later in
   * verify or setProperties.
   */
  static XMLObject thread(String property, XMLObject value) {
    XMLObject o = new XMLObject(new XMLClass("thread", Thread.class), "t");
    XMLPropertyInit pi = new XMLPropertyInit(o.getXMLClass());
    pi.addDataItem(new XMLDataItem(property, value));
    o.setPropertyInit(pi);
    return o;
  }

  @Test
  public void literalsGiveTheirJavaValues() throws Exception {
    assertEquals(Boolean.TRUE, literal(XMLClass.booleanType, "true").getJavaResult());
    assertEquals(Integer.valueOf(42), literal(XMLClass.intType, "42").getJavaResult());
    assertEquals("abc", literal(XMLClass.string255Type, "'abc'").getJavaResult());
    // A lone quote is expected back unchanged, unlike the quoted 'abc' above.
    assertEquals("'", literal(XMLClass.stringType, "'").getJavaResult());
    try {
      literal(XMLClass.intType, "4x").getJavaResult();
      fail();
    } catch (ParseException e) {
      // A bad int literal is expected as a ParseException wrapping the NumberFormatException.
      assertTrue(e.getCause() instanceof NumberFormatException);
    }
  }

  @Test
  public void nullObjectGivesNullAndIgnoresInits() throws Exception {
    // The shared null object is expected to drop the property init, which the next assert checks.
    XMLObject.nullObject.setPropertyInit(new XMLPropertyInit(XMLClass.nullType));
    assertNull(XMLObject.nullObject.getPropertyInit());
    assertNull(XMLObject.nullObject.getJavaResult());
  }

  @Test
  public void noArgumentConstructorIsCachedUnlessInAlias() throws Exception {
    XMLClass list = new XMLClass("list", ArrayList.class);
    XMLObject o = new XMLObject(list, "o");
    assertTrue(o.getJavaResult() instanceof ArrayList);
    // Repeated calls return one cached object; with the alias flag true each call gets a fresh
    // one.
    assertSame(o.getJavaResult(), o.getJavaResult());
    XMLObject alias = new XMLObject(list, "a", true);
    assertNotSame(alias.getJavaResult(), alias.getJavaResult());
  }

  @Test
  public void constructorArgumentsAreMatchedByName() throws Exception {
    XMLObject o = entry();
    // The value is added after the key, and arguments match by name, so the order of addDataItem
    // calls does not matter.
    o.getConstructorInit().addDataItem(
        new XMLDataItem("value", new XMLObject(new XMLClass("list", ArrayList.class))));
    Map.Entry e = (Map.Entry)o.getJavaResult();
    assertEquals(Integer.valueOf(7), e.getKey());
    assertTrue(e.getValue() instanceof ArrayList);
  }

  @Test
  public void factoryMethodsAreStaticOrCalledOnAnObject() throws Exception {
    XMLClass string = new XMLClass("text", String.class);
    XMLConstructorInit st = new XMLConstructorInit(new XMLMethod(
        String.class.getMethod("valueOf", int.class), new XMLParameter[] { new XMLParameter("i") }), null);
    st.addDataItem(new XMLDataItem("i", literal(XMLClass.intType, "12")));
    XMLObject s = new XMLObject(string, "s");
    s.setConstructorInit(st);
    // Non-static: concat is called on s's Java result "12", so "3" is appended, giving "123".
    XMLConstructorInit on = new XMLConstructorInit(new XMLMethod(
        String.class.getMethod("concat", String.class), new XMLParameter[] { new XMLParameter("str") }), s);
    on.addDataItem(new XMLDataItem("str", literal(XMLClass.stringType, "'3'")));
    XMLObject o = new XMLObject(string, "o");
    o.setConstructorInit(on);
    assertEquals("123", o.getJavaResult());
  }

  @Test
  public void propertiesAreSetThroughSetters() throws Exception {
    XMLObject o = thread("name", literal(XMLClass.stringType, "'worker'"));
    o.getJavaResult();
    o.setProperties();
    assertEquals("worker", ((Thread)o.getLastJavaObject()).getName());
  }

  @Test
  public void setPropertiesErrors() throws Exception {
    XMLObject notBuilt = thread("name", literal(XMLClass.stringType, "x"));
    XMLObject unknown = thread("colour", literal(XMLClass.stringType, "x"));
    // notBuilt was never built and unknown has no setColour, so both are expected to fail without
    // a cause; 99 is outside Thread's priority range, so setPriority throws
    // IllegalArgumentException, expected as the cause.
    XMLObject throwing = thread("priority", literal(XMLClass.intType, "99"));
    unknown.getJavaResult();
    throwing.getJavaResult();
    for (XMLObject o : new XMLObject[] { notBuilt, unknown }) {
      try {
        o.setProperties();
        fail();
      } catch (ParseException e) {
        assertNull(e.getCause());
      }
    }
    try {
      throwing.setProperties();
      fail();
    } catch (ParseException e) {
      assertTrue(e.getCause() instanceof IllegalArgumentException);
    }
  }

  @Test
  public void invocationAnswersForTheExecutable() throws Exception {
    // The wrapper is expected to pass through the literal's shared intType and its value.
    XMLObject inv = new XMLObject(literal(XMLClass.intType, "5"));
    assertSame(XMLClass.intType, inv.getResultType());
    assertEquals(Integer.valueOf(5), inv.getJavaResult());
  }

  @Test
  public void processorIsCalledBeforeAndAfterCreation() throws Exception {
    final StringBuilder calls = new StringBuilder();
    XMLObject o = new XMLObject(new XMLClass("list", ArrayList.class), "o");
    o.setObjectProcessor(new ObjectProcessor() {
      public void preProcess(XMLObject x) {
        calls.append("pre:" + x.getLastJavaObject());
      }

      public void postProcess(XMLObject x) {
        calls.append(" post:" + x.getLastJavaObject());
      }
    });
    o.getJavaResult();
    // Before creation the processor sees no Java object; afterwards it sees the empty list,
    // printed as [].
    assertEquals("pre:null post:[]", calls.toString());
  }

  @Test
  public void verifyChecksArgumentsAndProperties() throws Exception {
    XMLObject good = thread("name", literal(XMLClass.stringType, "x"));
    assertTrue(good.verify());
    // A property without a setter and a constructor lacking its value argument must each fail,
    // naming the property or parameter.
    try {
      thread("colour", literal(XMLClass.stringType, "x")).verify();
      fail();
    } catch (ParseException e) {
      assertTrue(e.getMessage().contains("colour"));
    }
    try {
      entry().verify();
      fail();
    } catch (ParseException e) {
      assertTrue(e.getMessage().contains("value"));
    }
  }
}
