/*
 * Gives one random UUID string per process, made when the class is first initialised.
 */
package com.talnelin.heartstoneyp.json;

import java.util.UUID;

/**
 * 客户端标识：每次运行生成一个
 */
public class ClientInfo {
	private static final String clientId = UUID.randomUUID().toString();

	public static String getClientId() {
		return clientId;
	}
}
