package app.mobi.getassist.ws.data;

import app.mobi.getassist.ws.WSGenericObject;

import java.io.Serializable;

/**
 * One diary to-do item; its keys stay in the unmapped values.
 */
public class ToDoObject extends WSGenericObject implements Serializable {

    private static final long serialVersionUID = 1L;
}
