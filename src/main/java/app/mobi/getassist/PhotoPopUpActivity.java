package app.mobi.getassist;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.mobi.getassist.baseclasses.GABaseActivity;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;

public class PhotoPopUpActivity extends GABaseActivity {

    /**
     * If there are no extras or the key is missing, the value is an empty string, which takes the
     * local-file branch.
     */
    public static final String EXTRAS_IMAGEURL = "IMAGEURL";

    private ImageView photoView;
    private ProgressBar progressBar;
    private String imageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photopop);

        Bundle params = getIntent().getExtras();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if(params != null) {
            imageUrl = params.getString(EXTRAS_IMAGEURL, "");
        } else {
            imageUrl = "";
        }

        photoView = findViewById(R.id.photo_view);
        progressBar = findViewById(R.id.progressBar);

        String tempUrl = imageUrl.trim().toLowerCase();
        boolean isUrlHaveHttp = tempUrl.startsWith("https://") || tempUrl.startsWith("http://") ? true : false;

        if (!isUrlHaveHttp) {
            progressBar.setVisibility(View.GONE);
            File imageFile      = new File(imageUrl);
            Picasso.get().load(imageFile).into(photoView);
        } else {
            // Sizes come from replacing every "medium" in the URL: ".../medium/p.jpg" gives the
            // preview ".../small/p.jpg" and the full image ".../large/p.jpg".
            final String previewImageUrl = imageUrl.replace("medium", "small");
            imageUrl = imageUrl.replace("medium", "large");

            if(!imageUrl.toLowerCase().contains("http")) {
                imageUrl = "http:" + imageUrl;
            }

            if(imageUrl.isEmpty()) {
                imageUrl = null;
            }

            progressBar.setVisibility(View.VISIBLE);
            // The view stays hidden until the preview arrives, so only the spinner shows
            // meanwhile.
            photoView.setVisibility(View.GONE);

            Picasso.get().load(previewImageUrl).into(photoView, new Callback() {
                @Override
                public void onSuccess() {
                    photoView.setVisibility(View.VISIBLE);
                    // If the URL contained no "medium", both strings are equal and the preview
                    // already is the final image, so the second load is skipped.
                    if(!imageUrl.equalsIgnoreCase(previewImageUrl)) {
                        Picasso.get().load(imageUrl).into(photoView, new Callback() {
                            @Override
                            public void onSuccess() {
                                progressBar.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError(Exception e) {
                                progressBar.setVisibility(View.GONE);
                            }
                        });
                    } else {
                        progressBar.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError(Exception e) {
                    // When the preview fails the large image is not tried; the view is shown and
                    // the spinner removed.
                    photoView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home item comes from setDisplayHomeAsUpEnabled(true) and closes the screen, and
        // super is still called.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
