/*
 * Holds the app's C2D_MESSAGE permission name as a constant.
 */
package got7.kr.co.fanlight.fanlightapp;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "got7.kr.co.fanlight.fanlightapp.permission.C2D_MESSAGE";
    }
}
