package app.mobi.getassist.ws.data;

import app.mobi.getassist.ws.WSGenericObject;

import java.io.Serializable;

/**
 * One entry of the eventInfo list in EventDetailsData; its keys stay in the unmapped values.
 */
public class EventInfoData extends WSGenericObject implements Serializable {

    private static final long serialVersionUID = 1L;
}
