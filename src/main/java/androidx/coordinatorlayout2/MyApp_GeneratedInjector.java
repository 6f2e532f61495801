/*
 * Empty marker interface that the singleton component base class implements.
 */
package androidx.coordinatorlayout2;

public interface MyApp_GeneratedInjector {
}
