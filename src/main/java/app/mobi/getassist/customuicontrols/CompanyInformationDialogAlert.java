/*
 * Presents a job's company name, description and image in a slide-up dialog whose only action is
 * the header's left button, which dismisses it. onCreate sets the layout, configures the header,
 * binds the three views and fills them. That order matters because each later step finds its views
 * in the inflated layout.
 */
package app.mobi.getassist.customuicontrols;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.mobi.getassist.R;
import app.mobi.getassist.commons.SlideDialogBase;
import app.mobi.getassist.ws.data.JobContentData;

import com.squareup.picasso.Picasso;

public class CompanyInformationDialogAlert extends SlideDialogBase {
    private ImageView companyImageView;
    private TextView companyNameTxt;
    private TextView company_briefDesc;
    private final JobContentData jobContentData;
    private final Context context;

    public CompanyInformationDialogAlert(final Context context, final JobContentData jobContentData) {
        super(context);
        this.context = context;
        this.jobContentData = jobContentData;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.company_information_dialog);
        setDialogHeaderLayout();
        init();
        setValues();
    }

    private void init() {
        companyImageView = findViewById(R.id.companyImageView);
        companyNameTxt = findViewById(R.id.companyNameTxt);
        company_briefDesc = findViewById(R.id.company_briefDesc);
    }

    private void setValues() {
        // Appending an empty string makes each value a String; a null name or description would
        // appear as the text null.
        companyNameTxt.setText(jobContentData.getCompanyName() + "");
        company_briefDesc.setText(jobContentData.getCompanyDesc() + "");
        // The avatar drawable shows while the image loads; unlike the community dialog, this URL
        // is passed to Picasso unchanged.
        Picasso.get().load(jobContentData.getProfileImageUrl()).placeholder(R.drawable.avatar).into(companyImageView);
    }

    private void setDialogHeaderLayout() {
        DialogHeaderRelativeLayout dialogHeaderRelativeLayout = findViewById(R.id.headerDialogLayout);
        dialogHeaderRelativeLayout.setHeaderText(context.getString(R.string.company_information));
        dialogHeaderRelativeLayout.showLeftHeaderLayout(true);
        dialogHeaderRelativeLayout.showRightHeaderButton(false);
        dialogHeaderRelativeLayout.setLeftText(context.getString(R.string.done));
        // This text is set, but the right button stays hidden because of the call two lines above.
        dialogHeaderRelativeLayout.setRightText(context.getString(R.string.post));
        dialogHeaderRelativeLayout.setLeftCallback(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                dismiss();
            }
        });
    }
}
