package com.jalnorix.bbs.http;

/**
 * What the AsyncTask requests (BaseHttpClient, BaseHttpTask) parse their answers into.
 */
public class BaseResponse {
}
