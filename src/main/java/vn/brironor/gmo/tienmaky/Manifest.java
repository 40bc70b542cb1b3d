/*
 * Exposes one permission name string through a nested permission class.
 */
package vn.brironor.gmo.tienmaky;

public final class Manifest {

    public static final class permission {
        public static final java.lang.String C2D_MESSAGE = "com.vtc.intecom.demolib.permission.C2D_MESSAGE";
    }

}
