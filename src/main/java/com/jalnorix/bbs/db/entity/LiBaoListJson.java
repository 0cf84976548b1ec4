/*
 * Wraps the LiBaoListInfo rows that one list answer gives.
 */
package com.jalnorix.bbs.db.entity;

import java.util.List;

public class LiBaoListJson {
	public List<LiBaoListInfo> List;
}
