/*
 * Integer codes for why a download started (Type) and how it ended (Status).
 */
package com.aldevio.android.constants;

public class Download {
    public static class Type {

        /**
         * Type codes 1 to 3 let a handler tell the first load from a refresh or an external
         * trigger.
         */
        public final static int INITIAL = 1;

        public final static int REFRESH = 2;

        public final static int OUTSIDE_TRIGGER = 3;
    }

    public static class Status {

        public final static int SUCCESS = 1;

        public final static int ERROR = 2;

        public final static int NETWORK_ERROR = 3;

        /**
         * Status 4 separates a successful call that returned nothing from SUCCESS.
         */
        public final static int SUCCESS_NO_DATA = 4;
    }
}
