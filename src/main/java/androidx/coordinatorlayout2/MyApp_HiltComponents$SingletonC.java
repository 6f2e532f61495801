/*
 * Abstract singleton component base, extended by the component implementation; it declares no
 * members.
 */
package androidx.coordinatorlayout2;

public abstract class MyApp_HiltComponents$SingletonC implements MyApp_GeneratedInjector
{
    public MyApp_HiltComponents$SingletonC()
    {
    }
}
