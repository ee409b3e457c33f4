package pr.com.mcs.android;

/**
 * Shared default values. UNKNOWN_DISTANCE is a primitive equal to DEFAULT_DOUBLE, so a distance
 * left at its default compares equal to it.
 */
public final class Defaults {

    public static final double DEFAULT_DOUBLE = -1d;
    public static final double UNKNOWN_DISTANCE = DEFAULT_DOUBLE;
    public static final int DEFAULT_SELECTION = 0;
    public static final int UNSET_INDEX = -1;

    private Defaults() {
    }
}
