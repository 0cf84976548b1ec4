package com.jalnorix.bbs.http.response;

import com.jalnorix.bbs.db.entity.Replay;
import java.util.List;

public class CommentListResponse {
	public List<Replay> List;
}
