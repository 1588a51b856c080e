package app.mobi.getassist.ws;

public class WSConstants {



    /**
     * Valid values for WSResponseCode.
     * enum values of special interest are WSResponseValid, WSResponseFalse, WSResponseInvalid,
     * WSResponseException, WSResponseNoConnectivity
     */
    public enum WSResponseCodes {
        /**
         * Callers compare enum constants, not the ints. WSResponseNotInitialized is what a
         * response holds before any code is set.
         */
        WSResponseNotInitialized(Integer.MIN_VALUE), WSResponseValid(0), WSResponseSuccess(1), WSResponseFalse(2), WSResponseInvalid(3), WSResponseException(4), WSResponseUpdateFailed(5), WSResponseNoConnectivity(6), WSResponseInvalidRequest(7), WSResponseSessiontimeOut(8);

        @SuppressWarnings("unused")
        private final int code;

        private WSResponseCodes(int aCode) {
            code = aCode;
        }
    }

}
