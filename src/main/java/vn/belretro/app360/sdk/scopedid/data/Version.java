/*
 * Plain holder for the newest SDK version's name, a message and metadata, compared against the
 * built-in version.
 */
package vn.belretro.app360.sdk.scopedid.data;

public class Version {

	String versionName;
	String message;
	Metadata _metadata;
	
	
	public String getVersionName() {
		return versionName;
	}
	public String getMessage() {
		return message;
	}
	public Metadata getMetadata() {
		return _metadata;
	}
	
	
}
