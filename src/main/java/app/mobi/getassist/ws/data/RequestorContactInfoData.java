package app.mobi.getassist.ws.data;

import app.mobi.getassist.ws.WSGenericObject;

import java.io.Serializable;

/**
 * One contact item of a requestor. checked is the state of its row in the respond dialog, not
 * read from the service.
 */
public class RequestorContactInfoData extends WSGenericObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public String toString() {
        return super.toString() + "\n{\n" + "checked:" + checked + "\n}";
    }
}
