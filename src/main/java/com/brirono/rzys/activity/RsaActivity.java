/*
 * Declares an empty class with no fields, methods or base class.
 */
package com.brirono.rzys.activity;

public class RsaActivity {
}
