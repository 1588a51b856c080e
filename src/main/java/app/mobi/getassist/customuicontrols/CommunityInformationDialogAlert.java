/*
 * Shows one community's details in a slide-up dialog and lets the user join or leave it. The
 * constructor only stores the context and data. onCreate then inflates the layout, configures the
 * shared header, binds the views and fills them, in that order, because each step reads views that
 * the earlier steps made available. The join/leave button's label holds the current state, and its
 * click handler reads that label back to tell the callback which action was chosen.
 */
package app.mobi.getassist.customuicontrols;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.mobi.getassist.R;
import app.mobi.getassist.commons.SlideDialogBase;
import app.mobi.getassist.ws.data.CommunityData;

import com.squareup.picasso.Picasso;

public class CommunityInformationDialogAlert extends SlideDialogBase {

    private ImageView communityImageView;
    private TextView txtCommunity_name;
    private TextView txtActivity_nos;
    private TextView txtMembers_nos;
    private TextView txtCommunity_type;
    private TextView txtCommunity_owner;
    private TextView txtCommunity_briefDesc;
    private TextView joinLeaveCommunityButton;

    private final CommunityData communityData;
    private final Context context;
    /**
     * Set through setCallback and read only when the button is clicked, so it must be assigned
     * before the user can press join or leave.
     */
    private JoinLeaveCommunityListener listener;

    public CommunityInformationDialogAlert(final Context context, final CommunityData communityData) {
        super(context);
        this.context = context;
        this.communityData = communityData;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set first, since every later step looks up its views by id inside it.
        setContentView(R.layout.community_information_dialog);
        setDialogHeaderLayout();
        init();
        setValues();
    }

    private void init() {
        communityImageView = findViewById(R.id.communityImageView);
        txtActivity_nos = findViewById(R.id.txtActivity_nos);
        txtMembers_nos = findViewById(R.id.txtMembers_nos);
        txtCommunity_type = findViewById(R.id.txtCommunity_type);
        txtCommunity_owner = findViewById(R.id.txtCommunity_owner);
        txtCommunity_name = findViewById(R.id.txtCommunity_name);
        txtCommunity_briefDesc = findViewById(R.id.txtCommunity_briefDesc);
        joinLeaveCommunityButton = findViewById(R.id.joinLeaveCommunityButton);


    }

    /**
     * Copies the data into the bound views and picks the button state; init must have run first so
     * the view fields are not null.
     */
    private void setValues()
    {
        // Appending an empty string turns the count into text before it reaches setText.
        txtActivity_nos.setText(communityData.getActivityCount()+"");
        txtMembers_nos.setText(communityData.getMembersCount()+"");
        txtCommunity_type.setText(communityData.getPrivacyName());
        txtCommunity_name.setText(communityData.getCommunityName());
        txtCommunity_owner.setText(communityData.getCommunityOwnerName());
        txtCommunity_briefDesc.setText(communityData.getCommunityDescription());
        // Each whitespace character in the URL becomes %20 before loading, e.g. "my pic.png"
        // becomes "my%20pic.png"; the placeholder shows until the image arrives.
        Picasso.get().load(communityData.getCommunityImageUrl().replaceAll("\\s", "%20")).placeholder(R.drawable.community_placeholder).into(communityImageView);

        // Three cases: a member who is not the owner sees Leave, a non-member who is not the owner
        // sees Join in green, and the owner gets no button whether or not flagged as a member.
        if(communityData.isCommunityMember() && !communityData.isCommunityOwner())
        {
            joinLeaveCommunityButton.setText(context.getResources().getString(R.string.leave_community));
            joinLeaveCommunityButton.setBackgroundColor(ContextCompat.getColor(context, R.color.ColorPrimary));
            joinLeaveCommunityButton.setVisibility(View.VISIBLE);
        }
        else if(!communityData.isCommunityMember() && !communityData.isCommunityOwner())
        {
            joinLeaveCommunityButton.setText(context.getResources().getString(R.string.join_community));
            joinLeaveCommunityButton.setBackgroundColor(ContextCompat.getColor(context,R.color.ColorPrimaryGreen));
            joinLeaveCommunityButton.setVisibility(View.VISIBLE);
        }
        else
        {
            joinLeaveCommunityButton.setVisibility(View.GONE);
        }

        joinLeaveCommunityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label set above is the only state kept: text equal to the join string sends
                // "Join", and any other text sends "Leave".
                if(joinLeaveCommunityButton.getText().toString().equals(context.getResources().getString(R.string.join_community))) {
                    listener.onJoinLeaveCommunity("Join");
                }
                else {
                    listener.onJoinLeaveCommunity("Leave");
                }
            }
        });

    }

    /**
     * The header shows the community title and a left button that closes the dialog; the right
     * button's text is set, but the button stays hidden.
     */
    private void setDialogHeaderLayout() {
        DialogHeaderRelativeLayout dialogHeaderRelativeLayout = findViewById(R.id.headerDialogLayout);
        dialogHeaderRelativeLayout.setHeaderText(context.getString(R.string.community_information));
        dialogHeaderRelativeLayout.showLeftHeaderLayout(true);
        dialogHeaderRelativeLayout.showRightHeaderButton(false);
        dialogHeaderRelativeLayout.setLeftText(context.getString(R.string.done));
        dialogHeaderRelativeLayout.setRightText(context.getString(R.string.post));
        dialogHeaderRelativeLayout.setLeftCallback(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                dismiss();

            }
        });
    }

    public void setCallback(JoinLeaveCommunityListener listener) {
        this.listener = listener;
    }

    /**
     * Receives "Join" or "Leave" as a plain string; the dialog neither dismisses nor changes its
     * button after the call.
     */
    public interface JoinLeaveCommunityListener {
        void onJoinLeaveCommunity(String type);
    }
}
