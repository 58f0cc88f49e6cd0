// Stand-in for the GrowingIO agent: the mark its build step leaves on instrumented code.
package com.growingio.android.sdk.instrumentation;

public @interface Instrumented {
}
