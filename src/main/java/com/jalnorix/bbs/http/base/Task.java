/*
 * execute returns Object whatever T is, so callers cast the result themselves.
 */
package com.jalnorix.bbs.http.base;

/**
 * The work of one request, run on a background thread; its result goes to the callback.
 */
public interface Task<T> {
	Object execute();
}
