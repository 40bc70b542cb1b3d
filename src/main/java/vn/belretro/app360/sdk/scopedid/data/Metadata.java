package vn.belretro.app360.sdk.scopedid.data;

/**
 * Metadata of a server record, as the "_metadata" object of its JSON.
 */
public class Metadata {

	/**
	 * Gson fills this by field name; it stays null when the JSON has none.
	 */
	String creationTime;

	public String getCreationTime() {
		return creationTime;
	}
}
