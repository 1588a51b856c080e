package app.mobi.getassist.adapters;

import android.content.Context;

/**
 * Text spinner of the event member groups (attending, not attending, pending invites).
 */
public class MembersSpinnerAdapter extends NormalSpinnerAdapter {

    public MembersSpinnerAdapter(Context context) {
        super(context);
    }
}
