// Stand-in for the ads SDK's AdRequest, which no registry serves.
package com.google.ads;

public class AdRequest {
	public enum ErrorCode {}
}
