package com.teltavel.guffcore.api.scripts;

import com.teltavel.guffcore.main.GuffCore;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.ContextFactory;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.ImporterTopLevel;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.Wrapper;

/**
 * One JavaScript file, run once in its own scope when constructed (importPackage and importClass
 * work there). Subclasses read its variables with get() and call its functions with call().
 */
public abstract class ScriptBase {
    private final String fileName;
    private final String scriptString;
    private final Scriptable scope;

    /**
     * A script that fails to run is logged and kept; what it defined before the error stays.
     */
    public ScriptBase(String fileName, String scriptString) {
        this.fileName = fileName;
        this.scriptString = scriptString;
        Context cx = ContextFactory.getGlobal().enterContext();
        scope = new ImporterTopLevel(cx);
        try {
            if (scriptString != null) {
                cx.evaluateString(scope, scriptString, fileName, 1, null);
            }
        } catch (RhinoException e) {
            GuffCore.logger.error("Error in script " + fileName + ": " + e.getMessage());
        } finally {
            Context.exit();
        }
    }

    /**
     * The script's "name" variable, or else the file name without ".js".
     */
    public String getScriptName() {
        Object name = get("name");
        return name != null ? name.toString() : fileName.replaceAll("\\.js$", "");
    }

    public String getScriptString() {
        return scriptString;
    }

    /**
     * A top-level variable of the script as a Java object, or null when it is not defined.
     */
    public Object get(String variable) {
        return toJava(lookup(variable));
    }

    /**
     * In a context, since names may also be looked up in imported packages.
     */
    private Object lookup(String name) {
        ContextFactory.getGlobal().enterContext();
        try {
            return ScriptableObject.getProperty(scope, name);
        } finally {
            Context.exit();
        }
    }

    /**
     * Calls a top-level function with the arguments as Java objects. Returns its result as a Java
     * object, or null when the function is missing, returns nothing or throws (logged).
     */
    public Object call(String function, Object... args) {
        Object f = lookup(function);
        if (!(f instanceof Function)) {
            return null;
        }
        Context cx = ContextFactory.getGlobal().enterContext();
        try {
            Object[] jsArgs = new Object[args.length];
            for (int i = 0; i < args.length; i++) {
                jsArgs[i] = Context.javaToJS(args[i], scope);
            }
            return toJava(((Function) f).call(cx, scope, scope, jsArgs));
        } catch (RhinoException e) {
            GuffCore.logger.error("Error in " + function + " of script " + fileName + ": " + e.getMessage());
            return null;
        } finally {
            Context.exit();
        }
    }

    public String getString(String variable, String fallback) {
        Object o = get(variable);
        return o != null ? o.toString() : fallback;
    }

    public double getNumber(String variable, double fallback) {
        Object o = get(variable);
        return o instanceof Number ? ((Number) o).doubleValue() : fallback;
    }

    private static Object toJava(Object o) {
        if (o instanceof Wrapper) {
            return ((Wrapper) o).unwrap();
        }
        return o == Scriptable.NOT_FOUND || o instanceof Undefined ? null : o;
    }
}
