package app.mobi.getassist.ws.data;

import app.mobi.getassist.ws.WSGenericObject;

import java.io.Serializable;

/**
 * One action item of WSGetActionItemsListResponse; its keys stay in the unmapped values.
 */
public class ActionItemsData extends WSGenericObject implements Serializable {

    private static final long serialVersionUID = 1L;
}
