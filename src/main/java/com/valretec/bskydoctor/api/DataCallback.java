/*
 * Callback whose one method passes a result as untyped Object.
 */
package com.valretec.bskydoctor.api;

/**
 * 得到数据的接口
 */
public interface DataCallback {
	
	void getData(Object data);
	
}
