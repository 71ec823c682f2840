// Stand-in for the push service's device installation (see README): saves nothing.
package com.parse;

public class ParseInstallation {
	public static ParseInstallation getCurrentInstallation() {
		return new ParseInstallation();
	}

	public void saveInBackground() {
	}
}
