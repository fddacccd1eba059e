/*
 * Represents an object declared in parsed XML and lazily builds the matching Java object by
 * reflection. getJavaResult returns a cached instance, delegates to another XMLExecutable,
 * converts a primitive literal, or creates the object through a no-argument constructor or the
 * constructor init's constructor or factory method, with the optional ObjectProcessor called
 * before and after. setProperties needs that instance to exist first, then applies the property
 * init's values through setter methods. The shared nullObject sentinel resolves to null and
 * ignores init setters.
 */
package oracle.wh.util.parser;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;

public class XMLObject implements XMLExecutable, XMLReferable {
  XMLClass xmlClass;
  String internalName;
  /**
   * Executable whose result stands in for this object when isInvoke is set; it may be this object
   * itself.
   */
  XMLExecutable invoke;
  boolean isInvoke;
  XMLConstructorInit constructorInit;
  XMLPropertyInit propertyInit;
  HashMap subObjects;
  XMLObject superObject;
  String value;
  ObjectProcessor processor;

  /**
   * Cached Java instance, filled by getJavaResult or setJavaObject and read again on later calls
   * unless the object was defined in an alias.
   */
  Object javaOBJ;

  boolean hasSubObjects = false;
  boolean inAlias;

  /**
   * Sentinel compared by identity everywhere (isNullObject, isPrimitive, the init setters,
   * verify), so no other instance is treated as null.
   */
  public static final XMLObject nullObject =
    new XMLObject(XMLClass.nullType);

  public XMLObject(XMLClass xcl, XMLObject ob, String inName, boolean ia) {
    isInvoke = false;
    xmlClass = xcl;
    internalName = inName;
    superObject = ob;
    inAlias = ia;

    // A missing class is rejected at once; the message names the enclosing object and internal
    // name to locate the faulty declaration.
    if (xcl == null) {
      throw new RuntimeException("superObject is " + ob + ", inName is " +
                                 inName);
    }
  }

  public XMLObject(XMLClass xcl, XMLObject ob, String inName) {
    this(xcl, ob, inName, false);
  }

  /**
   * Invocation wrapper: xmlClass stays null, so type and value questions are answered by inv.
   */
  public XMLObject(XMLExecutable inv) {
    isInvoke = true;
    invoke = inv;
  }

  public XMLObject(XMLClass xcl, String inName) {
    this(xcl, null, inName);
  }

  public XMLObject(XMLClass xcl, String inName, boolean ia) {
    this(xcl, null, inName, ia);
  }

  public XMLObject(XMLClass xcl) {
    this(xcl, null, null);
  }

  public boolean isInvoked() {
    return isInvoke;
  }

  public boolean definedInAlias() {
    return inAlias;
  }

  public void setObjectProcessor(ObjectProcessor p) {
    processor = p;
  }

  public XMLClass getResultType() throws ParseException {

    if (isInvoke) {
      // When the invocation wraps this object itself, delegating would recurse forever, so the
      // object's own class is used.
      if (invoke != this) {
        return invoke.getResultType();
      } else {
        return xmlClass;
      }
    } else {
      return xmlClass;
    }
  }

  /**
   * Get this object.
   */
  public XMLObject getResult() throws XMLClassException {
    return this;
  }

  /**
   * Precondition: getJavaResult (or setJavaObject) must already have produced the instance. Each
   * data item is resolved recursively through getJavaResult, and because keys come from a HashMap
   * the setters run in no fixed order.
   */
  public void setProperties() throws ParseException {
    if (javaOBJ == null) {
      System.out.println("XML Class is " + this.xmlClass.getName() +
                         ", my internalName is \"" + this.internalName +
                         "\"");
      throw new ParseException("Object must be first instantiated then set the properties");
    }

    final HashMap dataMap = getPropertyInit().getDataMap();
    Iterator it = dataMap.keySet().iterator();
    while (it.hasNext()) {
      Object key = it.next();
      XMLDataItem xdi = (XMLDataItem)dataMap.get(key);
      // Property names are looked up on the XML class; an unknown name aborts with the remaining
      // properties left unset.
      XMLProperty xp = xmlClass.getProperty((String)key);
      if (xp == null) {
        throw new ParseException("property " + key + " doesnt exist in " +
                              " class " + xmlClass.getName());
      }
      Method jm = xp.getMethod();
      Object[] pv = new Object[1];
      pv[0] = xdi.getValue().getJavaResult();
      try {
        jm.invoke(javaOBJ, pv);
      } catch (IllegalAccessException ie) {
        throw new ParseException(ie);
      } catch (IllegalArgumentException ie) {
        throw new ParseException(ie);
      } catch (InvocationTargetException ie) {
          // The target's own exception is reported when it is an Exception; an Error thrown by the
          // setter stays wrapped in the InvocationTargetException.
          Exception targetEx = ie;
          if(ie.getTargetException() != null && ie.getTargetException() instanceof Exception){
              targetEx = (Exception)ie.getTargetException();
          }
        throw new ParseException(targetEx);
      }
    }
  }

  public Object getLastJavaObject() {
    return javaOBJ;
  }

  public void setJavaObject(Object obj) {
    this.javaOBJ = obj;
  }

  public Object getJavaResult() throws ParseException {
    if (isNullObject()) {
      return null;
    } else {
      // Objects defined in an alias are rebuilt on every call instead of reusing the cached
      // instance, so each use gets a fresh object.
      if (!inAlias) {
        if (this.javaOBJ != null) {
          return this.javaOBJ;
        }
      }

      if (isInvoked()) {
        // An invocation of itself leaves javaOBJ unchanged and returns whatever is cached,
        // possibly null.
        if (invoke != this) {
          javaOBJ = invoke.getJavaResult();
        }
      } else {
        // Primitive results are returned directly and never cached in javaOBJ. For intType with
        // value "42" this yields Integer 42; "4x" raises a NumberFormatException wrapped in
        // ParseException.
        if (isPrimitive()) {
          String v = getPrimitiveValue();
          if (xmlClass == XMLClass.booleanType) {
            return new Boolean(v);
          } else {
            if (xmlClass == XMLClass.intType) {
              try {
                return new Integer(v);
              } catch (NumberFormatException ne) {
                throw new ParseException(ne);
              }
            } else {
              if ((xmlClass == XMLClass.stringType) ||
                  (xmlClass == XMLClass.string2000Type) ||
                  (xmlClass == XMLClass.string1000Type) ||
                  (xmlClass == XMLClass.string255Type)) {
                return v;
              } else {
                throw new ParseException("Unsupported primitive type.");
              }
            }
          }
        } else {
          if (processor != null) {
            processor.preProcess(this);
          }

          // Without a constructor init the Java class must offer an accessible no-argument
          // constructor.
          if (getConstructorInit() == null) {
            try {
              javaOBJ = xmlClass.getJavaClass().newInstance();
            } catch (InstantiationException ie) {
              System.err.println("Cannot create instance of " +
                                 xmlClass.getName());
              throw new ParseException(ie);
            } catch (IllegalAccessException ie) {
              System.err.println("Cannot create instance of " +
                                 xmlClass.getName());
              throw new ParseException(ie);
            }
          } else {
            XMLAbstractMethod xam = getConstructorInit().getMethod();
            XMLParameter[] ps = xam.getParameters();
            Object[] vs = new Object[ps.length];
            // Arguments follow the declared parameter order, each found by name in the constructor
            // init and resolved recursively; a parameter with no matching data item fails here.
            for (int i = 0; i < ps.length; i++) {
              String pname = ps[i].getName();
              XMLDataItem di = getConstructorInit().getDataItem(pname);
              vs[i] = di.getValue().getJavaResult();
            }

            if (xam instanceof XMLConstructor) {
              XMLConstructor xcon = (XMLConstructor)xam;
              Constructor con = xcon.getConstructor();
              try {
                javaOBJ = con.newInstance(vs);
              } catch (InstantiationException ie) {
                System.err.println("Cannot create instance of " +
                                   xcon.getXMLClass().getName());
                throw new ParseException(ie);
              } catch (IllegalAccessException ie) {
                System.err.println("Cannot create instance of " +
                                   xcon.getXMLClass().getName());
                throw new ParseException(ie);
              } catch (IllegalArgumentException ie) {
                System.err.println("Cannot create instance of " +
                                   xcon.getXMLClass().getName());
                throw new ParseException(ie);
              } catch (InvocationTargetException ie) {
                System.err.println("Cannot create instance of " +
                                   xcon.getXMLClass().getName());
                throw new ParseException(ie);
              }

            } else {
              // Any non-constructor abstract method is treated as a factory method; a static one
              // is called with a null target, otherwise on the Java object of the init's
              // referenced XMLObject.
              XMLMethod xmd = (XMLMethod)xam;
              Method med = xmd.getMethod();
              Object target = getConstructorInit().isStatic() ? null :
                              getConstructorInit().getXMLObject().
                              getJavaResult();
                try {
                javaOBJ = med.invoke(target, vs);
                }catch (IllegalAccessException ie) {
                  throw new ParseException(ie);
              } catch (IllegalArgumentException ie) {
                throw new ParseException(ie);
              } catch (InvocationTargetException ie) {
                System.out.println("**********************************************");
                System.out.println("**********************************************");
                if(ie.getCause()!=null){
                  System.out.println(ie.getCause().getMessage());
                   ie.getCause().printStackTrace();
                }
                else{
                System.out.println("NO CAUSE AVAILABLE");
                 }
                 System.out.println("**********************************************");
                System.out.println("**********************************************");
                throw new ParseException(ie);
              }
            }
          }

            // postProcess runs only on this non-primitive, non-invoked path, after javaOBJ holds
            // the new instance.
            if (processor != null) {
                processor.postProcess(this);
            }
        }
      }
      return javaOBJ;
    }
  }

  public boolean isPrimitive() {
    // The sentinel is never primitive, even though nullType could report otherwise, so
    // getJavaResult's null check stays the only path for it.
    if (this == nullObject) {
      return false;
    }

    return xmlClass.isPrimitive();
  }

  public String getPrimitiveValue() {
    // Boolean and int literals are returned exactly as stored; parsing happens in getJavaResult.
    if ((xmlClass == XMLClass.booleanType) || (xmlClass == XMLClass.intType)) {
      return this.value;
    }

    if ((xmlClass == XMLClass.stringType) ||
        (xmlClass == XMLClass.string2000Type) ||
        (xmlClass == XMLClass.string1000Type) ||
        (xmlClass == XMLClass.string255Type)) {

      // strip surrounding single quotes from string literals
      try {
        // Only a value at least two characters long with a quote at both ends is unwrapped:
        // "'abc'" gives "abc", while a lone "'" or "abc" is returned unchanged.
        if (value.length() >= 2) {
          char ch = value.charAt(0);
          char ch2 = value.charAt(value.length() - 1);
          if ((ch == '\'') && (ch2 == '\'')) {
            return value.substring(1, value.length() - 1);
          } else {
            return value;
          }
        } else {
          return value;
        }
      } catch (Exception e) {
        return value;
      }
    }

    return value;
  }

  public boolean isNullObject() {
    return this == nullObject;
  }

  public void setPrimitiveValue(String v) {
    this.value = v;
  }

  /**
   * Get the xml internal object name
   */
  public String getName() {
    return internalName;
  }

  /**
   * Get the XMLClass of this object defined in XML.
   */
  public XMLClass getXMLClass() {
    return xmlClass;
  }

  /**
   * Mark this object as having sub-objects; the argument is not stored.
   */
  public void addObject(XMLObject o) {
    // Only the flag changes; the passed object is neither stored nor checked.
    hasSubObjects = true;
  }

  public boolean hasSubObjects() {
    return hasSubObjects;
  }

  public void setConstructorInit(XMLConstructorInit init) {
    // The sentinel silently ignores init assignments so it always stays uninitialised and yields
    // null.
    if (this == nullObject) {
      return;
    }

    constructorInit = init;
  }

  public void setPropertyInit(XMLPropertyInit init) {
    if (this == nullObject) {
      return;
    }

    propertyInit = init;
  }

  public XMLConstructorInit getConstructorInit() {
    return constructorInit;
  }

  public XMLPropertyInit getPropertyInit() {
    return propertyInit;
  }

  public XMLObject getSuperObject() {
    return superObject;
  }

  /**
   * Returns true whenever it returns; problems can only surface as exceptions from the init verify
   * calls, and missing inits are skipped.
   */
  public boolean verify() throws ParseException {

    if (this == nullObject) {
      return true;
    }

    if (constructorInit != null) {
      constructorInit.verify();
    }

    if (propertyInit != null) {
      propertyInit.verify();
    }

    return true;
  }

}
