/*
 * Wraps a list of forums; SearchApi.searchForums parses its results into it.
 */
package com.jalnorix.bbs.db.entity;

import java.util.List;

public class BBSZone2 {
	public List<Forum> List;
}
