/*
 * Wraps one budget string and defines equality, hashing and ordering on it, so entries can be kept
 * in hash-based collections or sorted.
 */
package app.mobi.getassist.ws.data;

import app.mobi.getassist.ws.WSGenericObject;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class RequestBudgetData extends WSGenericObject implements Serializable, Comparable<RequestBudgetData> {
    
    private static final long serialVersionUID = 1L;
    
    private String budget;
    
    public RequestBudgetData() {}

    public String getBudget() {
        return budget;
    }

    @JsonProperty("budget")
    public void setBudget(String budget) {
        this.budget = budget;
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }
        if(obj == null || getClass() != obj.getClass()) {
            return false;
        }
        RequestBudgetData budgetData = (RequestBudgetData) obj;
        // Two null budgets count as equal; otherwise String.equals decides, which is
        // case-sensitive.
        return budget != null ? budget.equals(budgetData.budget) : budgetData.budget == null;
    }

    @Override
    public int hashCode() {
        // A null budget hashes to 0, in step with equals, so equal objects share a hash code.
        return (budget != null) ? budget.hashCode() : 0;
    }

    @Override
    public String toString() {
        return super.toString() + "\n{\nbudget:" + budget + "\n}";
    }
    
    @Override
    public int compareTo(RequestBudgetData requestBudgetData) {
        // Orders by budget text ignoring case, e.g. "abc" comes before "ABD"; it is a text
        // comparison, so "100" comes before "20".
        return budget.compareToIgnoreCase(requestBudgetData.budget);
    }
}
