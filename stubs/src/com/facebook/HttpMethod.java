/* Stand-in for the Facebook SDK 3.x enum HttpMethod: the methods a Graph request is made with. */
package com.facebook;

public enum HttpMethod {
	/**
	 * No DELETE, which the real enum has.
	 */
	GET, POST
}
