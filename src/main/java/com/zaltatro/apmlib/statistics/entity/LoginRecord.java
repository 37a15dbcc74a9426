/*
 * Mutable record of a type, a source path and an error code given either as an int or as text.
 */
package com.zaltatro.apmlib.statistics.entity;

import android.text.TextUtils;

public class LoginRecord {
	private int type;
	private String sourcePath ="";
	private int errorCode = -1;
	private String errorMsg;
	
	public LoginRecord(){
	}
	
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setSourcePath(String path){
		this.sourcePath = path;
	}
	public String getSourcePath(){
		return this.sourcePath;
	}
	public int getErrorCode() {
		// Non-empty text is parsed on each call and overwrites errorCode; unparsable text like
		// "abc" returns 0 and leaves the stored code unchanged.
		if(!TextUtils.isEmpty(errorMsg))
		try{
			errorCode = Integer.valueOf(errorMsg);
		}catch(Exception e){
			return 0;
		}
		return errorCode;
	}
	
	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public void setErrorCode(String errorMsg) {
		this.errorMsg = errorMsg;
	}
	
}
