/*
 * Holds the one OpenRequest that the request steps fill in before it is submitted. getInstance
 * lazily creates the singleton and the static request together under a class lock, so both exist
 * after the first call. The add methods write straight into that shared request, getOpenRequest
 * returns the same object, and clear resets it for the next request.
 */
package app.mobi.getassist.openrequest;

class OpenRequestSingleton {

    private static OpenRequestSingleton uniqueInstance;

    private OpenRequestSingleton() {
    }
    private static OpenRequest openRequest;
    public static OpenRequestSingleton getInstance() {
        // The unlocked check skips synchronizing once created; the second check inside the lock
        // stops two threads that passed the first one from both creating an instance.
        if(null == uniqueInstance) {
            synchronized (OpenRequestSingleton.class) {
                if(null == uniqueInstance) {
                    uniqueInstance = new OpenRequestSingleton();
                    // Created only here, so getOpenRequest and the add methods assume getInstance
                    // has already run.
                    openRequest = new OpenRequest();

                }
            }
        }
        return uniqueInstance;
    }

    public OpenRequest getOpenRequest() {
        return openRequest;
    }

    public void addRequestName(String requestName) {
         openRequest.setServiceName(requestName);
    }

    public void addRequestDescription(String requestDescription) {
        openRequest.setDescription(requestDescription);
    }

    public void addTimeFrameState(int timeFrameState) {
        openRequest.setTimeframeType(timeFrameState);
    }

    public void addDateTime(String s) {
        openRequest.setDateAndTime(s);
    }

    public void addBudget(String s) {
        openRequest.setBudget(s);
    }

    public void addRequestType(int requestType) {
        openRequest.setRequestType(requestType);
    }

    /**
     * Sets the fields written by the add methods, plus the user id, to empty or zero; the category
     * id is not changed here.
     */
    public void clear() {

        openRequest.setBudget("");
        openRequest.setDateAndTime("");
        openRequest.setTimeframeType(0);
        openRequest.setDescription("");
        openRequest.setServiceName("");
        openRequest.setRequestType(0);
        openRequest.setUserId("");
    }
}
