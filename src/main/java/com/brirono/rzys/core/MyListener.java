/*
 * Abstract marker type over FingerprintCore's result listener, adding no members.
 */
package com.brirono.rzys.core;

public abstract class MyListener implements FingerprintCore.IFingerprintResultListener {
}
