/*
 * An empty class with no fields and no methods, so it carries no data.
 */
package com.brirono.rzys.bean;

public class GetCodeBean {
}
