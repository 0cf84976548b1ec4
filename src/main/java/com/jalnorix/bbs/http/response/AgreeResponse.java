/*
 * Ok, and under Result the user's own votes and both counts after voting.
 */
package com.jalnorix.bbs.http.response;

public class AgreeResponse {
	public boolean Ok;
	public Result Result;

	public static class Result {
		public boolean UserVoteGood;
		public boolean UserVoteBad;
		public int VoteGoodCount;
		public int VoteBadCount;
	}
}
