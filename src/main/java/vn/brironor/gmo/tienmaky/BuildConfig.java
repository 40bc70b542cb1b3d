package vn.brironor.gmo.tienmaky;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
