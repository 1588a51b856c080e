/*
 * Mutable request payload extending WSGenericRequest, holding one open service request's fields
 * behind plain getters and setters. Nothing is validated, so string fields stay null and int
 * fields stay zero until set.
 */
package app.mobi.getassist.openrequest;

import app.mobi.getassist.ws.WSGenericRequest;

public class OpenRequest extends WSGenericRequest {

    private String userId;
    private String serviceName;
    private String description;
    private String dateAndTime;
    /**
     * Zero until set, which a receiver cannot tell apart from an explicit zero.
     */
    private int timeframeType;
    /**
     * Kept as text, so no numeric format or range is enforced here.
     */
    private String budget;
    private int requestType;
    /**
     * Held as a string even though it identifies a category.
     */
    private String categoryId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDateAndTime(String dateAndTime) {
        this.dateAndTime = dateAndTime;
    }

    public void setTimeframeType(int timeframeType) {
        this.timeframeType = timeframeType;
    }

    public void setBudget(String budget) {
        this.budget = budget;
    }

    public String getUserId() {
        return userId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getDescription() {
        return description;
    }

    public String getDateAndTime() {
        return dateAndTime;
    }

    public int getTimeframeType() {
        return timeframeType;
    }

    public String getBudget() {
        return budget;
    }

    public int getRequestType() {
        return requestType;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }
}
