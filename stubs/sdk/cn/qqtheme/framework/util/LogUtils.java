/*
 * Stand-in for LogUtils of the AndroidPicker library (cn.qqtheme.framework, not served by any
 * registry): only the stack-trace-to-text helper the callers use.
 */
package cn.qqtheme.framework.util;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class LogUtils {

    public static String toStackTraceString(Throwable throwable) {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
