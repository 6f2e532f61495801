// Stand-in for the maker's analytics reporter library (not to be had): the platforms events can go to.
package fakegps.vt.lib.reporter.enumeration;

public enum PlatformType {
    PLATFORM_FIREBASE,
    PLATFORM_ALIPAY
}
