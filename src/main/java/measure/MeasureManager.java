package measure;

import utils.Logger;

public final class MeasureManager {

    private MeasureManager() {
    }

    /**
     * No measurement SDK is part of this build, so there is nothing to start.
     */
    public static void init() {
        Logger.debug("MeasureManager", "viewability measurement is not available");
    }
}
