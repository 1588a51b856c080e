/*
 * Holds one action item label from the web service plus a selected flag that starts false; the
 * label arrives through the annotated setter and is appended to the inherited text when printed.
 */
package app.mobi.getassist.ws.data;

import app.mobi.getassist.ws.WSGenericObject;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class ActionItemFilterData extends WSGenericObject implements Serializable {

	private static final long serialVersionUID = 1L;

	private String actionItem;
	
	private boolean itemSelected = false;
	

	public String getActionItem() {
		return actionItem;
	}

	@JsonProperty("actionItem")
	public void setActionItem(String actionItem) {
		this.actionItem = actionItem;
	}

	public boolean isItemSelected() {
		return itemSelected;
	}

	public void setItemSelected(boolean itemSelected) {
		this.itemSelected = itemSelected;
	}

	@Override
	public String toString() {
		// The printed block lists actionItem alone; itemSelected does not appear in it.
		return super.toString()
				+ "\n{"
				+ "\nactionItem :" + actionItem
				+ "\n}";
	}

	
}
