/*
 * Turns a raw response string into one model object of type M.
 */
package com.selrelia.android.common.parser;

public interface IParser<M> {
	
	abstract public M parse(String info);

}
