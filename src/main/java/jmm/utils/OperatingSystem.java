/*
 * Checks the os.name system property by prefix, so any value beginning with "Windows" counts as
 * Windows.
 */
package jmm.utils;

/**
 * Information about the operating system the program runs on.
 *
 */
public final class OperatingSystem {

    /**
     * Check whether the program runs on Windows.
     *
     * @return true on a Windows platform.
     */
    public static boolean isWindowsPlatform() {
        return System.getProperty("os.name").startsWith("Windows");
    }
}
