/*
 * Stand-in for the desugar runtime's ThrowableExtension (a build-tool class that no registry
 * serves as a library): hands on to the throwable's own method.
 */
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
