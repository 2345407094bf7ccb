// Stand-in for the Crashlytics kit: nothing to report to; Fabric.with logs it.
package com.crashlytics.android;

/**
 * This stub is empty, unlike the real kit, which offers static calls such as logException.
 */
public class Crashlytics {}
