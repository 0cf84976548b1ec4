/*
 * Not parsed from JSON here; MainApp.onCreate sets familyName from resources.
 */
package com.liux.app.json;

/** The app's own information: the name of the family of apps it belongs to. */
public class AppInfo {
	public String familyName;
}
