/*
 * ImageUploadTask parses each upload into one and merges their lists.
 */
package com.jalnorix.bbs.http.response;

import com.jalnorix.bbs.db.entity.ImageInfo;
import java.util.List;

public class UploadImageResponse {
	public List<ImageInfo> List;
}
