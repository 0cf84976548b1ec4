/*
 * A plain holder of public fields; being Serializable, it can travel in an Intent extra or a
 * Bundle.
 */
package com.jalnorix.lib.share.entity;

import java.io.Serializable;

/** What a share carries. */
public class ShareInfoEntity implements Serializable {
	public String Title;
	public String Text;
	public String Icon;
	public String Image;
	public String Url;
}
