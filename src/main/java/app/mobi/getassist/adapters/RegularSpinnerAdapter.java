package app.mobi.getassist.adapters;

import android.content.Context;

/**
 * Text spinner of the request forms (budget list).
 */
public class RegularSpinnerAdapter extends NormalSpinnerAdapter {

    public RegularSpinnerAdapter(Context context) {
        super(context);
    }
}
