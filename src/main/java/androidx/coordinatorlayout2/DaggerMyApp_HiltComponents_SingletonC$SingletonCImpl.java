/*
 * Concrete subclass of the singleton component base, with only an empty constructor.
 */
package androidx.coordinatorlayout2;

final class DaggerMyApp_HiltComponents_SingletonC$SingletonCImpl extends MyApp_HiltComponents$SingletonC {

    public DaggerMyApp_HiltComponents_SingletonC$SingletonCImpl() {
    }
}
